package cn.uc.gamesdk.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import cn.ninegame.genericframework.basic.FrameworkFacade;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.examples.GameHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Settings;

@RunWith(RobolectricTestRunner.class)
// RefreshSid reads the clock through System.currentTimeMillis: instrumented, it reads the run's clock.
@Config(instrumentedPackages = "cn.uc.gamesdk.wdj.account.ali.sid")
public class LoginTest extends PluginTestBase {
    private static final String TOKEN_LOGIN = "ngaccount.loginWithThirdPartyToken";
    private static final String TICKET_LOGIN = "ngaccount.loginWithServiceTicket";

    @Test
    public void loginLogoutAndGetSid() throws Exception {
        mHost.callOffMain(GameHost.INIT);

        // The first login goes through the channel token to a sid of the settings' player.
        Object[] event = callForEvent(GameHost.LOGIN);
        assertEquals(4, event[0]);
        String firstSid = (String) firstData(event);
        assertEquals(32, firstSid.length());
        assertEquals(firstSid, sid());
        assertEquals("wdj-10001", AccountBaseInfo.instance().getUid());
        assertEquals(1, mServer.served(TOKEN_LOGIN));
        // The host's real-name check ran for this login.
        Bundle realName = FrameworkFacade.lastRealNameParams;
        assertEquals("login", realName.getString(mActivity.getString(R.string.params_biz)));
        assertEquals("wdjsdk", realName.getString(mActivity.getString(R.string.params_from)));

        // Logged in already: event 4 with the same sid at once, no server call.
        int before = mHost.eventCount();
        mHost.call(GameHost.LOGIN, null);
        assertEquals(before + 1, mHost.eventCount());
        assertEquals(firstSid, firstData(mHost.awaitEvent(before)));

        assertEquals(13, callForEvent(GameHost.LOGOUT)[0]);
        assertNull(sid());

        // The second login uses the saved service ticket and gets a new sid.
        event = callForEvent(GameHost.LOGIN);
        assertEquals(4, event[0]);
        assertNotEquals(firstSid, firstData(event));
        assertEquals(1, mServer.served(TICKET_LOGIN));
        assertEquals(1, mServer.served(TOKEN_LOGIN));

        // The sid is refreshed once the server's timeout less 15 minutes has passed.
        String loginSid = sid();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Settings.getInt("server.sidTimeout", 0) - 14 * 60));
        for (int round = 0; round < 500 && loginSid.equals(sid()); round++) {
            GameHost.idle(20);
        }
        assertNotEquals(loginSid, sid());
        assertEquals(1, mServer.served("ucid.user.refreshLogin"));

        // A ticket the server no longer knows falls back to token login.
        callForEvent(GameHost.LOGOUT);
        mServer.forgetTickets();
        assertEquals(4, callForEvent(GameHost.LOGIN)[0]);
        assertEquals(2, mServer.served(TICKET_LOGIN));
        assertEquals(2, mServer.served(TOKEN_LOGIN));

        // No player signs in at the channel: event 5.
        callForEvent(GameHost.LOGOUT);
        Settings.set("channel.player", "");
        event = callForEvent(GameHost.LOGIN);
        assertEquals(5, event[0]);
        assertNull(sid());
    }
}
