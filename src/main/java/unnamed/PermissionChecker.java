package unnamed;

import android.content.Context;
import android.os.Binder;

public final class PermissionChecker {
    /**
     * The package name is known only for calls from this same process. Otherwise it is looked up
     * from the uid.
     */
    public static int checkCallingPermission(final Context context, final String s) {
        String packageName;
        if (Binder.getCallingPid() == android.os.Process.myPid()) {
        	packageName = context.getPackageName();
        }
        else {
            packageName = null;
        }
        return checkPermissionForPackage(context, s, Binder.getCallingPid(), Binder.getCallingUid(), packageName);
    }

    public static int checkPermissionForPackage(final Context context, final String permission, final int pid, final int uid, final String packageName) {
        int result;
        // Returns -1 for denied and 0 for granted. -2 means the permission is granted but its app
        // op is refused.
        if (context.checkPermission(permission, pid, uid) == -1) {
            result = -1;
        }
        else {
            final String op = AppOps.permissionToOp(permission);
            // Permissions with no matching app op rest on the plain permission check alone.
            if (op == null) {
                result = 0;
            }
            else {
                String targetPackage = packageName;
                if (packageName == null) {
                    // A uid with no packages is denied. When several packages share the uid, the
                    // first is used.
                    final String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        result = -1;
                        return result;
                    }
                    targetPackage = packagesForUid[0];
                }
                result = 0;
                if (AppOps.noteProxyOp(context, op, targetPackage) != 0) {
                    result = -2;
                }
            }
        }
        return result;
    }

    public static int checkSelfPermission(final Context context, final String s) {
        return checkPermissionForPackage(context, s, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
}
