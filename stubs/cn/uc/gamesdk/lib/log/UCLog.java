/*
 * Stand-in for the host's SDK log: each line goes to android.util.Log as "method: message".
 */
package cn.uc.gamesdk.lib.log;

import android.util.Log;

public final class UCLog {

    private UCLog() {
    }

    public static void debug(String tag, String method, String message) {
        Log.d(tag, method + ": " + message);
    }

    public static void warn(String tag, String method, String message) {
        Log.w(tag, method + ": " + message);
    }
}
