/*
 * Launches the Wandou SDK payment for an order already created on the server. It reads the
 * description, amount in fen, item count and trade number from the order info in PayParams, and
 * maps the SDK's success and failure to codes 0 and -2 on the given callback.
 */
package cn.uc.gamesdk.wdj.pay;

import android.app.Activity;

import cn.uc.gamesdk.lib.callback.UniversalCallback;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.wdj.commanders.WdjApiBridge;
import cn.uc.gamesdk.wdj.pay.gateway.PayResponse;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.model.PayResult;

/**
 * 调起快发支付
 */
public class WdjPayTask {
	
	private UniversalCallback<String> callback;
	private PayResponse.OrderInfo orderInfo;
	
	public WdjPayTask(PayParams payParams, UniversalCallback<String> callback) {
		this.callback = callback;
		// The pay result must already be set on payParams, since getPayResult is dereferenced
		// here.
		this.orderInfo = payParams.getPayResult().getOrderInfo();
		Check.d(orderInfo != null, "支付下单有误");
	}
	
	public boolean pay(Activity activity) {
		
		WandouGamesApi wandouApi = WdjApiBridge.instance().getSdk();
		
		wandouApi.pay(activity, orderInfo.orderDesc, orderInfo.moneyInFen, orderInfo.itemCount, orderInfo.outTradeNo,
				new OnPayFinishedListener() {
					@Override
					public void onPaySuccess(PayResult payResult) {
						callback.callback(0, "支付成功");
					}

					@Override
					public void onPayFail(PayResult payResult) {
						callback.callback(-2, "支付失败");
					}
				});

		// Returns true once the SDK call returns; the actual outcome arrives only through the
		// listener.
		return true;
	}
	

}
