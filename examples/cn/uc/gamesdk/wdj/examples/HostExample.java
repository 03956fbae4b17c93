/*
 * One run of every job in a row under one host, against the stand-in server and the channel SDK
 * stand-in: init, login, get sid, submit extend data, pay, logout and unplug. It prints each result
 * and each event that the plug-in publishes to the game (4, 5, 7, 8, 13).
 */
package cn.uc.gamesdk.wdj.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.shell.param.SceneParam;
import cn.uc.gamesdk.wdj.commanders.WdjApiBridge;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The base of both runnable examples. The subclass picks the host, and the one test runs each job
 * once, in an order where later steps rely on earlier ones: init first, and login before sid, pay
 * and logout.
 */
public abstract class HostExample {
    /**
     * When true, GameHost starts BundleApp and sends jobs to WdjCommander by message name; when
     * false, it sends them to the Dispatcher by API id.
     */
    private final boolean mFramework;

    protected HostExample(boolean framework) {
        mFramework = framework;
    }

    @Test
    public void runEveryJob() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // printing() makes GameHost print each event from the plug-in as it arrives, with a
            // pay event shown by its order id and amount.
            GameHost host = new GameHost(mFramework, activity).printing();
            System.out.println(mFramework ? "host: cn.ninegame.genericframework (BundleApp)"
                    : "host: cn.uc.gamesdk.preloader (Dispatcher)");

            // Init blocks, so it runs on another thread while the main looper keeps idling. A
            // non-null SDK on the bridge afterwards shows that init succeeded.
            host.callOffMain(GameHost.INIT);
            System.out.println("init " + (WdjApiBridge.instance().getSdk() != null));

            host.call(GameHost.LOGIN, null);
            // Waits for the first event, since the count must rise above 0. That event is the
            // login result, and sid is read only after it.
            host.awaitEvent(0);
            Bundle sid = host.call(GameHost.SID, null);
            System.out.println("get sid " + (sid == null ? null : sid.getString("sid")));

            SDKParams role = new SDKParams();
            role.put("scene", SceneParam.LEVEL_UP);
            role.put("roleId", "r7");
            role.put("roleName", "Lan");
            role.put("zoneId", "12");
            role.put("zoneName", "East");
            role.put("roleLevel", 30L);
            host.call(GameHost.EXTEND, role);
            // lastGameInformation holds the last role data that reached the channel SDK, so this
            // prints what the plug-in passed on.
            WandouGamesApi.GameInformation info = WandouGamesApi.lastGameInformation;
            System.out.println("extend data reached the channel SDK: " + info.scene + ", " + info.roleId + ", "
                    + info.roleName + ", " + info.roleLevel + ", " + info.zoneId + ", " + info.zoneName);

            SDKParams order = new SDKParams();
            order.put("cpOrderId", "o-1");
            order.put("amount", "6.00");
            order.put("callbackInfo", "example");
            // The event count is taken before the call so that awaitEvent waits for an event newer
            // than the login event, and does not return that old one.
            int before = host.eventCount();
            host.call(GameHost.PAY, order);
            Object[] paid = host.awaitEvent(before);
            // Each recorded event is {id, data}, so paid[1] is the data array and its first item
            // is the OrderInfo.
            OrderInfo orderInfo = (OrderInfo) ((Object[]) paid[1])[0];
            System.out.println("pay event " + paid[0] + ": order " + orderInfo.getOrderId() + ", amount "
                    + orderInfo.getOrderAmount() + ", pay way " + orderInfo.getPayWay());

            before = host.eventCount();
            host.call(GameHost.LOGOUT, null);
            host.awaitEvent(before);
            // After logout the sid result is printed whole, and it prints null if the plug-in
            // returned no Bundle.
            System.out.println("get sid after logout " + host.call(GameHost.SID, null));

            host.call(GameHost.UNPLUG, null);
            Application app = RuntimeEnvironment.getApplication();
            // The shadow application records the services that were stopped, so "none" means
            // unplug stopped no service.
            Intent stopped = shadowOf(app).getNextStoppedService();
            System.out.println("unplug: push service stopped "
                    + (stopped != null ? stopped.getComponent().getClassName() : "none"));
        } finally {
            server.stop();
        }
    }
}
