package cn.uc.gamesdk.wdj.pay.uc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * request构建器
 *
 */
public interface RequestBuilder {
	/**
	 * 
	 * @return service
	 */
	String service();

	/**
	 * 被加密的request
	 */
	void buildRequestParams(JSONObject secureParam) throws JSONException;

	/**
	 * 
	 * @return security mode
	 */
	String secureMode();
}
