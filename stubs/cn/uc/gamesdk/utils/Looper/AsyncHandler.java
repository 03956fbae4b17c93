/*
 * Stand-in for the host's background handler: posts runnables to one background HandlerThread,
 * started on first use.
 */
package cn.uc.gamesdk.utils.Looper;

import android.os.Handler;
import android.os.HandlerThread;

public final class AsyncHandler {
    private static Handler sHandler;

    private AsyncHandler() {
    }

    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("AsyncHandler");
            thread.setDaemon(true);
            thread.start();
            sHandler = new Handler(thread.getLooper());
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
}
