/*
 * Stand-in for the host's global event bus. publish delivers the data to every registered
 * subscriber method of that event id, in the order they were registered: a method with one
 * parameter gets the data, one with none gets nothing. Subscribe.on picks the thread (0 the
 * publishing thread, 1 the main thread, other values a background thread). An exception in a
 * subscriber is logged, not thrown. Subscribers are held weakly, so an object that nothing else
 * keeps stops receiving once it is collected; GlobalEventPipeline registers and unregisters them.
 */
package cn.uc.gamesdk.lib.vm.event;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.uc.gamesdk.lib.task.NetworkTaskPool;
import cn.uc.gamesdk.utils.Looper.UIHandler;

public final class GlobalEventPublisher {
    private static final String TAG = "GlobalEventPublisher";
    private static final GlobalEventPublisher sInstance = new GlobalEventPublisher();

    private final List<Subscriber> mSubscribers = new CopyOnWriteArrayList<Subscriber>();

    private GlobalEventPublisher() {
    }

    public static GlobalEventPublisher instance() {
        return sInstance;
    }

    public void publish(int eventID, Object data) {
        for (Subscriber subscriber : mSubscribers) {
            Object target = subscriber.mTarget.get();
            if (target == null) {
                mSubscribers.remove(subscriber);
            } else if (subscriber.mEventID == eventID) {
                deliver(subscriber, target, data);
            }
        }
    }

    /** Registers method (accessible already) of target for the event id and thread in subscribe. */
    void register(Object target, Method method, Subscribe subscribe) {
        mSubscribers.add(new Subscriber(target, method, subscribe.eventID(), subscribe.on()));
    }

    /** Removes every subscriber method of target. */
    void unregister(Object target) {
        for (Subscriber subscriber : mSubscribers) {
            Object registered = subscriber.mTarget.get();
            if (registered == null || registered == target) {
                mSubscribers.remove(subscriber);
            }
        }
    }

    private void deliver(final Subscriber subscriber, final Object target, final Object data) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                invoke(subscriber.mMethod, target, data);
            }
        };
        if (subscriber.mOn == 0) {
            call.run();
        } else if (subscriber.mOn == 1) {
            UIHandler.post(call);
        } else {
            NetworkTaskPool.execute(call);
        }
    }

    private static void invoke(Method method, Object target, Object data) {
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(target);
            } else {
                method.invoke(target, data);
            }
        } catch (InvocationTargetException e) {
            Log.e(TAG, "subscriber " + method + " failed", e.getCause());
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Log.e(TAG, "cannot deliver to subscriber " + method, e);
        }
    }

    private static final class Subscriber {
        final WeakReference<Object> mTarget;
        final Method mMethod;
        final int mEventID;
        final int mOn;

        Subscriber(Object target, Method method, int eventID, int on) {
            mTarget = new WeakReference<Object>(target);
            mMethod = method;
            mEventID = eventID;
            mOn = on;
        }
    }
}
