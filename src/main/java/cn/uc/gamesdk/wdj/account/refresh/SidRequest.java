/*
 * Request body for the session refresh call, carrying only the sid.
 */
package cn.uc.gamesdk.wdj.account.refresh;

import cn.uc.gamesdk.lib.data.IJSONObject;
import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.lib.json.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SidRequest implements IJSONObject {
    @Expose
    @SerializedName("sid")
    String sid;

    public JSONObject toJsonObject() {
        JsonObject jsonObj = GsonUtil.toJsonTree(this);
        JSONObject ret = null;
        try {
            // Turns the Gson tree into text and parses it again as an org.json JSONObject; on a
            // JSONException the trace is printed and null is returned.
            ret = new JSONObject(GsonUtil.gson().toJson(jsonObj));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
