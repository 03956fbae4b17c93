/*
 * Runs one payment. The constructor turns SDKParams into PayParams and builds a PayTask that
 * requests an order. start shows a progress dialog and sends that request. orderCallback hands a
 * created order to WdjPayTask to open the Wandou payment, and payCallback turns the outcome into a
 * pay-success or pay-failure event. payParams gains the order response along the way.
 * progressDialog is touched only in tasks posted to the UI thread.
 */
package cn.uc.gamesdk.wdj.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import cn.uc.gamesdk.lib.callback.UniversalCallback;
import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.util.security.NativeApi;
import cn.uc.gamesdk.shell.even.EventPublisher;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.utils.Looper.UIHandler;
import cn.uc.gamesdk.utils.base.AppContextHelper;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.consts.WdjStatBizConst;
import cn.uc.gamesdk.wdj.pay.gateway.PayResponse;
import cn.uc.gamesdk.wdj.pay.gateway.PayTask;
import cn.uc.gamesdk.wdj.pay.uc.util.CommonVars;

import org.json.JSONObject;

public class PayProcess {

	private static final String TAG = PayProcess.class.getSimpleName();

	private ProgressDialog progressDialog = null;
	private PayParams payParams = null;
	private PayTask payRequest = null;
	private Activity activity;

	static {
		// Runs once when the class loads, before any PayProcess exists, and fills the CommonVars
		// keys from the native bundle.
		Bundle data = new Bundle();
		NativeApi.Initialize(AppContextHelper.appContext(), data,
				AppContextHelper.assets(), AppContextHelper.appContext()
						.getFilesDir().getAbsolutePath());
		CommonVars.PRIVATE_KEY = data
				.getString("m90HXFxcanvas8PMK1w4fCjRc=");
		CommonVars.PUBLIC_KEY = data
				.getString("m90sejqeV9game.comkvH8Yt1n9oQ==");
	}
	
	/**
	 * With null sdkParams no PayTask is built and the result is published immediately with -2;
	 * start then does nothing.
	 */
	public PayProcess(Activity activity, SDKParams sdkParams) {
		Check.d(activity != null);
		this.activity = activity;
		payParams = buildParams(sdkParams);
		if (payParams != null) {
			StatInfo.obtain()
					.setBizId(WdjStatBizConst.PAY_ORDER_INVOKE).setBizResult(true).send();
			payRequest = new PayTask(AppContextHelper.appContext(), payParams,
												orderCallback);
		} else {
			publishResult(-2);
		}

	}

	private PayParams buildParams(SDKParams sdkParams) {
		PayParams payParams = null;
		if (sdkParams != null) {
			payParams = PayParams.fromSdkParams(sdkParams);
			payParams.gameName = AccountBaseInfo.instance().getGameName();
		}
		return payParams;
	}
	
	

	/**
	 * Dialog creation is posted to the UI thread before the request is sent. hideProgress also
	 * posts, so the two run on the UI thread in the order they were posted.
	 */
	public void start() {
		if (null != payRequest) {
			showProgress();
			payRequest.startPay();
		}
	}

	private UniversalCallback<JSONObject> orderCallback = new UniversalCallback<JSONObject>() {
		public void callback(Integer code, JSONObject resp) {
			handleOrder(code, resp);
		}
		public void handleOrder(Integer statuscode, JSONObject resp) {
			UCLog.debug(
					TAG,
					"requestPayOrderId",
					"code:" + statuscode +
					"payResp:" + (resp == null ? null : resp.toString()));
			
			hideProgress();
			
			// Only code 0 counts as a created order. Any other code, or a failed pay launch, falls
			// through to reporting -2.
			boolean succ = statuscode == 0;
			StatInfo.obtain().setBizId(WdjStatBizConst.PAY_ORDER_BACK).setBizResult(succ).send();
			
			if (succ) {
				// This is stored before WdjPayTask is built because its constructor reads the
				// order info from this result.
				payParams.setPayResult(resp);
				StatInfo.obtain().setBizId(WdjStatBizConst.PAY_WDJ_INVOKE).setBizResult(succ).send();
				
				WdjPayTask task = new WdjPayTask(payParams, payCallback);
				if (task.pay(activity)) {
					return;
				} else {
					UCLog.debug(TAG, "requestPayOrderId", "调起快发支付失败");
				}
			}

			payCallback.callback(-2, "error");
		}
	};

	private UniversalCallback<String> payCallback = new UniversalCallback<String>() {
		public void callback(Integer code, String msg) {
			handlePayResult(code, msg);
		}
		public void handlePayResult(final Integer statuscode, String msg) {
			UCLog.debug(TAG, "wdjSdkPayCallback",
					String.format("code=%d,msg=%s", statuscode, msg));
			// publishResult runs on the UI thread whatever thread the callback came from.
			UIHandler.post(new Runnable() {
				@Override
				public void run() {
					publishResult(statuscode);
					StatInfo.obtain().setBizId(WdjStatBizConst.PAY_WDJ_BACK).setBizResult(statuscode == 0).send();
				}
			});

		}

	};

	private void publishResult(int statuscode) {
		Check.d(payParams != null && payParams.getPayResult() != null);
		OrderInfo orderInfo = new OrderInfo();
		if(payParams != null){
			PayResponse result = payParams.getPayResult();
			// The server's trade id and order amount are preferred. Without an order response the
			// code falls back to cpOrderId and amount, so "6" becomes 6.0f. Float.valueOf throws
			// on a non-numeric amount.
			String orderId = result == null ? payParams.cpOrderId : result.tradeId;
			float amount = result == null ? Float.valueOf(payParams.amount) : result.orderAmt;
			orderInfo.setOrderId(orderId);
			orderInfo.setOrderAmount(amount);
			orderInfo.setPayWay(999);
		}
		
		// 7: pay succeeded, 8: pay failed
		EventPublisher.instance().publish(
				statuscode == 0 ? 7 : 8,
				new Object[] { orderInfo });
		StatInfo.obtain().setBizResult(true)
				.setBizId(WdjStatBizConst.PAY_BACK).send();
	}

	private void showProgress() {
		UIHandler.post(new Runnable() {
			@Override
			public void run() {
				progressDialog = ProgressDialog.show(activity, "", "请稍后",
						true, false);
			}
		});
	}

	private void hideProgress() {
		UIHandler.post(new Runnable() {
			@Override
			public void run() {
				// The null check lets a hide that comes with no live dialog do nothing.
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});
	}

}
