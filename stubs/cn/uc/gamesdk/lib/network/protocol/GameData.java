/*
 * Stand-in for the host's game data: the game id and channel id come from the settings
 * host.gameId and host.channelId.
 */
package cn.uc.gamesdk.lib.network.protocol;

import standin.Settings;

public final class GameData {
    private static final GameData sInstance = new GameData();

    private GameData() {
    }

    public static GameData instance() {
        return sInstance;
    }

    public int gameID() {
        return Settings.getInt("host.gameId", 0);
    }

    public String channelID() {
        return Settings.get("host.channelId", "");
    }
}
