/*
 * Stand-in for the host's annotation of a global event subscriber method. on() picks the thread of
 * delivery: 0 the publishing thread, 1 the main thread, any other value a background thread.
 */
package cn.uc.gamesdk.lib.vm.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int eventID();

    int on() default 0;
}
