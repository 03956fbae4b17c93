/*
 * Stand-in for the host's JSON object type: a thin wrapper around a com.google.gson.JsonObject.
 * GsonUtil.gson() writes and reads it as that plain JSON object.
 */
package cn.uc.gamesdk.lib.gson;

import com.google.gson.JsonElement;

public class JsonObject {
    private final com.google.gson.JsonObject mObject;

    public JsonObject() {
        this(new com.google.gson.JsonObject());
    }

    public JsonObject(com.google.gson.JsonObject object) {
        mObject = object;
    }

    /** The wrapped Gson object. */
    public com.google.gson.JsonObject unwrap() {
        return mObject;
    }

    public void addProperty(String property, String value) {
        mObject.addProperty(property, value);
    }

    public JsonElement get(String memberName) {
        return mObject.get(memberName);
    }

    /** Compact JSON text. */
    @Override
    public String toString() {
        return mObject.toString();
    }
}
