/*
 * Stand-in for the host's string helpers.
 */
package cn.uc.gamesdk.utils.text;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** Null-safe: two nulls are equal, a null and a string are not. */
    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The text, or "" for null. */
    public static String ensureNotNull(String text) {
        return text == null ? "" : text;
    }
}
