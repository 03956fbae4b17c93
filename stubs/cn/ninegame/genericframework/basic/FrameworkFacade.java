/*
 * Stand-in for the host framework's message bus, with the two host services the plug-in asks:
 * "get_syscfg" answers a host config value from settings config.<name>, and
 * "start_real_name_authenticate" (the host's real-name check) keeps the last params for a test to
 * read and answers code 1, no check needed.
 */
package cn.ninegame.genericframework.basic;

import android.os.Bundle;

import standin.Settings;

public final class FrameworkFacade {
    /** The result code of the real-name check: no check needed. */
    public static final int REAL_NAME_NO_NEED = 1;
    /** The params of the last real-name request, or null. */
    public static volatile Bundle lastRealNameParams;

    private FrameworkFacade() {
    }

    /** Answers "get_syscfg"; any other message has no receiver here and gives null. */
    public static Bundle sendMessageSync(String name, Bundle data) {
        if (!"get_syscfg".equals(name)) {
            return null;
        }
        String configName = data == null ? null : data.getString("config_request_name");
        String value = configName == null ? null : Settings.get("config." + configName, null);
        Bundle result = new Bundle();
        if (value == null) {
            result.putInt("code", 0);
        } else {
            Bundle config = new Bundle();
            config.putString("config_response_value", value);
            result.putInt("code", 1);
            result.putBundle("data", config);
        }
        return result;
    }

    /** Answers "start_real_name_authenticate"; any other message has no receiver here. */
    public static void sendMessageForResult(String name, Bundle params, IResultListener listener) {
        if (!"start_real_name_authenticate".equals(name)) {
            return;
        }
        lastRealNameParams = params;
        Bundle result = new Bundle();
        result.putInt("code", REAL_NAME_NO_NEED);
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
