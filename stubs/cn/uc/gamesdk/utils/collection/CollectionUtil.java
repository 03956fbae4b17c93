/*
 * Stand-in for the host's collection helpers.
 */
package cn.uc.gamesdk.utils.collection;

import java.util.List;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    /** The first element, or null for a null or empty list. */
    public static <T> T head(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
