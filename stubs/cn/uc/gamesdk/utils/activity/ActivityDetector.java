/*
 * Stand-in for the host's activity tracking. getActivities is the live map of records, one per
 * activity that was created and is not destroyed yet; each record has a field `intent` (the
 * activity's Intent), as the host's records have. track registers lifecycle callbacks once per
 * application: created puts a record, destroyed removes it. Tracking a different application
 * (a new process run, as in tests) moves the callbacks there and forgets the old records.
 */
package cn.uc.gamesdk.utils.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ActivityDetector {
    private static final Map<Activity, Object> sActivities = new ConcurrentHashMap<Activity, Object>();
    private static final Map<Activity, Object> sActivitiesView = Collections.unmodifiableMap(sActivities);
    private static final Application.ActivityLifecycleCallbacks sCallbacks = new Tracker();
    private static Application sApplication;

    private ActivityDetector() {
    }

    public static Map<Activity, Object> getActivities() {
        return sActivitiesView;
    }

    public static synchronized void track(Application application) {
        if (application == sApplication) {
            return;
        }
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(sCallbacks);
            sActivities.clear();
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(sCallbacks);
    }

    /** One activity's record; the field name `intent` is what readers look up by reflection. */
    private static final class ActivityRecord {
        final Intent intent;

        ActivityRecord(Intent intent) {
            this.intent = intent;
        }
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sActivities.put(activity, new ActivityRecord(activity.getIntent()));
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivities.remove(activity);
        }
    }
}
