/*
 * Stand-in for the host's debug assertions: a false condition is logged as a warning, with the
 * caller's stack, and never thrown.
 */
package cn.uc.gamesdk.utils.base;

import android.util.Log;

public final class Check {
    private static final String TAG = "Check";

    private Check() {
    }

    public static void d(boolean condition) {
        d(condition, "check failed");
    }

    public static void d(boolean condition, String message) {
        if (!condition) {
            Log.w(TAG, message, new Throwable("check failed here"));
        }
    }
}
