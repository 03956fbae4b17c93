/*
 * Stand-in for the host framework's annotation that registers a commander method as the handler
 * of the message with the given name.
 */
package cn.ninegame.genericframework.basic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RegisterMessage {
    String name();
}
