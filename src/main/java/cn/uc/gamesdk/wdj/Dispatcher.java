/*
 * Keeps one process-wide dispatcher whose table maps API ids (R.string ids of function names) to a
 * handler class; all nine entries point at WdjCommander. createInstance builds it once, fills the
 * table, then runs AbsDispatcher's init.
 */
package cn.uc.gamesdk.wdj;

import android.content.Context;
import android.util.SparseArray;

import cn.uc.gamesdk.preloader.in.abs.AbsDispatcher;
import cn.uc.gamesdk.preloader.in.iface.IDispatcher;
import cn.uc.gamesdk.preloader.in.iface.InnerDispatcher;
import cn.uc.gamesdk.wdj.bridge.WdjCommander;

public class Dispatcher extends AbsDispatcher implements IDispatcher, InnerDispatcher {

	private static volatile Dispatcher instance=null;

	private Dispatcher(Context ctx) {
		mContext = ctx;

		mApiMapping = new SparseArray<Class<?>>();

		mApiMapping.append(R.string.func_init, WdjCommander.class);
		mApiMapping.append(R.string.func_unplug, WdjCommander.class);

		mApiMapping.append(R.string.func_account_login, WdjCommander.class);
		mApiMapping.append(R.string.func_account_logout, WdjCommander.class);
		mApiMapping.append(R.string.func_account_get_current_sid, WdjCommander.class);

		mApiMapping.append(R.string.func_floater_create, WdjCommander.class);

		mApiMapping.append(R.string.func_pay, WdjCommander.class);

		mApiMapping.append(R.string.func_account_set_logout_callback, WdjCommander.class);
		
		mApiMapping.append(R.string.func_submit_extend_data, WdjCommander.class);

		this.init();

	}

	/**
	 * Returns null until createInstance has run.
	 */
	public final static InnerDispatcher getInstance() {

		return instance;
	}

	/**
	 * Double-checked locking on a volatile field: a later call, even with another Context, gets
	 * the first instance back unchanged.
	 */
	public final static IDispatcher createInstance(Context ctx) {
		if(instance==null){
			synchronized(Dispatcher.class){
				if(instance==null){
					instance=new Dispatcher(ctx);
				}
			}
		}
		return instance;
	}

}
