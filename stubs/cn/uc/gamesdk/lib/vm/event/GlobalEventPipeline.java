/*
 * Stand-in for the host's base class of global event pipelines: scanGlobalSubscriber registers
 * every @Subscribe method (private ones too) that the target's class declares with
 * GlobalEventPublisher; destroy unregisters all targets scanned so far. A method with more than
 * one parameter cannot be a subscriber and is skipped with a warning.
 */
package cn.uc.gamesdk.lib.vm.event;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalEventPipeline {
    private static final String TAG = "GlobalEventPipeline";

    private final List<Object> mTargets = new CopyOnWriteArrayList<Object>();

    protected void scanGlobalSubscriber(Object target) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null) {
                continue;
            }
            if (method.getParameterTypes().length > 1) {
                Log.w(TAG, "subscriber " + method + " has more than one parameter, skipped");
                continue;
            }
            method.setAccessible(true);
            GlobalEventPublisher.instance().register(target, method, subscribe);
        }
        mTargets.add(target);
    }

    public void destroy() {
        for (Object target : mTargets) {
            GlobalEventPublisher.instance().unregister(target);
        }
        mTargets.clear();
    }
}
