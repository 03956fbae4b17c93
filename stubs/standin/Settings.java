/*
 * Stand-in support: every outside value that the stand-ins need (the stand-in server's port and
 * address, the channel appKey and secretKey, the channel player, host config values, key pairs)
 * comes from one properties file, stubs/settings.properties, or from the file that the system
 * property "wdj.settings" names. A value may name another as ${key}. set() changes a value for
 * this process only.
 */
package standin;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public final class Settings {
    private static final Properties sValues = load();

    private Settings() {
    }

    private static Properties load() {
        Properties values = new Properties();
        String file = System.getProperty("wdj.settings", "stubs/settings.properties");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            values.load(reader);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read settings " + file, e);
        }
        return values;
    }

    /** The value under key with every ${other} resolved, or null when the key is not set. */
    public static synchronized String get(String key) {
        String value = sValues.getProperty(key);
        if (value == null) {
            return null;
        }
        int start;
        while ((start = value.indexOf("${")) >= 0) {
            int end = value.indexOf('}', start);
            String inner = get(value.substring(start + 2, end));
            value = value.substring(0, start) + (inner == null ? "" : inner) + value.substring(end + 1);
        }
        return value;
    }

    public static String get(String key, String fallback) {
        String value = get(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public static int getInt(String key, int fallback) {
        String value = get(key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    /** Keys that start with prefix, in no fixed order. */
    public static synchronized java.util.Set<String> keys(String prefix) {
        java.util.Set<String> keys = new java.util.HashSet<String>();
        for (String key : sValues.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** Sets a value for this process; null removes it. */
    public static synchronized void set(String key, String value) {
        if (value == null) {
            sValues.remove(key);
        } else {
            sValues.setProperty(key, value);
        }
    }
}
