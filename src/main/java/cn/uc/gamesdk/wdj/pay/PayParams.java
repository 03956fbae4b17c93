/*
 * Holds a game's pay request parameters, filled by reflection from SDKParams and later paired with
 * the server's order response. fromSdkParams copies each SerializedName field whose key the caller
 * supplied into both the public field and jsonParams. toJsonString serializes only those supplied
 * keys. setPayResult attaches the parsed order response, which PayProcess and WdjPayTask then
 * read.
 */
package cn.uc.gamesdk.wdj.pay;

import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.lib.json.GsonUtil;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.utils.reflect.ReflectionUtils;
import cn.uc.gamesdk.wdj.pay.gateway.PayResponse;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class PayParams implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Expose @SerializedName("cpOrderId") public String cpOrderId = "";
	@Expose @SerializedName("amount") public String amount = "0";
	/**
	 * It has no SerializedName, so fromSdkParams never fills it; PayProcess sets it from the
	 * account info.
	 */
	public String gameName = "";
	@Expose @SerializedName("notifyUrl") public String notifyUrl = "";
	@Expose @SerializedName("callbackInfo") public String callbackInfo = "";
	
	@Expose @SerializedName("accountId") public String accountId = "";
	@Expose @SerializedName("serverId") public String serverId= "";
	@Expose @SerializedName("roleId") public String roleId= "";
	@Expose @SerializedName("roleName") public String roleName= "";
	@Expose @SerializedName("grade") public String grade= "";
	@Expose @SerializedName("signType") public String signType= "";
	@Expose @SerializedName("sign") public String sign= "";
	
	
	/**
	 * It has no SerializedName annotation, so the reflection loop skips it while filling it.
	 */
	private final JsonObject jsonParams = new JsonObject();
	private PayResponse payResult;
	
	/**
	 * The constructor is private, so instances come only from fromSdkParams.
	 */
	private PayParams() {
		
	}
	
	public void setPayResult(JSONObject resp){
		this.payResult = PayResponse.parse(resp);
	}
	
	public PayResponse getPayResult(){
		return this.payResult;
	}
	
	
	public static PayParams fromSdkParams(SDKParams sdkParams) {
		Check.d(sdkParams != null);
		PayParams params = new PayParams();
		
		// getDeclaredFields also returns private fields such as jsonParams and payResult, and the
		// annotation check filters them out. For example, sdkParams holding cpOrderId "A1" and
		// amount "6" sets those two fields and produces {"cpOrderId":"A1","amount":"6"}.
		Field[] fields = params.getClass().getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(SerializedName.class)) {
				SerializedName serializeName = field.getAnnotation(SerializedName.class); 
				String fieldName = serializeName.value();	
				String value = sdkParams.get(fieldName, "");
				// jsonParams carries only keys the caller supplied, so toJsonString leaves absent
				// keys out. A missing key keeps the field's default, such as amount "0".
				if (sdkParams.contains(fieldName)) {
					params.jsonParams.addProperty(fieldName, value);
					ReflectionUtils.setField(params, field, value);
				} 
			}
		}
		return params;
	}
	
	public String toJsonString() {
		return GsonUtil.gson().toJson(jsonParams);
	}
	
	
}
