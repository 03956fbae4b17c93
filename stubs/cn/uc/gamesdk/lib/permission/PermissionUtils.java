/*
 * Stand-in for the host's permission prompt. It shows nothing: each permission is reported
 * granted or denied as the app context holds it now (checkSelfPermission; before Android 6 every
 * permission is granted at install), on the calling thread, then finished(new Bundle()).
 */
package cn.uc.gamesdk.lib.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import cn.uc.gamesdk.bridge.permission.PermissionResultCallbackBridge;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.utils.base.AppContextHelper;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** params and scene only describe the request to the host's prompt and statistics. */
    public static void requestPermissionsForResult(String[] permissions, PermissionResultCallbackBridge callback,
            SDKParams params, String scene) {
        Context context = AppContextHelper.appContext();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT < 23
                    || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted(permission);
            } else {
                callback.onDenied(permission);
            }
        }
        callback.finished(new Bundle());
    }
}
