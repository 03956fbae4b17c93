/*
 * Checks that role data reaches the channel SDK with its extra fields filled in, and that a zone
 * id that is not a number becomes zone 1. It also checks that the push service stops both on
 * unplug and when the last game activity is destroyed. Each check reads state that the plug-in
 * leaves in WandouGamesApi or in the shadow application after init.
 */
package cn.uc.gamesdk.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.shell.param.SceneParam;
import cn.uc.gamesdk.wdj.examples.GameHost;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.apk.message_push.MessagePushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExtendDataAndUnplugTest extends PluginTestBase {

    @Test
    public void extendDataAndUnplug() throws Exception {
        mHost.callOffMain(GameHost.INIT);

        SDKParams role = new SDKParams();
        role.put("scene", SceneParam.LEVEL_UP);
        role.put("roleId", "r7");
        role.put("roleName", "Lan");
        role.put("zoneId", "12");
        role.put("zoneName", "East");
        role.put("roleLevel", 30L);
        mHost.call(GameHost.EXTEND, role);
        WandouGamesApi.GameInformation info = WandouGamesApi.lastGameInformation;
        // Balance 0, vip 1 and the party name are not in the SDKParams, so the plug-in supplies
        // them. The Long roleLevel 30 prints as 30.
        assertEquals("levelUp r7 Lan 30 12 East 0 1 无帮派", info.scene + " " + info.roleId + " " + info.roleName
                + " " + info.roleLevel + " " + info.zoneId + " " + info.zoneName + " " + info.balance + " "
                + info.vip + " " + info.partyName);

        // A zone id that is not a number is zone 1.
        role.put("zoneId", "s12");
        // Only zoneId has changed; the other role fields are sent again as before.
        mHost.call(GameHost.EXTEND, role);
        assertEquals(1, WandouGamesApi.lastGameInformation.zoneId);

        // Unplug: the player leaves the game and the push service stops.
        Application app = RuntimeEnvironment.getApplication();
        mHost.call(GameHost.UNPLUG, null);
        assertEquals(MessagePushService.class.getName(), stoppedService(app));

        // Destroying the last game activity stops it too.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        // Building a new game activity stops no service, so after unplug's entry was read the
        // queue is empty here.
        assertNull(stoppedService(app));
        game.pause().stop().destroy();
        // idle(0) runs the work that destroy posted to the main looper, so the stop is recorded
        // before it is checked.
        GameHost.idle(0);
        assertEquals(MessagePushService.class.getName(), stoppedService(app));
    }

    private static String stoppedService(Application app) {
        // Each call takes the next stopped service from the shadow's queue, so a given stop is
        // seen only once. The result is null when the queue is empty.
        Intent intent = shadowOf(app).getNextStoppedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
