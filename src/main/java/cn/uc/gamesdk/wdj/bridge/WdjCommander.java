/*
 * Adapts the dispatcher's generic call to WdjApiBridge. It reads SDKParams from the Bundle and
 * acts only when the context is an Activity; otherwise nothing runs. Only the sid lookup returns a
 * Bundle. Every other case, any unmatched id (the floater-create and logout-callback ids that
 * Dispatcher maps), and every non-Activity context yield null.
 */
package cn.uc.gamesdk.wdj.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.preloader.in.abs.AbsCommander;
import cn.uc.gamesdk.preloader.in.iface.ICall;
import cn.uc.gamesdk.wdj.R;
import cn.uc.gamesdk.wdj.commanders.WdjApiBridge;

/**
 * Routes the API ids mapped in Dispatcher to WdjApiBridge.
 */
public class WdjCommander extends AbsCommander implements ICall {

	public WdjCommander(Context ctx) {
		super(ctx);
	}

	@Override
	public Bundle call(int api, Bundle bundle, Context context,
			UCCallbackListener<?> ucCallbackListener) {
		// Parsed before the Activity check, so params are read even when nothing is dispatched.
		final SDKParams params = this.readParams(bundle);
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			switch (api) {

			case R.string.func_init:
				WdjApiBridge.instance().init(activity);
				break;
			case R.string.func_account_login:
				WdjApiBridge.instance().login(activity);
				break;
			case R.string.func_account_logout:
				WdjApiBridge.instance().logout(activity);
				break;
			// The only case that returns straight from the switch, skipping the final return null.
			case R.string.func_account_get_current_sid:
				return WdjApiBridge.instance().getSid();
			case R.string.func_pay:
				WdjApiBridge.instance().pay(activity, params);
				break;
			case R.string.func_unplug:
				WdjApiBridge.instance().exit(activity);
				break;
			case R.string.func_submit_extend_data:
				WdjApiBridge.instance().postInformation(activity, params);
				break;
			}
		}
		return null;
	}
}
