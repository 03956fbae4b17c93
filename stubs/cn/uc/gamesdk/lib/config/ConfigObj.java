/*
 * Stand-in for the host's annotation that names the system config a class is read from.
 */
package cn.uc.gamesdk.lib.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConfigObj {
    String value();
}
