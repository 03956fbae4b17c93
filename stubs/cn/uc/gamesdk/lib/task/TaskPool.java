/*
 * Stand-in for the host's task pool. Network tasks of every priority run on the background
 * threads of NetworkTaskPool; the priority is not told apart.
 */
package cn.uc.gamesdk.lib.task;

public final class TaskPool {

    private TaskPool() {
    }

    public static void postNetworkTaskLow(Runnable task) {
        NetworkTaskPool.execute(task);
    }

    public static void postNetworkTaskNormal(Runnable task) {
        NetworkTaskPool.execute(task);
    }

    public static void postNetworkTaskHigh(Runnable task) {
        NetworkTaskPool.execute(task);
    }
}
