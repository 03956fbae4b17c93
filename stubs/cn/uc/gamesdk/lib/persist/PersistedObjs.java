/*
 * Stand-in for the host's persisted values, kept in the SharedPreferences file "gamesdk_persist"
 * of AppContextHelper.appContext(). An int that was never stored comes from the setting
 * "host." + key (0 when unset), which is how the host's values such as portal_game_id arrive.
 */
package cn.uc.gamesdk.lib.persist;

import android.content.Context;
import android.content.SharedPreferences;

import cn.uc.gamesdk.utils.base.AppContextHelper;

import standin.Settings;

public final class PersistedObjs {
    private static final String FILE_NAME = "gamesdk_persist";
    private static final PersistedObjs sInstance = new PersistedObjs();

    private PersistedObjs() {
    }

    public static PersistedObjs getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return AppContextHelper.appContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        SharedPreferences prefs = prefs();
        return prefs.contains(key) ? prefs.getInt(key, 0) : Settings.getInt("host." + key, 0);
    }
}
