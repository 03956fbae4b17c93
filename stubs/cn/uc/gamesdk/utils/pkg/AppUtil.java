/*
 * Stand-in for the host's app helper: whether a package is installed on the device.
 */
package cn.uc.gamesdk.utils.pkg;

import android.content.pm.PackageManager;

import cn.uc.gamesdk.utils.base.AppContextHelper;

public final class AppUtil {

    private AppUtil() {
    }

    public static boolean isInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            AppContextHelper.appContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
