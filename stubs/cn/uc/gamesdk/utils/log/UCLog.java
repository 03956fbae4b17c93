/*
 * Stand-in for the host's utility log: each line goes to android.util.Log as "method: message".
 */
package cn.uc.gamesdk.utils.log;

import android.util.Log;

public final class UCLog {

    private UCLog() {
    }

    public static void error(String tag, String method, String message, Throwable error) {
        Log.e(tag, method + ": " + message, error);
    }
}
