/*
 * Stand-in for the game-facing SDK's scene of a role-data submission.
 */
package cn.uc.gamesdk.shell.param;

public enum SceneParam {
    CREATE_ROLE,
    LEVEL_UP,
    ENTER_SERVER
}
