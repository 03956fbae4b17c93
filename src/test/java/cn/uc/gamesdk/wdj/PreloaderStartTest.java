/*
 * Runs init, login and logout through the preloader's dispatcher instead of the framework, then
 * checks that ids the commander does not handle give null.
 */
package cn.uc.gamesdk.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import cn.uc.gamesdk.preloader.in.abs.AbsDispatcher;
import cn.uc.gamesdk.wdj.commanders.WdjApiBridge;
import cn.uc.gamesdk.wdj.examples.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The preloader's start; the job tests run through the framework's. */
@RunWith(RobolectricTestRunner.class)
public class PreloaderStartTest extends PluginTestBase {

    @Override
    protected boolean framework() {
        // PluginTestBase passes this value to GameHost, so the jobs here go without the framework
        // host.
        return false;
    }

    @Test
    public void dispatchById() throws Exception {
        mHost.callOffMain(GameHost.INIT);
        // Init through the preloader must still set up the SDK behind WdjApiBridge.
        assertNotNull(WdjApiBridge.instance().getSdk());

        Object[] event = callForEvent(GameHost.LOGIN);
        assertEquals(4, event[0]);
        assertEquals(firstData(event), sid());
        assertEquals(13, callForEvent(GameHost.LOGOUT)[0]);
        assertNull(sid());

        // Mapped ids that bridge.WdjCommander does not handle give null.
        AbsDispatcher dispatcher = (AbsDispatcher) Dispatcher.getInstance();
        assertNull(dispatcher.invoke(R.string.func_floater_create, new Bundle(), mActivity, null));
        assertNull(dispatcher.invoke(R.string.func_account_set_logout_callback, new Bundle(), mActivity, null));
    }
}
