/*
 * Checks a permission in two stages: first the Context's check for a pid and uid, then, when
 * AppOps maps the permission to an operation, a proxy note of that operation for a package. The
 * result is PERMISSION_GRANTED, PERMISSION_DENIED, or -2 when the app op is not allowed.
 * checkSelfPermission checks this process, and checkCallingPermission checks the process behind
 * the current Binder call.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;

public final class PermissionChecker {
    public static int checkCallingPermission(final Context context, final String permission) {
        String packageName;
        // Within this process its own package name is used; for any other process the name is left
        // null and looked up from the uid below.
        if (Binder.getCallingPid() == android.os.Process.myPid()) {
        	packageName = context.getPackageName();
        }
        else {
            packageName = null;
        }
        return checkPermissionForPackage(context, permission, Binder.getCallingPid(), Binder.getCallingUid(), packageName);
    }

    public static int checkPermissionForPackage(final Context context, final String permission, final int pid, final int uid, final String packageName) {
        int result;
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            result = PackageManager.PERMISSION_DENIED;
        }
        else {
            final String op = AppOps.permissionToOp(permission);
            // A permission with no app op needs only the first check.
            if (op == null) {
                result = PackageManager.PERMISSION_GRANTED;
            }
            else {
                String targetPackage = packageName;
                if (packageName == null) {
                    // The first package sharing the uid is used; a uid with no packages is denied.
                    final String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        result = PackageManager.PERMISSION_DENIED;
                        return result;
                    }
                    targetPackage = packagesForUid[0];
                }
                result = PackageManager.PERMISSION_GRANTED;
                if (AppOps.noteProxyOp(context, op, targetPackage) != AppOpsManager.MODE_ALLOWED) {
                    // -2 keeps an app-op refusal apart from a plain denial, so callers can tell
                    // the two cases apart.
                    result = -2;
                }
            }
        }
        return result;
    }

    public static int checkSelfPermission(final Context context, final String permission) {
        return checkPermissionForPackage(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
}
