/*
 * Holds the sid for a refresh request and turns it into an org.json JSONObject by building a Gson
 * tree of the object and reparsing its JSON text.
 */
package cn.uc.gamesdk.wdj.account.ali.sid;

import cn.uc.gamesdk.lib.data.IJSONObject;
import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.lib.json.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新请求参数数据对象实体。
 *
 */
public class RefreshLoginData implements IJSONObject {
	@SerializedName("sid")
	@Expose
	String sid;

	@Override
	public JSONObject toJsonObject() {
		JsonObject json_ob = GsonUtil.toJsonTree(this);
		JSONObject jo = null;
		try {
			// If the text cannot be parsed, the stack trace is printed and null is returned.
			jo = new JSONObject(GsonUtil.gson().toJson(json_ob));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
	
}
