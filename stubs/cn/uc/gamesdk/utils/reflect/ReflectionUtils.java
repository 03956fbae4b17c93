/*
 * Stand-in for the host's reflection helpers. Access checks are lifted, so private fields work;
 * failures are logged and give null (getFieldValue) or leave the field as it was (setField).
 */
package cn.uc.gamesdk.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public final class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    private ReflectionUtils() {
    }

    /**
     * The value of the first field, declared by the object's class or else by its nearest
     * superclass, whose name is one of names (earlier names first within a class); null when
     * there is none.
     */
    public static Object getFieldValue(Object object, String[] names) {
        if (object == null || names == null) {
            return null;
        }
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (String name : names) {
                Field field;
                try {
                    field = type.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    return field.get(object);
                } catch (IllegalAccessException | RuntimeException e) {
                    Log.w(TAG, "cannot read " + field, e);
                    return null;
                }
            }
        }
        return null;
    }

    public static void setField(Object object, Field field, Object value) {
        try {
            field.setAccessible(true);
            field.set(object, value);
        } catch (IllegalAccessException | RuntimeException e) {
            Log.w(TAG, "cannot set " + field, e);
        }
    }
}
