/*
 * Drives login through the migration check under each migration setting, with the notice screen
 * run by Robolectric. Each case sets config.migratewdj and sometimes the channel player, then
 * starts LOGIN. Where the screen opens, it waits for the plug-in to start MigrantActivity, builds
 * that activity from the captured intent and reads the login event from the host. The cases share
 * one initialized plug-in, so they run in order, each ending with LOGOUT (event 13) before the
 * next login.
 */
package cn.uc.gamesdk.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import cn.uc.gamesdk.lib.bridge.webview.BridgeWebView;
import cn.uc.gamesdk.wdj.account.migrate.MigrantActivity;
import cn.uc.gamesdk.wdj.account.migrate.MigrantNotice;
import cn.uc.gamesdk.wdj.examples.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Settings;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest extends PluginTestBase {
    /**
     * The two settings differ only in enable, and the test switches config.migratewdj between
     * them.
     */
    private static final String MIGRATE_ON = "{\"enable\":1,\"noticeUrl\":\"\"}";
    private static final String MIGRATE_OFF = "{\"enable\":0,\"noticeUrl\":\"\"}";

    @Test
    public void migrationScreen() throws Exception {
        mHost.callOffMain(GameHost.INIT);

        // Enable 1, no data for the player: the screen opens, closes itself, and login ends in event 4.
        Settings.set("config.migratewdj", MIGRATE_ON);
        // Events are counted before the call, so awaitEvent waits for the first event after this
        // point.
        int before = mHost.eventCount();
        mHost.call(GameHost.LOGIN, null);
        // The plug-in only starts the screen and Robolectric does not run it, so openScreen builds
        // it from the captured intent.
        ActivityController<MigrantActivity> screen = openScreen();
        assertEquals(4, mHost.awaitEvent(before)[0]);
        assertTrue(screen.get().isFinishing());
        assertEquals(13, callForEvent(GameHost.LOGOUT)[0]);

        // Enable 0: the screen never opens.
        Settings.set("config.migratewdj", MIGRATE_OFF);
        assertEquals(4, callForEvent(GameHost.LOGIN)[0]);
        GameHost.idle(20);
        // getNextStartedActivity consumes each started intent, so null here means nothing was
        // started since openScreen took the previous screen.
        assertNull(startedActivity());
        assertEquals(13, callForEvent(GameHost.LOGOUT)[0]);

        // Enable 1 and a check answer that does not parse (a ucid that is no number): the screen closes
        // itself and login ends in event 4.
        Settings.set("config.migratewdj", MIGRATE_ON);
        Settings.set("channel.player", "wdj-20003");
        // A comma-separated entry whose first field is the ucid and second the package, as the
        // last case reads them.
        Settings.set("server.migrate.uid.wdj-20003", "no-number,com.example.other,https://apk.example/other.apk,pw");
        before = mHost.eventCount();
        mHost.call(GameHost.LOGIN, null);
        screen = openScreen();
        assertEquals(4, mHost.awaitEvent(before)[0]);
        assertTrue(screen.get().isFinishing());
        assertEquals(13, callForEvent(GameHost.LOGOUT)[0]);

        // Enable 1 and a player with data: the notice shows his ucid and the package, over https.
        Settings.set("channel.player", "wdj-20002");
        String[] entry = Settings.get("server.migrate.uid.wdj-20002").split(",");
        before = mHost.eventCount();
        mHost.call(GameHost.LOGIN, null);
        screen = openScreen();
        MigrantNotice notice = null;
        // The notice appears only after the screen is up, so the loop idles for up to 500 rounds
        // until it is found.
        for (int round = 0; round < 500 && notice == null; round++) {
            GameHost.idle(20);
            notice = notice(screen.get());
        }
        assertNotNull(notice);
        // No new event: login stays open while the notice is shown.
        assertEquals(before, mHost.eventCount());
        String url = ((BridgeWebView) notice.getChildAt(0)).getUrl();
        assertTrue(url, url.contains("account=" + entry[0]));
        assertTrue(url, url.contains("packageName=" + entry[1]));
        assertTrue(url, url.startsWith("https://"));
        // A package-added broadcast for the migration package; a matching receiver means the
        // plug-in is waiting for that install.
        Intent installed = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + entry[1]));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(installed));

        // Closing the screen ends login in event 5 and stops waiting for the install.
        screen.destroy();
        assertEquals(5, mHost.awaitEvent(before)[0]);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(installed));
    }

    /** Waits for the plug-in to start the migration screen, then runs it as the system would. */
    private ActivityController<MigrantActivity> openScreen() throws Exception {
        Intent intent = null;
        for (int round = 0; round < 500 && intent == null; round++) {
            GameHost.idle(20);
            intent = startedActivity();
        }
        // After 500 idle rounds with no intent, the failure says that nothing was started.
        assertNotNull("no activity started", intent);
        assertEquals(MigrantActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, as the system would after
        // startActivity.
        return Robolectric.buildActivity(MigrantActivity.class, intent).setup();
    }

    private static Intent startedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MigrantNotice notice(MigrantActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of the content view are checked; null means the notice has not been
        // added yet.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MigrantNotice) {
                return (MigrantNotice) content.getChildAt(i);
            }
        }
        return null;
    }
}
