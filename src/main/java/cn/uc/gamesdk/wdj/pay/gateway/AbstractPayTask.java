/*
 * Base for a payment flow that keeps the context and order parameters for subclasses, which start
 * the flow with startPay and stop it with cancel.
 */
package cn.uc.gamesdk.wdj.pay.gateway;

import android.content.Context;

import cn.uc.gamesdk.wdj.pay.PayParams;

public abstract class AbstractPayTask {
    protected final Context context;
    protected final PayParams payParam;

    public AbstractPayTask(Context context, PayParams payParam) {
        this.context = context;
        this.payParam = payParam;
    }

    public abstract void startPay();

    public abstract void cancel();
}
