/*
 * Stand-in for the host's package helper: the versionCode of the app (0 if it cannot be read).
 */
package cn.uc.gamesdk.utils.pkg;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.uc.gamesdk.utils.base.AppContextHelper;

public final class PackageUtil {

    private PackageUtil() {
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        Context context = AppContextHelper.appContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
