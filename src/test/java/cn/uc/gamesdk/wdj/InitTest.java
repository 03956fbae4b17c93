package cn.uc.gamesdk.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import cn.uc.gamesdk.lib.sdk.model.SDKDatabase;
import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.utils.settings.Prefs;
import cn.uc.gamesdk.wdj.account.model.AccountDatabase;
import cn.uc.gamesdk.wdj.account.model.WdjLoginHistory;
import cn.uc.gamesdk.wdj.commanders.WdjApiBridge;
import cn.uc.gamesdk.wdj.examples.GameHost;
import cn.uc.gamesdk.wdj.init.SdkInitializer;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Settings;

@RunWith(RobolectricTestRunner.class)
public class InitTest extends PluginTestBase {
    private static final String APP_KEY = "server.gameCh.WDJ.appKey";
    private static final String CONFIG_CACHE = "game.ch.config.cache";

    @Test
    public void initFromServerAndCache() throws Exception {
        // Before init only the external database holds login history, more rows than are kept.
        Table<WdjLoginHistory> external = new Table<WdjLoginHistory>(SDKDatabase.instance().getAll()[1],
                WdjLoginHistory.class);
        for (int i = 0; i < 55; i++) {
            WdjLoginHistory row = new WdjLoginHistory();
            row.mAccount = "u" + i;
            row.mLastLoginTime = 1000 + i;
            external.where("uid", "==", row.mAccount).updateForcibly(row);
        }

        // A non-numeric appKey ends init without the SDK, as in the twin SdkInitializer, and login
        // then fails.
        String appKey = Settings.get(APP_KEY);
        Settings.set(APP_KEY, "not a number");
        mHost.callOffMain(GameHost.INIT);
        assertNull(WdjApiBridge.instance().getSdk());
        Prefs.put(CONFIG_CACHE, "");
        List<WandouGamesApi> twin = new ArrayList<WandouGamesApi>();
        new SdkInitializer().init(mActivity, twin::add);
        assertEquals(Collections.singletonList(null), twin);
        Prefs.put(CONFIG_CACHE, "");
        assertEquals(5, callForEvent(GameHost.LOGIN)[0]);

        // appKey "0" ends init the same way, and the failure is persisted.
        Settings.set(APP_KEY, "0");
        mHost.callOffMain(GameHost.INIT);
        assertNull(WdjApiBridge.instance().getSdk());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("gamesdk_persist", 0)
                .getBoolean("init_succ", true));

        // The cached config is used at once and refreshed in the background for the next init.
        Settings.set(APP_KEY, appKey);
        mHost.callOffMain(GameHost.INIT);
        assertNull(WdjApiBridge.instance().getSdk());
        for (int round = 0; round < 500 && !Prefs.get(CONFIG_CACHE, "").contains(appKey); round++) {
            GameHost.idle(20);
        }
        mHost.callOffMain(GameHost.INIT);
        assertNotNull(WdjApiBridge.instance().getSdk());

        // A second init returns and keeps the SDK.
        WandouGamesApi sdk = WdjApiBridge.instance().getSdk();
        mHost.callOffMain(GameHost.INIT);
        assertSame(sdk, WdjApiBridge.instance().getSdk());

        // History: both databases hold the 50 newest rows.
        for (Table<WdjLoginHistory> table : AccountDatabase.instance().getWdjLoginTable().getAllTables()) {
            List<WdjLoginHistory> rows = new ArrayList<WdjLoginHistory>();
            table.queryAll(rows);
            assertEquals(50, rows.size());
            List<String> uids = new ArrayList<String>();
            for (WdjLoginHistory row : rows) {
                uids.add(row.mAccount);
            }
            assertTrue(uids.contains("u54"));
            assertFalse(uids.contains("u4"));
        }

        // The channel SDK's plug-in package is copied from the assets.
        String base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        File plugin = new File(base, "MarioPlugin/" + appKey + "/mario-sdk-verify.apk");
        assertTrue(new String(Files.readAllBytes(plugin.toPath()), "UTF-8").startsWith("Stand-in placeholder"));

        // A game activity's resume reaches the channel SDK.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(game, WandouGamesApi.lastResumedActivity);
    }
}
