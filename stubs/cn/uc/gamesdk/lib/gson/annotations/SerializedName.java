/*
 * Stand-in for the host's Gson annotation that gives a field its JSON name; GsonUtil.gson()
 * names fields by it.
 */
package cn.uc.gamesdk.lib.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedName {
    String value();
}
