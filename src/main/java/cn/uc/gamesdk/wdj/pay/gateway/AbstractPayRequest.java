/*
 * Supplies the shared part of a payment gateway request: the RSA sign type and the common order,
 * device and environment fields that fillParams writes into the req_data JSON. Subclasses name the
 * service and add their own fields before delegating here. PayTask.requestGateway calls
 * getSignType and fillParams when it builds and signs the envelope.
 */
package cn.uc.gamesdk.wdj.pay.gateway;

import android.os.Build;
import android.text.TextUtils;

import cn.uc.gamesdk.lib.constants.CommonConst;
import cn.uc.gamesdk.lib.network.protocol.GameData;
import cn.uc.gamesdk.utils.device.PhoneInfoUtil;
import cn.uc.gamesdk.utils.net.APNUtil;
import cn.uc.gamesdk.utils.pkg.PackageUtil;
import cn.uc.gamesdk.utils.settings.Prefs;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.pay.PayParams;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractPayRequest implements PayRequest {
    /**
     * Read by fillParams, so it must be non-null by the time a request is built.
     */
    private final PayParams payParam;

    public AbstractPayRequest(PayParams param) {
        payParam = param;
    }

    @Override
    public String getSignType() {
        // Returning RSA makes requestGateway sign with RsaSigner rather than take the MD5 branch.
        return PayTask.SIGN_RSA;
    }

    @Override
    public void fillParams(JSONObject data) throws JSONException {

        // Optional fields such as this one are added only when non-empty, so the key is absent
        // rather than blank.
        if(!TextUtils.isEmpty(payParam.cpOrderId)){
            data.put("order_id", payParam.cpOrderId);
        }

        //用户ID
        data.put("user_id", "" + AccountBaseInfo.instance().getUCID());
        //CP游戏ID
        int gameId = GameData.instance().gameID();
        // Zero is treated as no game ID, and the key is left out.
        if (gameId != 0) {
            data.put("his_game_id", "" + gameId);
        }
        //商品名称
        data.put("prd_name", payParam.gameName);
        //充值金额
        data.put("order_amt", payParam.amount);
        //游戏版本号
        int gameVer = PackageUtil.getVersionCode();
        // Numbers are joined with an empty string so the JSON holds text; for example, version
        // code 12 becomes "12".
        data.put("game_ver",  "" + gameVer);
        //游戏SDK版本号
        data.put("game_sdk_ver", CommonConst.CLIENT_PARAM_KEY_VE);
        //支付SDK版本号
        data.put("pay_sdk_ver", "-");
        //异步通知地址
        if(!TextUtils.isEmpty(payParam.notifyUrl)) {
            data.put("notify_url", payParam.notifyUrl);
        }
        //附加信息
        if(!TextUtils.isEmpty(payParam.callbackInfo)) {
            data.put("attach_info", payParam.callbackInfo);
        }
        //支付渠道号
        data.put("channel_id", GameData.instance().channelID());
        //IMSI
        String imsi = PhoneInfoUtil.getIMSI();
        if (!TextUtils.isEmpty(imsi)) {
            data.put("imsi", imsi);
        }
        //IMEI
        String imei = PhoneInfoUtil.getIMEI();
        if (!TextUtils.isEmpty(imei)) {
            data.put("imei", imei);
        }
        //MAC
        String mac = PhoneInfoUtil.getMAC();
        if (!TextUtils.isEmpty(mac)) {
            data.put("mac", mac);
        }
        //手机型号

        data.put("model", CommonConst.CLIENT_PARAM_KEY_EX_MODEL);

        //客户端操作系统
        data.put("os", "android");
        //OS版本
        data.put("os_ver", "" + Build.VERSION.SDK_INT);
        //网络环境
        data.put("apn_type", APNUtil.getApnName());
        //客户端SI
        data.put("ci", Prefs.get("cn.uc.gamesdk.si", ""));
    }
}
