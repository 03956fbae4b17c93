package cn.uc.gamesdk.wdj.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.param.SDKParams;
import cn.uc.gamesdk.preloader.in.abs.AbsCommander;
import cn.uc.gamesdk.preloader.in.iface.ICall;
import cn.uc.gamesdk.wdj.R;

/**
 * Routes the API ids mapped in Dispatcher to WandouSdk.
 */
public class WdjCommander extends AbsCommander implements ICall {

	public WdjCommander(Context ctx) {
		super(ctx);
	}

	@Override
	public Bundle call(int api, Bundle bundle, Context context,
			UCCallbackListener<?> ucCallbackListener) {
		final SDKParams params = this.readParams(bundle);
		// A Context that is not an Activity is ignored, and the call returns null.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			switch (api) {

			case R.string.func_init:
				WandouSdk.getInstance().init(activity);
				break;
			case R.string.func_account_login:
				WandouSdk.getInstance().login(activity);
				break;
			case R.string.func_account_logout:
				WandouSdk.getInstance().logout(activity);
				break;
			// This is the only API that returns a Bundle; it is null when no sid is present.
			case R.string.func_account_get_current_sid:
				Bundle resultBundle = WandouSdk.getInstance().getSidBundle();
				return resultBundle;
			case R.string.func_pay:
				WandouSdk.getInstance().pay(activity, params);
				break;
			case R.string.func_unplug:
				WandouSdk.getInstance().exit(activity);
				break;
			case R.string.func_submit_extend_data:
				WandouSdk.getInstance().submitExtendData(activity, params);
				break;
			}
		}
		// Unhandled ids and all other APIs end up here and return null.
		return null;
	}
}
