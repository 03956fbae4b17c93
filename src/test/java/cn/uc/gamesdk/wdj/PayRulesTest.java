package cn.uc.gamesdk.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.wdj.pay.PayParams;
import cn.uc.gamesdk.wdj.pay.gateway.ApiResult;
import cn.uc.gamesdk.wdj.pay.gateway.CreateOrderRequest;
import cn.uc.gamesdk.wdj.pay.gateway.PayTask;
import cn.uc.gamesdk.wdj.pay.uc.util.CommonVars;
import cn.uc.gamesdk.wdj.support.ErrorCodes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Settings;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {
    /**
     * Eleven keys, in the same order as the fields read back in payParamsFromSdkParams.
     */
    private static final String[] KEYS = { "cpOrderId", "amount", "notifyUrl", "callbackInfo", "accountId",
            "serverId", "roleId", "roleName", "grade", "signType", "sign" };

    @Test
    public void payParamsFromSdkParams() {
        SDKParams given = new SDKParams();
        for (String key : KEYS) {
            // Each value is its key plus "-value", so a field filled from the wrong key fails the
            // comparison below.
            given.put(key, key + "-value");
        }
        PayParams all = PayParams.fromSdkParams(given);
        String[] filled = { all.cpOrderId, all.amount, all.notifyUrl, all.callbackInfo, all.accountId,
                all.serverId, all.roleId, all.roleName, all.grade, all.signType, all.sign };
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i] + "-value", filled[i]);
        }
        // With every key given, the JSON holds exactly these eleven keys.
        assertEquals(new HashSet<String>(Arrays.asList(KEYS)), json(all.toJsonString()).keySet());

        // A missing key keeps the default, "0" for amount; the JSON holds only the keys given.
        PayParams some = PayParams.fromSdkParams(params("cpOrderId", "cp-1", "roleId", "r-1"));
        assertEquals("0", some.amount);
        assertEquals("", some.notifyUrl);
        assertEquals(new HashSet<String>(Arrays.asList("cpOrderId", "roleId")), json(some.toJsonString()).keySet());
    }

    @Test
    public void orderRequestLeavesEmptyOptionalFieldsOut() throws Exception {
        // Empty strings for the optional fields; the asserts below expect fillParams to leave
        // order_id, notify_url and attach_info out rather than write them empty.
        PayParams bare = PayParams.fromSdkParams(params("amount", "6.00", "cpOrderId", "", "notifyUrl", "",
                "callbackInfo", ""));
        // gameName is not among the SDKParams keys, so it is set directly, and it becomes
        // prd_name.
        bare.gameName = "Demo";
        JSONObject data = new JSONObject();
        // The map's entry is written as an extra request field, here pay_type 135.
        new CreateOrderRequest(bare, Collections.singletonMap("pay_type", "135")).fillParams(data);
        assertFalse(data.has("order_id"));
        assertFalse(data.has("notify_url"));
        assertFalse(data.has("attach_info"));
        assertEquals("Demo", data.getString("prd_name"));
        assertEquals("6.00", data.getString("order_amt"));
        assertEquals("135", data.getString("pay_type"));

        PayParams full = PayParams.fromSdkParams(params("amount", "6.00", "cpOrderId", "cp-1",
                "notifyUrl", "http://127.0.0.1/notify", "callbackInfo", "extra"));
        data = new JSONObject();
        // An empty extra map, so the three optional fields come only from PayParams.
        new CreateOrderRequest(full, Collections.<String, String>emptyMap()).fillParams(data);
        assertEquals("cp-1", data.getString("order_id"));
        assertEquals("http://127.0.0.1/notify", data.getString("notify_url"));
        assertEquals("extra", data.getString("attach_info"));
    }

    @Test
    public void gatewayRejectsForeignSignatures() throws Exception {
        StandInServer server = StandInServer.start();
        // Kept so the pay center's key, which the server signs its answers with, can be restored
        // after each swap and in finally.
        String payCenterKey = Settings.get("paycenter.privateKey");
        try {
            // The keys that PayProcess takes from the host's bundle.
            CommonVars.PRIVATE_KEY = Settings.get("app.privateKey");
            CommonVars.PUBLIC_KEY = Settings.get("paycenter.publicKey");
            Context context = RuntimeEnvironment.getApplication();
            String url = Settings.get("server.url") + "pay";
            PayParams order = PayParams.fromSdkParams(params("amount", "6.00", "cpOrderId", "cp-1"));
            order.gameName = "Demo";
            CreateOrderRequest request = new CreateOrderRequest(order, Collections.singletonMap("pay_type", "135"));
            PayTask task = new PayTask(context, order, null);

            // With matching keys on both sides the call must succeed and carry pay_info, so the
            // failures below come from the key swaps alone.
            ApiResult created = task.requestGateway(context, url, request);
            assertEquals(ApiResult.SUCCESS_CODE, created.getCode());
            assertTrue(created.getData().has("pay_info"));

            // An answer signed with another key than the pay center's does not verify.
            String otherKey = newPrivateKey();
            // The server now signs with the fresh key, while the client still verifies with
            // paycenter.publicKey.
            Settings.set("paycenter.privateKey", otherKey);
            assertEquals(ApiResult.CODE_SIGN_ERROR, task.requestGateway(context, url, request).getCode());
            // Restored before the next case, so only the client's key differs there.
            Settings.set("paycenter.privateKey", payCenterKey);

            // A request signed with another key than the app's: the server's status becomes the code.
            CommonVars.PRIVATE_KEY = otherKey;
            // The server cannot verify the request with the app's key and answers with a status,
            // which requestGateway passes through as the code.
            assertEquals(ErrorCodes.INVALID_SIGN, task.requestGateway(context, url, request).getCode());
        } finally {
            Settings.set("paycenter.privateKey", payCenterKey);
            server.stop();
        }
    }

    private static SDKParams params(String... keysAndValues) {
        SDKParams params = new SDKParams();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    private static JsonObject json(String text) {
        // Parses with Gson; text that is not a JSON object throws and fails the test.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Base64 of the PKCS#8 form of a new RSA private key. */
    private static String newPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A new 1024-bit pair on each call; only the private half is returned.
        generator.initialize(1024);
        PrivateKey key = generator.generateKeyPair().getPrivate();
        return Base64.getEncoder().encodeToString(key.getEncoded());
    }
}
