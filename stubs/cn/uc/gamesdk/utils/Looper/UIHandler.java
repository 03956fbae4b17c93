/*
 * Stand-in for the host's main-thread handler: posts runnables to the main looper and tells
 * whether the caller is on the main thread.
 */
package cn.uc.gamesdk.utils.Looper;

import android.os.Handler;
import android.os.Looper;

public final class UIHandler {
    private static Handler sHandler;

    private UIHandler() {
    }

    /** The handler of the current main looper, made again if the main looper was replaced. */
    private static synchronized Handler handler() {
        Looper mainLooper = Looper.getMainLooper();
        if (sHandler == null || sHandler.getLooper() != mainLooper) {
            sHandler = new Handler(mainLooper);
        }
        return sHandler;
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        handler().removeCallbacks(task);
    }

    public static boolean nowOn() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
