/*
 * Stand-in for the host's pool of network tasks: each task runs on a background thread of a
 * cached pool of daemon threads.
 */
package cn.uc.gamesdk.lib.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetworkTaskPool {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "NetworkTaskPool-" + mCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private NetworkTaskPool() {
    }

    public static void execute(Runnable task) {
        sExecutor.execute(task);
    }
}
