/*
 * Stand-in for the host's system config: get(clazz) parses the JSON of the setting
 * "config." + <@ConfigObj name> with GsonUtil.gson() into clazz, or gives a new instance of clazz
 * when that setting is absent or empty.
 */
package cn.uc.gamesdk.lib.config;

import cn.uc.gamesdk.lib.json.GsonUtil;

import standin.Settings;

import java.lang.reflect.Constructor;

public final class SystemConfig {
    private static final SystemConfig sInstance = new SystemConfig();

    private SystemConfig() {
    }

    public static SystemConfig instance() {
        return sInstance;
    }

    public Object get(Class<?> clazz) {
        ConfigObj config = clazz.getAnnotation(ConfigObj.class);
        String json = config == null ? null : Settings.get("config." + config.value());
        if (json != null && !json.trim().isEmpty()) {
            return GsonUtil.gson().fromJson(json, clazz);
        }
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }
}
