/*
 * Runs one order-creation call against the payment gateway and reports the result through a
 * callback. startPay moves the work into a network task, refreshes the shared gateway URL from the
 * configuration center, then hands a CreateOrderRequest to requestGateway. requestGateway wraps
 * the request fields into a signed envelope. sendRequest signs that envelope again natively,
 * form-encodes and posts it, and validates the reply with the same request ID. requestGateway then
 * checks the status and response signature and turns each outcome into an ApiResult, and the
 * callback gets 0 with the payload when pay_info is present, otherwise -2.
 */
package cn.uc.gamesdk.wdj.pay.gateway;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ninegame.genericframework.basic.FrameworkFacade;
import cn.uc.gamesdk.lib.callback.UniversalCallback;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.network.ok.OkRequest;
import cn.uc.gamesdk.lib.persist.PersistedObjs;
import cn.uc.gamesdk.lib.task.NetworkTaskPool;
import cn.uc.gamesdk.lib.util.security.NativeApi;
import cn.uc.gamesdk.utils.base.AppContextHelper;
import cn.uc.gamesdk.utils.security.SecurityUtil;
import cn.uc.gamesdk.utils.text.StringUtil;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.pay.PayParams;
import cn.uc.gamesdk.wdj.pay.uc.util.CommonVars;
import cn.uc.gamesdk.wdj.support.ErrorCodeMapper;
import cn.uc.gamesdk.wdj.support.ParamSigner;
import cn.uc.gamesdk.wdj.support.ResponseSignBuilder;
import cn.uc.gamesdk.wdj.support.RsaSigner;
import cn.uc.gamesdk.wdj.support.ApiException;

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

public class PayTask extends AbstractPayTask {
    private static final String TAG = "PaySampleTransaction";

    /** CP网关地址 */
    private static String gatewayUrl = "https://paycenter.gamesdk.example/game/psdk/api.htm";

    /**
     * Sign modes are compared case-insensitively against the request's getSignType and the
     * response's secure_mode.
     */
    public static final String SIGN_RSA = "RSA";
    public static final String SIGN_RSA_BIZ = "RSA_BIZ";
    public static final String SIGN_MD5 = "MD5";

    /**
     * Invoked once per startPay, from inside the Runnable handed to NetworkTaskPool.
     */
    private final UniversalCallback<JSONObject> callback;

    public PayTask(final Context context, final PayParams payParam, final UniversalCallback<JSONObject> payCallback) {
        super(context, payParam);
        this.callback = payCallback;
    }

    @Override
    public void startPay() {
        NetworkTaskPool.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<String, String>();

                // These four entries become the pay_type, sid, account and cp_pay_info fields of
                // CreateOrderRequest; account is the numeric user ID as text.
                map.put("pay_type", "135");
                map.put("sid", AccountBaseInfo.instance().currentSID());
                map.put("account", "" + AccountBaseInfo.instance().getUCID());
                map.put("cp_pay_info", payParam.toJsonString());
                
                // 同步SDK配置中心配置
                Bundle reqData = new Bundle();
                reqData.putString("config_request_name", "ugcPayUrlv4");
                // Synchronous lookup. The URL is replaced only when the reply has code 1 and a
                // non-empty value; otherwise the previous gatewayUrl stays.
                Bundle resData = FrameworkFacade.sendMessageSync("get_syscfg", reqData);
                if (resData != null && resData.getInt("code") == 1) {
                    Bundle data = resData.getBundle("data");
                    String urlStr = data.getString("config_response_value");
                    if(StringUtil.isNotEmpty(urlStr))
                        gatewayUrl = urlStr;
                }

                CreateOrderRequest requestBuilder = new CreateOrderRequest(payParam, map);
                ApiResult gatewayResult = requestGateway(AppContextHelper
                        .appContext(), gatewayUrl, requestBuilder);

                JSONObject response = gatewayResult.getData();
                boolean isSuccess = true;
                int successCode = 0;
                // Every ApiResult failure carries null data, so each error path ends here with -2.
                // For example, a signature mismatch gives failure code 6, but the callback sees
                // (-2, null). The ApiResult code itself is not passed on.
                if (response == null || TextUtils.isEmpty(response.optString("pay_info"))) {
                    isSuccess = false;
                }
                if (!isSuccess) {
                    successCode = -2;
                }
                callback.callback(successCode, response);
            }
        });
    }

    @Override
    public void cancel() {
    }

    /**
     * Maps each caught exception to an ApiResult. Encoding errors give 7, timeouts and other IO
     * errors give 1, and JSON errors give 2. ApiException and NullPointerException fall through to
     * 1000.
     */
    public ApiResult requestGateway(Context context, String serverUrl, PayRequest builder) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();

            int portalGameId = PersistedObjs.getInstance().getInt("portal_game_id");

            params.put("service", builder.getService());
            params.put("version", "1.0");
            // The portal game ID comes from persisted storage, separate from the his_game_id that
            // AbstractPayRequest reads from GameData.
            params.put("game_id", String.valueOf(portalGameId));
            params.put("biz_id", "JY");
            params.put("secure_mode", builder.getSignType());
            JSONObject requestParams = new JSONObject();
            builder.fillParams(requestParams);
            String requestString = requestParams.toString();
            // req_data must be filled before signing because it is part of the signed parameter
            // set; sign is added only afterwards, so it is not itself signed.
            params.put("req_data", requestString);
            String requestSignData = ParamSigner.buildSignString(params, null, false);
            String requestSign;
            // MD5 mode hashes the sign string with the key appended; any other mode, including the
            // default RSA, signs with RsaSigner.
            if (SIGN_MD5.equalsIgnoreCase(builder.getSignType())) {
                requestSign = SecurityUtil.md5(requestSignData + CommonVars.PRIVATE_KEY);
            } else {
                requestSign = RsaSigner.sign(requestSignData, CommonVars.PRIVATE_KEY);
            }
            params.put("sign", requestSign);
            UCLog.debug("UC.Pay", "request", Arrays.toString(params.entrySet().toArray()));
            byte[] content = sendRequest(serverUrl, params);
            if (content != null && content.length > 0) {
                String jsonStr = new String(content, "UTF-8");
                JSONObject json = new JSONObject(jsonStr);
                // getString throws JSONException when status is missing, which becomes
                // CODE_PARSE_ERROR. A non-ok status is mapped through ErrorCodeMapper and returned
                // with no data.
                String status = json.getString("status");
                if (!"ok".equalsIgnoreCase(status)) {
                    String errorCode = json.optString("error_code");
                    int code = ErrorCodeMapper.toErrorCode(errorCode);
                    String msg = json.optString("error_msg");
                    UCLog.warn("UC.Pay", "request", String.format("err code=%s,err msg=%s", errorCode, msg));
                    return ApiResult.create(code, msg, null);
                } else {
                    String responseSecureMode = json.getString("secure_mode");
                    String rspData = json.getString("rsp_data");
                    if (TextUtils.isEmpty(rspData)) {
                        return ApiResult.failure(ApiResult.CODE_EMPTY_RESPONSE);
                    }
                    // The response signature covers only status, secure_mode and rsp_data, rebuilt
                    // here in the form ResponseSignBuilder takes.
                    Map<String, String> rspMap = new HashMap<String, String>();
                    rspMap.put("status", status);
                    rspMap.put("secure_mode", responseSecureMode);
                    rspMap.put("rsp_data", rspData);
                    String responseSignData = ResponseSignBuilder.build(rspMap);
                    String responseSign = json.getString("sign");
                    boolean verifySign = false;
                    // RSA-style responses are checked with the public key, and MD5 is accepted
                    // only when the request was MD5 too. Any other combination leaves verifySign
                    // false; for example, an RSA request answered with secure_mode MD5 returns
                    // CODE_SIGN_ERROR.
                    if (ParamSigner.SIGN_RSA.equalsIgnoreCase(responseSecureMode)
                            || SIGN_RSA_BIZ.equalsIgnoreCase(responseSecureMode)) {
                        verifySign = RsaSigner.verify(responseSignData, responseSign, CommonVars.PUBLIC_KEY);
                    } else if (SIGN_MD5.equalsIgnoreCase(builder.getSignType())
                            && SIGN_MD5.equalsIgnoreCase(responseSecureMode)) {
                        String md5SignedData = SecurityUtil.md5(responseSignData + CommonVars.PRIVATE_KEY);
                        verifySign = md5SignedData.equalsIgnoreCase(responseSign);
                    }
                    if (!verifySign) {
                        return ApiResult.failure(ApiResult.CODE_SIGN_ERROR);
                    }
                    // rsp_data is itself a JSON string and is parsed into the result payload;
                    // invalid JSON here becomes CODE_PARSE_ERROR.
                    return ApiResult.success(new JSONObject(rspData));
                }
            } else {
                // Reached when sendRequest returns null or an empty array from validation.
                return ApiResult.failure(ApiResult.CODE_NETWORK_ERROR);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return ApiResult.failure(ApiResult.CODE_ENCODING_ERROR);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return ApiResult.failure(ApiResult.CODE_NETWORK_ERROR);
        } catch (IOException e) {
            e.printStackTrace();
            return ApiResult.failure(ApiResult.CODE_NETWORK_ERROR);
        } catch (JSONException e) {
            e.printStackTrace();
            return ApiResult.failure(ApiResult.CODE_PARSE_ERROR);
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return ApiResult.failure(ApiResult.CODE_UNKNOWN_ERROR);
    }

    /**
     * The whole envelope is serialized to JSON, signed natively under a random request ID from 0
     * to 10000000, and sent as the single form field d. Both a failed signature and an empty reply
     * throw NullPointerException, which requestGateway turns into CODE_UNKNOWN_ERROR.
     */
    public byte[] sendRequest(String url, Map<String, String> data) throws ClientProtocolException, IOException, NullPointerException  {
        JSONObject obj = new JSONObject(data);
        String str_data = null;
        int requestId = new Random().nextInt(10000000 + 1);
        byte[] signed_data = NativeApi.signData(requestId, obj.toString().getBytes("UTF-8"), 0);
        Map<String, String> params = new HashMap<String, String>();
        if (signed_data != null) {
            str_data = new String(signed_data, "UTF-8");
            params.put("d", str_data);
        } else {
            /*
             * throw NullpointException Process errors in the higher level
             * function
             */
            throw new NullPointerException("sign parameter occur error!");
        }
        byte[] reqBody = encodeForm(params);
        OkRequest request = new OkRequest();
        byte[] response_data = request.post(url, reqBody);

        if (response_data != null && response_data.length > 0) {
            // Validation uses the requestId from this same call, so the ID must stay unchanged
            // between signing and checking the reply.
            return NativeApi.vaildData(requestId, response_data, 0);
        } else {
            /*
             * throw NullpointException Process errors in the higher level
             * function
             */
            throw new NullPointerException("verify data occur error.");
        }
    }

    /**
     * 转换POST参数格式
     * 
     * @param data
     * @return byte[]
     */
    private byte[] encodeForm(Map<String, String> data) {
        // Produces a UTF-8 application/x-www-form-urlencoded body. A null map gives an empty body,
        // and pair order follows the map's iteration.
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        if (data != null) {
            Set<String> keys = data.keySet();
            for (Iterator<String> iter = keys.iterator(); iter.hasNext();) {
                String key = iter.next();
                parameters.add(new BasicNameValuePair(key, data.get(key)));
            }
        }
        // For example, d with value "a b&c" encodes to d=a+b%26c.
        String s = URLEncodedUtils.format(parameters, "UTF-8");
        byte[] bytes;
        try {
            bytes = s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            bytes = new byte[0];
        }
        return bytes;
    }

}
