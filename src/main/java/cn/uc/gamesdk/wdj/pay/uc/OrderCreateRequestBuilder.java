/*
 * Abstract RequestBuilder for order creation that fixes the secure mode to RSA and fills the
 * request JSON from the PayParam, the account, game data, device identifiers and network state.
 */
package cn.uc.gamesdk.wdj.pay.uc;

import android.os.Build;
import android.text.TextUtils;

import cn.uc.gamesdk.lib.constants.CommonConst;
import cn.uc.gamesdk.lib.network.protocol.GameData;
import cn.uc.gamesdk.utils.device.PhoneInfoUtil;
import cn.uc.gamesdk.utils.net.APNUtil;
import cn.uc.gamesdk.utils.pkg.PackageUtil;
import cn.uc.gamesdk.utils.settings.Prefs;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.pay.PayParam;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OrderCreateRequestBuilder implements RequestBuilder {
    private final PayParam mPayParam;

    public OrderCreateRequestBuilder(final PayParam param) {
        this.mPayParam = param;
    }

    /**
     * PaySampleTransaction.request signs with RSA unless this returns MD5, and it accepts
     * MD5-signed responses only when this is MD5.
     */
    @Override
    public String secureMode() {
        return "RSA";
    }

    /**
     * Optional keys are left out when empty: order_id, notify_url, attach_info, imsi, imei and
     * mac, plus his_game_id when the game ID is 0. The rest are always written, numbers as
     * strings, e.g. user_id for UCID 42 is "42". productName is written even when empty.
     */
    @Override
    public void buildRequestParams(final JSONObject data) throws JSONException {
        final String ORDER_ID = "order_id";
        final String USER_ID = "user_id";
        final String GAME_ID = "his_game_id";
        final String ORDER_NAME = "prd_name";
        final String ORDER_AMT = "order_amt";
        final String GAME_VER = "game_ver";
        final String SDK_VER = "game_sdk_ver";
        final String PAY_SDK_VER = "pay_sdk_ver";
        String key = "";
        if (!TextUtils.isEmpty(mPayParam.orderId)) {
            data.put(ORDER_ID, mPayParam.orderId);
        }

        key = USER_ID;
        data.put(key, AccountBaseInfo.instance().getUCID() + "");

        key = GAME_ID;
        int n = GameData.instance().gameID();
        if (n != 0) {
            data.put(key, n + "");
        }
        key = ORDER_NAME;
        data.put(key, mPayParam.productName);

        key = ORDER_AMT;

        data.put(key, mPayParam.orderAmount);

        key = GAME_VER;
        n = PackageUtil.getVersionCode();
        data.put(key, n + "");

        key = SDK_VER;
        data.put(key, CommonConst.CLIENT_PARAM_KEY_VE);

        key = PAY_SDK_VER;
        data.put(key, "-");

        key = "notify_url";
        if (!TextUtils.isEmpty(mPayParam.notifyUrl)) {
            data.put(key, mPayParam.notifyUrl);
        }

        key = "attach_info";
        if (!TextUtils.isEmpty(mPayParam.attachInfo)) {
            data.put(key, mPayParam.attachInfo);
        }

        key = "channel_id";
        data.put(key, GameData.instance().channelID());

        key = "imsi";
        String imsi = PhoneInfoUtil.getIMSI();
        if (!TextUtils.isEmpty(imsi)) {
            data.put(key, imsi);
        }

        key = "imei";
        String imei = PhoneInfoUtil.getIMEI();
        if (!TextUtils.isEmpty(imei)) {
            data.put(key, imei);
        }

        key = "mac";
        String mac = PhoneInfoUtil.getMAC();
        if (!TextUtils.isEmpty(mac)) {
            data.put(key, mac);
        }

        key = "model";
        data.put(key, CommonConst.CLIENT_PARAM_KEY_EX_MODEL);

        key = "os";
        data.put(key, "android");

        key = "os_ver";
        // os_ver is the API level as a string, e.g. "30", not a release name.
        data.put(key, Build.VERSION.SDK_INT + "");

        key = "apn_type";
        data.put(key,APNUtil.getApnName());

        key = "ci";
        // ci falls back to an empty string when the preference is unset.
        data.put(key, Prefs.get("cn.uc.gamesdk.si", ""));
    }
}
