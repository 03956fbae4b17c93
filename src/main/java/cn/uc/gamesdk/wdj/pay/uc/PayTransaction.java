/*
 * Abstract base for a payment step that keeps the given Context and PayParam for subclasses, which
 * define how start and stop run.
 */
package cn.uc.gamesdk.wdj.pay.uc;

import android.content.Context;

import cn.uc.gamesdk.wdj.pay.PayParam;

public abstract class PayTransaction {
	protected final Context mContext;
	protected final PayParam mPayParam;
	
	public PayTransaction(Context context, PayParam payParam) {
		mContext = context;
		mPayParam = payParam;
	}
	
	/**
	 * 开始事务
	 */
	public abstract void start();
	
	/**
	 * 停止事务
	 */
	public abstract void stop();
}
