/*
 * Stand-in for the host's account-server request: POSTs
 * {"service": name, "data": <object through GsonUtil.gson()>} as JSON to Settings server.url + "api"
 * and turns the answer {"code", "msg", "data"} into a Response (code -1 on any failure).
 */
package cn.uc.gamesdk.lib.network.ok;

import cn.uc.gamesdk.lib.json.GsonUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.Settings;

import java.nio.charset.StandardCharsets;

public class SDKHttpRequest {
    private final String mService;
    private Object mData;

    private SDKHttpRequest(String service) {
        mService = service;
    }

    public static SDKHttpRequest thisService(String service) {
        return new SDKHttpRequest(service);
    }

    public SDKHttpRequest jsonData(Object data) {
        mData = data;
        return this;
    }

    public Response post() {
        JsonObject request = new JsonObject();
        request.addProperty("service", mService);
        request.add("data", GsonUtil.gson().toJsonTree(mData));
        try {
            byte[] answer = OkRequest.post(Settings.get("server.url") + "api",
                    "application/json; charset=UTF-8",
                    request.toString().getBytes(StandardCharsets.UTF_8));
            if (answer == null) {
                return new Response(-1, null);
            }
            JsonObject body = JsonParser.parseString(new String(answer, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            JsonElement data = body.get("data");
            return new Response(body.get("code").getAsInt(),
                    data != null && data.isJsonObject() ? data.getAsJsonObject() : null);
        } catch (Exception e) {
            // Network failures and malformed answers both count as a failed call.
            return new Response(-1, null);
        }
    }
}
