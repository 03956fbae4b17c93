package cn.uc.gamesdk.wdj;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.wdj.examples.GameHost;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * Starts the stand-in server and the plug-in under the framework host with one game activity.
 * Plug-in singletons live on for the whole JVM, and surefire forks one JVM per test class, so a
 * class that inits the plug-in runs its cases in one test, in order.
 */
public abstract class PluginTestBase {
    protected StandInServer mServer;
    protected ActivityController<Activity> mActivityController;
    protected Activity mActivity;
    protected GameHost mHost;

    @Before
    public void startHost() throws Exception {
        mServer = StandInServer.start();
        mActivityController = Robolectric.buildActivity(Activity.class).setup();
        mActivity = mActivityController.get();
        mHost = new GameHost(framework(), mActivity);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    protected boolean framework() {
        return true;
    }

    /** Runs the job and returns the event that it leads to. */
    protected Object[] callForEvent(String job) throws Exception {
        int before = mHost.eventCount();
        mHost.call(job, null);
        return mHost.awaitEvent(before);
    }

    protected static Object firstData(Object[] event) {
        return ((Object[]) event[1])[0];
    }

    protected String sid() throws Exception {
        Bundle sid = mHost.call(GameHost.SID, null);
        return sid == null ? null : sid.getString("sid");
    }
}
