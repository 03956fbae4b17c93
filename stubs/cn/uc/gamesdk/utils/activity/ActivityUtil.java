/*
 * Stand-in for the host's activity helper: starts an activity by package and class name from the
 * app context, in a new task.
 */
package cn.uc.gamesdk.utils.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.utils.base.AppContextHelper;

public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static void startActivity(String packageName, String className, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHelper.appContext().startActivity(intent);
    }
}
