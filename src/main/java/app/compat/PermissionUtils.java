/*
 * Combines a runtime permission check with an app-op check. It returns 0 when granted, -1 when the
 * permission is denied, or -2 when the app-op denies it. checkPermission runs it for the calling
 * process and its package.
 */
package app.compat;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import e0.f_2;

public abstract class PermissionUtils {

    public static int checkPermissionAndOp(
        Context context,
        String permission,
        int pid,
        int uid,
        String packageName
    ) {
        // A denied permission returns at once; the app-op is consulted only for permissions
        // already granted.
        if (context.checkPermission(permission, pid, uid) == PERMISSION_DENIED) {
            return PERMISSION_DENIED;
        } else {
            String opString = f_2.c(permission);
            if (opString == null) {
                // No app-op belongs to this permission, so the permission check alone decides.
                return PERMISSION_GRANTED;
            } else if (packageName == null) {
                // With no package name given, the first package registered for the uid is used. A
                // uid with no packages counts as denied.
                String[] packages = context.getPackageManager().getPackagesForUid(uid);
                if (packages == null || packages.length <= 0) {
                    return PERMISSION_DENIED;
                }
                packageName = packages[0];
            }

            // The app itself and other packages are checked through different app-op calls.
            if (Process.myUid() == uid && p0.c_2.a(context.getPackageName(), packageName)) {
                return f_2.a(context, uid, opString, packageName)
                    == AppOpsManager.MODE_ALLOWED
                    ? PERMISSION_GRANTED
                    : -2; // denied by the app-op
            } else {
                return f_2.b(context, opString, packageName)
                    == AppOpsManager.MODE_ALLOWED
                    ? PERMISSION_GRANTED
                    : -2; // denied by the app-op
            }
        }
    }

    /**
     * Checks the permission for this process's own pid, uid and package name.
     */
    public static int checkPermission(
        Context context,
        String permission
    ) {
        return checkPermissionAndOp(
            context,
            permission,
            Process.myPid(),
            Process.myUid(),
            context.getPackageName()
        );
    }

}
