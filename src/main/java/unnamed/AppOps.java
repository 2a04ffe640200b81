package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * App op checks over the framework's AppOpsManager.
 */
public final class AppOps {

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    /**
     * Returns the op's mode, AppOpsManager.MODE_ALLOWED (0) when it is allowed.
     */
    public static int noteProxyOp(Context context, String op, String proxiedPackageName) {
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        return appOps.noteProxyOpNoThrow(op, proxiedPackageName);
    }
}
