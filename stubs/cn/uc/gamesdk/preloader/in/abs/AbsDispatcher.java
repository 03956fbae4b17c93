/*
 * Stand-in for the host preloader's base dispatcher. Subclasses fill mContext and mApiMapping (API
 * id to handler class) and then call init(), which starts the host's activity tracking. invoke
 * creates the mapped handler through its (Context) constructor with mContext and returns what its
 * ICall.call returns; an unmapped id gives null.
 */
package cn.uc.gamesdk.preloader.in.abs;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.preloader.in.iface.ICall;
import cn.uc.gamesdk.utils.activity.ActivityDetector;

public abstract class AbsDispatcher {
    protected Context mContext;
    protected SparseArray<Class<?>> mApiMapping;

    protected void init() {
        ActivityDetector.track((Application) mContext.getApplicationContext());
    }

    public Bundle invoke(int api, Bundle bundle, Context context, UCCallbackListener<?> listener) {
        Class<?> handlerClass = mApiMapping == null ? null : mApiMapping.get(api);
        if (handlerClass == null) {
            return null;
        }
        ICall handler;
        try {
            handler = (ICall) handlerClass.getConstructor(Context.class).newInstance(mContext);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the handler of api " + api, e);
        }
        return handler.call(api, bundle, context, listener);
    }
}
