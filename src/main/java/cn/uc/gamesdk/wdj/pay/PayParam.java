/*
 * Holds the game's payment request, filled from SDKParams by reflection and later given the
 * server's PayResponse; toJson sends only the keys the caller actually supplied.
 */
package cn.uc.gamesdk.wdj.pay;

import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.lib.json.GsonUtil;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.utils.reflect.ReflectionUtils;
import cn.uc.gamesdk.wdj.pay.uc.PayResponse;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class PayParam implements Serializable {
    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("cpOrderId")
    public String orderId = "";

    @Expose
    @SerializedName("amount")
    public String orderAmount = "0";

    /**
     * Has no SerializedName, so parseFromSdkParams never fills it and it stays empty.
     */
    public String productName = "";

    @Expose
    @SerializedName("notifyUrl")
    public String notifyUrl = "";

    @Expose
    @SerializedName("callbackInfo")
    public String attachInfo = "";

    @Expose
    @SerializedName("accountId")
    public String accountId = "";
    @Expose
    @SerializedName("serverId")
    public String serverId = "";
    @Expose
    @SerializedName("roleId")
    public String roleId = "";
    @Expose
    @SerializedName("roleName")
    public String roleName = "";
    @Expose
    @SerializedName("grade")
    public String grade = "";
    @Expose
    @SerializedName("signType")
    public String signType = "";
    @Expose
    @SerializedName("sign")
    public String sign = "";

    private PayResponse payResponse;

    /**
     * Collects only the keys present in the SDKParams; this field has no SerializedName, so the
     * reflection loop skips it.
     */
    private final JsonObject mJsonObject = new JsonObject();

    private PayParam() {
    }

    /**
     * For every field with SerializedName, reads that key with an empty-string default and writes
     * it into the field even when absent, so a default such as orderAmount "0" becomes "". Only
     * keys that SDKParams contains go into the JSON: with amount "6.00" and no notifyUrl, toJson
     * gives {"amount":"6.00"} and notifyUrl is empty.
     */
    public static PayParam parseFromSdkParams(SDKParams sdkParams) {
        Check.d(sdkParams != null);
        PayParam param = new PayParam();
        Field[] fields = param.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(SerializedName.class)) {
                SerializedName serializeName = field.getAnnotation(SerializedName.class);
                String key = serializeName.value();
                String value = sdkParams.get(key, "");
                if (sdkParams.contains(key)) {
                    param.mJsonObject.addProperty(key, value);
                }
                ReflectionUtils.setField(param, field, value);
            }
        }
        return param;
    }

    /**
     * A null resp leaves the response null.
     */
    public void setResponse(JSONObject resp) {
        this.payResponse = PayResponse.parse(resp);
    }

    public PayResponse getResponse() {
        return this.payResponse;
    }

    public String toJson() {
        return GsonUtil.gson().toJson(mJsonObject);
    }
}
