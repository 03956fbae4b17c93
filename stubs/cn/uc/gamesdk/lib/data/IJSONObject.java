/*
 * Stand-in for the host's interface of objects that render themselves as an org.json object.
 */
package cn.uc.gamesdk.lib.data;

import org.json.JSONObject;

public interface IJSONObject {
    JSONObject toJsonObject();
}
