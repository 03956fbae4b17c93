package cn.uc.gamesdk.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.wdj.examples.GameHost;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;

import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Settings;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends PluginTestBase {

    @Test
    public void payAtThePayCenterAndTheChannel() throws Exception {
        mHost.callOffMain(GameHost.INIT);
        callForEvent(GameHost.LOGIN);

        // A pay message without SDKParams does nothing.
        int before = mHost.eventCount();
        mHost.call(GameHost.PAY, null);
        GameHost.idle(200);
        assertEquals(before, mHost.eventCount());
        assertNull(WandouGamesApi.lastPayRequest);

        // The pay center's order goes to the channel; the channel answers unpaid: event 8.
        Object[] event = pay("6.00");
        assertEquals(8, event[0]);
        OrderInfo order = (OrderInfo) firstData(event);
        WandouGamesApi.PayRequest request = WandouGamesApi.lastPayRequest;
        assertEquals(request.outTradeNo, order.getOrderId());
        assertEquals("T1", order.getOrderId());
        assertEquals(6.0f, order.getOrderAmount(), 0.001f);
        assertEquals(999, order.getPayWay());
        assertEquals(600, request.moneyInFen);
        assertEquals(1, request.itemCount);

        // Without an amount the pay center refuses the order: event 8 with the game's order id
        // and amount 0.
        event = pay(null);
        assertEquals(8, event[0]);
        assertEquals("o-1", ((OrderInfo) firstData(event)).getOrderId());
        assertEquals(0f, ((OrderInfo) firstData(event)).getOrderAmount(), 0.001f);

        // Paid at the channel: event 7.
        WandouGamesApi.billing = (outTradeNo, moneyInFen) -> true;
        assertEquals(7, pay("6.00")[0]);

        // An answer signed with another key than the one the app holds: event 8 with the game's
        // order id, and the channel is not asked.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        Settings.set("paycenter.privateKey",
                Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded()));
        WandouGamesApi.lastPayRequest = null;
        event = pay("6.00");
        assertEquals(8, event[0]);
        assertEquals("o-1", ((OrderInfo) firstData(event)).getOrderId());
        assertNull(WandouGamesApi.lastPayRequest);
    }

    private Object[] pay(String amount) throws Exception {
        SDKParams params = new SDKParams();
        params.put("cpOrderId", "o-1");
        if (amount != null) {
            params.put("amount", amount);
        }
        params.put("callbackInfo", "cb-1");
        int before = mHost.eventCount();
        mHost.call(GameHost.PAY, params);
        return mHost.awaitEvent(before);
    }
}
