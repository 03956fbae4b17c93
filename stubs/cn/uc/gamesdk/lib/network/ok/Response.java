/*
 * Stand-in for the host's account-server answer: the code (1 means success, -1 a network
 * failure) and the data object, which get() parses through GsonUtil.gson().
 */
package cn.uc.gamesdk.lib.network.ok;

import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.json.GsonUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class Response {
    private final int mCode;
    private final com.google.gson.JsonObject mData;

    Response(int code, com.google.gson.JsonObject data) {
        mCode = code;
        mData = data;
    }

    public boolean success() {
        return mCode == 1;
    }

    public int code() {
        return mCode;
    }

    /** The answer's data object, or null when it had none. */
    public JsonObject data() {
        return mData == null ? null : new JsonObject(mData);
    }

    /** The data parsed into clazz, or null when absent or not parseable. */
    public <T> T get(Class<T> clazz) {
        return clazz.cast(get(null, clazz));
    }

    /** The data member under key (null: the whole data) parsed into type, or null. */
    public Object get(String key, Type type) {
        JsonElement element = mData == null ? null : key == null ? mData : mData.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        try {
            return GsonUtil.gson().fromJson(element, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
