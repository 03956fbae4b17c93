/*
 * Stand-in for the host's permission statistics: the scene a permission request is made in.
 */
package cn.uc.gamesdk.lib.permission;

public final class PermissionStat {
    public static final String INIT_SCENE = "init";

    private PermissionStat() {
    }
}
