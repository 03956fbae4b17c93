/*
 * Stand-in for the host's holder of the application context: the current application of the
 * process.
 */
package cn.uc.gamesdk.utils.base;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.AssetManager;

public final class AppContextHelper {
    private AppContextHelper() {
    }

    public static Context appContext() {
        return ActivityThread.currentApplication();
    }

    public static AssetManager assets() {
        return appContext().getAssets();
    }
}
