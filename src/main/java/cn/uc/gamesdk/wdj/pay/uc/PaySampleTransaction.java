/*
 * Runs one payment order request on the network task pool and reports the outcome through a
 * callback. start assembles account and order data, may replace the gateway URL with one from
 * system config, and passes a SampleOrderCreateRequestBuilder to request. request wraps the
 * builder's JSON in a signed envelope and sends it through getBodyByHttpClientPost, which adds a
 * native signing layer. It then checks status and the response signature before returning rsp_data
 * in a GatewayResult. Failures come back as GatewayResult codes rather than exceptions.
 */
package cn.uc.gamesdk.wdj.pay.uc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ninegame.genericframework.basic.FrameworkFacade;
import cn.uc.gamesdk.lib.callback.UniversalCallback;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.network.ok.OkRequest;
import cn.uc.gamesdk.lib.persist.PersistedObjs;
import cn.uc.gamesdk.lib.task.TaskPool;
import cn.uc.gamesdk.lib.util.security.NativeApi;
import cn.uc.gamesdk.utils.base.AppContextHelper;
import cn.uc.gamesdk.utils.security.SecurityUtil;
import cn.uc.gamesdk.utils.text.StringUtil;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.pay.PayParam;
import cn.uc.gamesdk.wdj.pay.uc.util.CommonVars;
import cn.uc.gamesdk.wdj.pay.uc.util.EntityUtils;
import cn.uc.gamesdk.wdj.pay.uc.util.HttpSecurityUtil;
import cn.uc.gamesdk.wdj.pay.uc.util.ParameterUtil;
import cn.uc.gamesdk.wdj.pay.uc.util.RSASignature;
import cn.uc.gamesdk.wdj.pay.uc.util.SDKError;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySampleTransaction extends PayTransaction {

    private final static String TAG = "PaySampleTransaction";

    private final UniversalCallback<JSONObject> mPayCallback;

    /**
     * Static and not final: a URL read from system config replaces it for every later instance
     * too.
     */
    private static String API_SERVER = "https://paycenter.example/game/psdk/api.htm";

    public PaySampleTransaction(final Context context, final PayParam payParam,
                                final UniversalCallback<JSONObject> payCallback) {
        super(context, payParam);

        mPayCallback = payCallback;
    }

    @Override
    public void start() {
        TaskPool.postNetworkTaskHigh(
                new Runnable() {
                    @Override
                    public void run() {
                        // The callback gets 0 with the gateway result, or -2 with whatever came
                        // back, possibly null, when there is no result or no pay_info; it runs on
                        // the pool thread.
                        boolean isSuccess = true;
                        int errorCode = 0;
                        final Map<String, String> map = new HashMap<String, String>();
                        map.put("pay_type", "135");

                        map.put("sid", AccountBaseInfo.instance().currentSID());
                        map.put("account", AccountBaseInfo.instance().getUCID() + "");

                        final String params = mPayParam.toJson();
                        // cp_pay_info is the PayParam JSON holding only the keys the game
                        // supplied.
                        map.put("cp_pay_info", params);
                        final Bundle reqData = new Bundle();
                        reqData.putString("config_request_name", "ugcPayUrlv4");
                        // Asks the framework synchronously for the ugcPayUrlv4 setting; only code
                        // 1 with a non-empty value changes API_SERVER.
                        Bundle resData = FrameworkFacade.sendMessageSync("get_syscfg", reqData);
                        if (resData != null && resData.getInt("code") == 1) {
                            Bundle data = resData.getBundle("data");
                            String urlValue = data.getString("config_response_value");
                            if (StringUtil.isNotEmpty(urlValue)) {
                                API_SERVER = urlValue;
                            }
                        }
                        RequestBuilder requestBuilder = new SampleOrderCreateRequestBuilder(
                                mPayParam, map);

                        GatewayResult gatewayResult = request(AppContextHelper.appContext(),
                                API_SERVER, requestBuilder);

                        JSONObject response = gatewayResult.getResult();
                        if ((response == null) ||
                                TextUtils.isEmpty(response.optString("pay_info"))) {
                            isSuccess = false;
                        }
                        if (!isSuccess) {
                            errorCode = -2;
                        }
                        mPayCallback.callback(errorCode, response);
                    }
                });
    }

    @Override
    public void stop() {
    }

    public static final String SECURE_MODE_MD5 = "MD5";
    public static final String SECURE_MODE_RSA = "RSA";
    public static final String SECURE_MODE_RSA_BIZ = "RSA_BIZ";

    /**
     * Builds the envelope (service, version, game_id, biz_id, secure_mode, req_data), signs it,
     * posts it and returns the verified rsp_data. Fail codes: 1 for an empty body, I/O or timeout;
     * 2 for bad JSON; 4 for empty rsp_data; 6 for a failed signature; 7 for encoding; 1000 for
     * SDKError or null pointer. A non-ok status yields the translated error_code.
     */
    public GatewayResult request(final Context context, final String serverUrl,
                                 final RequestBuilder builder) {
        try {
            final HashMap<String, String> params = new HashMap<String, String>();
            int gameId = PersistedObjs.getInstance().getInt("portal_game_id");
            params.put("service", builder.service());
            params.put("version", "1.0");
            params.put("game_id", String.valueOf(gameId));
            params.put("biz_id", "JY");
            params.put("secure_mode", builder.secureMode());

            // request data
            final JSONObject requestParams = new JSONObject();
            builder.buildRequestParams(requestParams);

            String requestString = requestParams.toString();
            params.put("req_data", requestString);

            // sign data
            String requestSignData = HttpSecurityUtil.getSignData(params, null, false);

            String requestSign;

            // MD5 mode hashes the sign data with CommonVars.PRIVATE_KEY appended; any other mode
            // signs it with RSA.
            if (SECURE_MODE_MD5.equalsIgnoreCase(builder.secureMode())) {
                requestSign = SecurityUtil
                        .md5(requestSignData + CommonVars.PRIVATE_KEY);

            } else {
                requestSign = RSASignature.sign(requestSignData,
                        CommonVars.PRIVATE_KEY);
            }
            params.put("sign", requestSign);

            UCLog.debug("UC.Pay", "request",
                    Arrays.toString(params.entrySet().toArray()));

            byte[] content = getBodyByHttpClientPost(serverUrl, params);

            if (content == null || content.length <= 0) {
                return GatewayResult.makeFail(1);
            }
            String resStr = new String(content, "UTF-8");
            JSONObject json = new JSONObject(resStr);

            final String status = json.getString("status");
            // A status other than ok, compared without case, returns the server's code and message
            // with no data.
            if (!"ok".equalsIgnoreCase(status)) {

                final String errorCode = json.optString("error_code");
                final int code = EntityUtils.translateCode(errorCode);
                final String msg = json.optString("error_msg");
                UCLog.warn("UC.Pay", "request",
                        String.format("err code=%s,err msg=%s", errorCode, msg));

                return GatewayResult.make(code, msg, null);
            }

            // check response data.

            String responseSecureMode = json.getString("secure_mode");
            String rspData = json.getString("rsp_data");
            if (TextUtils.isEmpty(rspData)) {
                return GatewayResult.makeFail(4);
            }

            // Only status, secure_mode and rsp_data are covered by the response signature.
            Map<String, String> rspMap = new HashMap<String, String>();
            rspMap.put("status", status);
            rspMap.put("secure_mode", responseSecureMode);
            rspMap.put("rsp_data", rspData);
            String responseSignData = ParameterUtil.getSignData(rspMap);

            String responseSign = json.getString("sign");
            boolean verifySign = false;
            // RSA or RSA_BIZ responses are checked against CommonVars.PUBLIC_KEY, and MD5
            // responses pass only if the request was MD5 too. Any other mode leaves verifySign
            // false and gives code 6.
            if (HttpSecurityUtil.SECURE_MODE_RSA.equalsIgnoreCase(responseSecureMode)
                    || SECURE_MODE_RSA_BIZ.equalsIgnoreCase(responseSecureMode)) {

                verifySign = RSASignature.verify(responseSignData,
                        responseSign, CommonVars.PUBLIC_KEY);

            } else if (SECURE_MODE_MD5.equalsIgnoreCase(responseSecureMode)
                    && SECURE_MODE_MD5.equalsIgnoreCase(builder.secureMode())) {

                String md5SignedData = SecurityUtil.md5(responseSignData
                        + CommonVars.PRIVATE_KEY);
                verifySign = md5SignedData.equalsIgnoreCase(responseSign);
            }

            if (!verifySign) {
                return GatewayResult.makeFail(6);
            }

            return GatewayResult.makeSuccess(new JSONObject(rspData));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return GatewayResult.makeFail(7);
        } catch (final SocketTimeoutException e) {
            e.printStackTrace();
            return GatewayResult.makeFail(1);
        } catch (final IOException e) {
            e.printStackTrace();
            return GatewayResult.makeFail(1);
        } catch (final JSONException e) {
            e.printStackTrace();
            return GatewayResult.makeFail(2);
        } catch (final SDKError e) {
            e.printStackTrace();

        } catch (final NullPointerException e) {
            e.printStackTrace();
        }

        return GatewayResult.makeFail(1000);
    }

    /**
     * Serializes the map as JSON, signs it natively under a random request ID from 0 to 10000000,
     * posts it as form field d and returns the reply checked with the same ID. A null signature or
     * an empty reply throws NullPointerException.
     */
    public byte[] getBodyByHttpClientPost(String url, Map<String, String> data)
            throws ClientProtocolException, IOException, NullPointerException {
        final JSONObject obj = new JSONObject(data);
        // The same requestId is passed to vaildData, tying the reply check to this request.
        final int requestId = new Random().nextInt(10000001);
        byte[] signed_data = NativeApi.signData(requestId, obj.toString()
                .getBytes("UTF-8"), 0);
        final HashMap<String, String> params = new HashMap<String, String>();
        if (signed_data == null) {
            throw new NullPointerException("sign parameter occur error!");
        }
        String str_data = new String(signed_data, "UTF-8");
        params.put("d", str_data);
        byte[] root = getReqBody(params);
        OkRequest rawRequest = new OkRequest();
        final byte[] response_data = rawRequest.post(url, root);
        if (response_data == null || response_data.length <= 0) {
            throw new NullPointerException("verify data occur error.");
        }
        return NativeApi.vaildData(requestId, response_data, 0);
    }

    /**
     * Form-encodes each entry as UTF-8 key=value pairs; a null map yields an empty body, and an
     * encoding failure falls back to an empty array.
     */
    private byte[] getReqBody(Map<String, String> data) {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        if (data != null) {
            Set<String> keys = data.keySet();
            for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                String key = (String) i.next();
                parameters.add(new BasicNameValuePair(key, (String) data
                        .get(key)));
            }
        }
        String s = URLEncodedUtils.format(parameters, "UTF-8");
        byte[] bytes = null;
        try {
            bytes = s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            bytes = new byte[0];
        }
        return bytes;
    }


}
