/*
 * Stand-in for the host's activity cache: the host's shell activity, which the host sets.
 */
package cn.uc.gamesdk.lib.activity;

public final class ActivityCache {
    public static volatile Object shellActivityCache;

    private ActivityCache() {
    }
}
