/*
 * Stand-in for the host's common client parameters: the SDK version and the device model.
 */
package cn.uc.gamesdk.lib.constants;

import android.os.Build;

public final class CommonConst {
    public static final String CLIENT_PARAM_KEY_VE = "6.0.9";
    public static final String CLIENT_PARAM_KEY_EX_MODEL = Build.MODEL;

    private CommonConst() {
    }
}
