/*
 * Stand-in for the host framework's module application: the host calls onCreate when it loads the
 * module and onDestroy when it unloads it. onCreate starts the host's activity tracking.
 */
package cn.ninegame.genericframework.module;

import android.app.Application;
import android.content.Context;

import cn.uc.gamesdk.utils.activity.ActivityDetector;
import cn.uc.gamesdk.utils.base.AppContextHelper;

public class ModuleApplication {

    public void onCreate() {
        ActivityDetector.track((Application) getContext().getApplicationContext());
    }

    public void onDestroy() {
    }

    public Context getContext() {
        return AppContextHelper.appContext();
    }
}
