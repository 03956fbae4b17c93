package cn.uc.gamesdk.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.account.ali.AliAccount;
import cn.uc.gamesdk.wdj.account.ali.sid.RefreshSid;
import cn.uc.gamesdk.wdj.account.data.TokenLoginData;
import cn.uc.gamesdk.wdj.account.migrate.MigrantActivity;
import cn.uc.gamesdk.wdj.account.migrate.MigrantController;
import cn.uc.gamesdk.wdj.account.model.AccountDatabase;
import cn.uc.gamesdk.wdj.account.model.AliLoginHistory;
import cn.uc.gamesdk.wdj.account.refresh.SidRefresher;
import cn.uc.gamesdk.wdj.commanders.WdjApiBridge;
import cn.uc.gamesdk.wdj.examples.GameHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Settings;

@RunWith(RobolectricTestRunner.class)
// RefreshSid and SidRefresher read the clock through System.currentTimeMillis: instrumented, they
// read the run's clock.
@Config(instrumentedPackages = { "cn.uc.gamesdk.wdj.account.ali.sid", "cn.uc.gamesdk.wdj.account.refresh" })
public class AccountRulesTest extends PluginTestBase {
    private static final String UID = "wdj-10001";
    private static final String TOKEN_LOGIN = "ngaccount.loginWithThirdPartyToken";
    private static final String TICKET_LOGIN = "ngaccount.loginWithServiceTicket";
    private static final String REFRESH = "ucid.user.refreshLogin";

    @Test
    public void loginRulesAndSidRefreshLimit() throws Exception {
        mHost.callOffMain(GameHost.INIT);
        assertEquals(4, callForEvent(GameHost.LOGIN)[0]);

        // The server has no account to migrate for the player: loading, then finish.
        final List<Integer> messages = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        MigrantController.instance().interceptLogin(handler);
        for (int round = 0; round < 500 && messages.size() < 2; round++) {
            GameHost.idle(20);
        }
        assertEquals(Arrays.asList(MigrantActivity.MSG_SHOW_LOADING, MigrantActivity.MSG_FINISH), messages);

        // Channel token of the signed-in player, taken before logout signs the player out.
        TokenLoginData data = new TokenLoginData();
        data.token = WdjApiBridge.instance().getSdk().getToken(3600);
        data.extInfo.uid = UID;
        assertEquals(13, callForEvent(GameHost.LOGOUT)[0]);
        AliAccount account = new AliAccount();

        // A saved token that does not split into exactly "cluster|ticket" means token login.
        for (String ticket : new String[] { "t1|x", "" }) {
            saveTicket("c1", ticket);
            int tickets = mServer.served(TICKET_LOGIN);
            int tokens = mServer.served(TOKEN_LOGIN);
            account.login(data);
            assertTrue(AccountBaseInfo.instance().isLoginSucceed());
            assertEquals("ticket " + ticket, tickets, mServer.served(TICKET_LOGIN));
            assertEquals("ticket " + ticket, tokens + 1, mServer.served(TOKEN_LOGIN));
            account.logout();
        }

        // A ticket login that fails with a code outside 139-141 (a server error, -1) ends in
        // failure without token login. The row holds the valid ticket of the last token login.
        String sidTimeout = Settings.get("server.sidTimeout");
        Settings.set("server.sidTimeout", "not a number");
        int tickets = mServer.served(TICKET_LOGIN);
        int tokens = mServer.served(TOKEN_LOGIN);
        int before = mHost.eventCount();
        account.login(data);
        Settings.set("server.sidTimeout", sidTimeout);
        assertEquals(5, mHost.awaitEvent(before)[0]);
        assertFalse(AccountBaseInfo.instance().isLoginSucceed());
        assertEquals(tickets + 1, mServer.served(TICKET_LOGIN));
        assertEquals(tokens, mServer.served(TOKEN_LOGIN));

        // RefreshSid and its twin SidRefresher stop after three failed refreshes, however long the
        // clock runs.
        int refreshes = mServer.served(REFRESH);
        new RefreshSid().start("sid-the-server-never-issued", 60);
        runRefreshes(refreshes + 3);
        assertEquals("refreshes of an unknown sid", refreshes + 3, mServer.served(REFRESH));
        refreshes = mServer.served(REFRESH);
        new SidRefresher().startRefresh("sid-the-server-never-issued", 60);
        runRefreshes(refreshes + 3);
        assertEquals("SidRefresher's refreshes", refreshes + 3, mServer.served(REFRESH));
    }

    /** Runs the clock until the server has served the given count of refreshes, then 3 minutes on. */
    private void runRefreshes(int count) throws InterruptedException {
        for (int minute = 0; minute < 10 && mServer.served(REFRESH) < count; minute++) {
            nextMinute();
        }
        for (int minute = 0; minute < 3; minute++) {
            nextMinute();
        }
    }

    /** Moves the run's clock on by a minute and gives a due refresh time to finish. */
    private void nextMinute() throws InterruptedException {
        int served = mServer.served(REFRESH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        for (int round = 0; round < 25 && mServer.served(REFRESH) == served; round++) {
            GameHost.idle(20);
        }
        // The server counts a request when it arrives; the refresh posts its next check after that.
        GameHost.idle(50);
    }

    /** Rewrites the player's saved ticket row (category 2) in the table that login reads. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void saveTicket(String clusterCode, String ticket) {
        Table table = AccountDatabase.instance().getAliLoginTable().getPrivateTable();
        List<AliLoginHistory> rows = new ArrayList<AliLoginHistory>();
        table.where("uid", "==", UID).and("category", "==", AliLoginHistory.CATEGORY_WDJ).query(rows);
        assertEquals(1, rows.size());
        AliLoginHistory row = rows.get(0);
        row.mClusterCode = clusterCode;
        row.mServiceTicket = ticket;
        table.where("uid", "==", UID).updateForcibly(row);
    }
}
