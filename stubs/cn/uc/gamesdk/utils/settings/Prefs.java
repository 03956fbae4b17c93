/*
 * Stand-in for the host's string preferences, kept in the SharedPreferences file "gamesdk_prefs"
 * of AppContextHelper.appContext().
 */
package cn.uc.gamesdk.utils.settings;

import android.content.Context;
import android.content.SharedPreferences;

import cn.uc.gamesdk.utils.base.AppContextHelper;

public final class Prefs {
    private static final String FILE_NAME = "gamesdk_prefs";

    private Prefs() {
    }

    private static SharedPreferences prefs() {
        return AppContextHelper.appContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String fallback) {
        return prefs().getString(key, fallback);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
