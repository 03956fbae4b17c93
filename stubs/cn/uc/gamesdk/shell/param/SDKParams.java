/*
 * Stand-in for the game-facing SDK's parameter map, which the host passes to the plug-in
 * serialized in a Bundle.
 */
package cn.uc.gamesdk.shell.param;

import java.io.Serializable;
import java.util.HashMap;

public class SDKParams implements Serializable {
    private static final long serialVersionUID = 1L;

    private final HashMap<String, Object> mValues = new HashMap<String, Object>();

    public void put(String key, Object value) {
        mValues.put(key, value);
    }

    /** The value under key (cast to the caller's type), or defaultValue when the key is absent. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        return mValues.containsKey(key) ? (T) mValues.get(key) : defaultValue;
    }

    public boolean contains(String key) {
        return mValues.containsKey(key);
    }
}
