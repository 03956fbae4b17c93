/*
 * Stand-in for the host framework's annotation that marks a module's application class.
 */
package cn.ninegame.genericframework.basic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterModuleApp {
}
