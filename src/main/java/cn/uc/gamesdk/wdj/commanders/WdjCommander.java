/*
 * Dispatches framework messages, by their registered names, to the shared WdjApiBridge. Init and
 * unplug use the cached shell activity. The other handlers take the activity from the message
 * context and do nothing when it is missing. Pay and extend-data messages also need an "sdkParams"
 * entry in the bundle data, otherwise they are ignored. Only the SID query returns a value.
 */
package cn.uc.gamesdk.wdj.commanders;

import android.app.Activity;
import android.os.Bundle;

import cn.ninegame.genericframework.basic.GMessage;
import cn.ninegame.genericframework.basic.GundamCommander;
import cn.ninegame.genericframework.basic.IMessageContext;
import cn.ninegame.genericframework.basic.RegisterMessage;
import cn.uc.gamesdk.lib.activity.ActivityCache;
import cn.uc.gamesdk.shell.param.SDKParams;

public class WdjCommander extends GundamCommander {

	@RegisterMessage(name="wdj_sdk_init")
	public void sdkInit(GMessage message) {
        // The bridge's init requires this cached activity to be non-null and must be called off
        // the UI thread.
        Activity activity = (Activity) ActivityCache.shellActivityCache;
		WdjApiBridge.instance().init(activity);
	}
	
	@RegisterMessage(name="wdj_account_login")
	public void accountLogin(GMessage message) {
		IMessageContext messageContext = message.messageContext;
		if (messageContext != null && messageContext.getActivity() != null) {
			  WdjApiBridge.instance().login(messageContext.getActivity());
		}
	}
	
	@RegisterMessage(name="wdj_account_logout")
	public void accountLogout(GMessage message) {
		IMessageContext messageContext = message.messageContext;
		if (messageContext != null && messageContext.getActivity() != null) {
			WdjApiBridge.instance().logout(messageContext.getActivity());
		}
	}
	
	@RegisterMessage(name="wdj_account_get_current_sid")
	public Bundle accountGetCurrentSdi(GMessage message) {
		IMessageContext messageContext = message.messageContext;
		if (messageContext != null && messageContext.getActivity() != null) {
			 // The bridge returns null when no SID exists, so callers get null both for a missing
			 // context and for no session.
			 return WdjApiBridge.instance().getSid();
		}
		return null;
	}
	
	@RegisterMessage(name="wdj_pay")
	public void pay(GMessage message)
	{
		IMessageContext messageContext = message.messageContext;
		// The serialized SDKParams are read only when the key exists; otherwise the message is
		// ignored without feedback.
		if (messageContext != null && messageContext.getActivity() != null && message.bundleData.containsKey("sdkParams")) {
			SDKParams sdkParams= (SDKParams) message.bundleData.getSerializable("sdkParams");
			WdjApiBridge.instance().pay(messageContext.getActivity(), sdkParams);
		}
	}
	
	@RegisterMessage(name="wdj_submit_extend_data")
	public void submitExtendData(GMessage message) {
		IMessageContext messageContext = message.messageContext;
		if (messageContext != null && messageContext.getActivity() != null && message.bundleData.containsKey("sdkParams")) {
			SDKParams sdkParams = (SDKParams) message.bundleData.getSerializable("sdkParams");
			WdjApiBridge.instance().postInformation(messageContext.getActivity(), sdkParams);
		}
	}
	
	@RegisterMessage(name="wdj_unplug")
	public void unplugin(GMessage message) {
        Activity activity = (Activity) ActivityCache.shellActivityCache;
		// The bridge's exit requires a prior successful init, or its coreSdk check fails.
		WdjApiBridge.instance().exit(activity);
	}
	
}
