/*
 * Stand-in for the host's Gson annotation that marks a field for JSON; GsonUtil.gson() skips
 * every field without it.
 */
package cn.uc.gamesdk.lib.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
}
