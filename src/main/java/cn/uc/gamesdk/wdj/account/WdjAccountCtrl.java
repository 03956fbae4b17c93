/*
 * Drives a two-stage login. When the essential permission request finishes, WdjAccount logs in;
 * its success hands the login data to AliAccount, and that success starts real-name authentication
 * before the final result is published. The nested pipeline subscribes to the events both accounts
 * publish and turns a failure in either stage into a failure callback. The controller owns both
 * accounts and the pipeline, and destroys the pipeline in finalize.
 */
package cn.uc.gamesdk.wdj.account;

import android.Manifest;
import android.os.Bundle;

import cn.ninegame.genericframework.basic.IResultListener;

import cn.uc.gamesdk.bridge.permission.PermissionResultCallbackBridge;
import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.permission.PermissionStat;
import cn.uc.gamesdk.lib.permission.PermissionUtils;
import cn.uc.gamesdk.lib.vm.event.GlobalEventPipeline;
import cn.uc.gamesdk.lib.vm.event.Subscribe;
import cn.uc.gamesdk.shell.even.EventPublisher;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.account.ali.AliAccount;
import cn.uc.gamesdk.wdj.account.data.ILoginData;
import cn.uc.gamesdk.wdj.account.wdj.WdjAccount;
import cn.uc.gamesdk.wdj.consts.WdjStatBizConst;
import cn.uc.gamesdk.wdj.event.EventConsts;
import cn.uc.gamesdk.wdj.realname.RealNameAuthProxy;

public class WdjAccountCtrl {
	private static final String[] ESSENTIAL_PERMISSIONS = { Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS, Manifest.permission.GET_ACCOUNTS };
	private static final String CLASS_NAME = WdjAccountCtrl.class.getSimpleName();
	private IAccount mWdjAccount = null;
	private IAccount mAliAccount = null;
	private WdjAccountPipeline mEventPipeline = null;

	public WdjAccountCtrl() {
		mEventPipeline = new WdjAccountPipeline();
		mWdjAccount = new WdjAccount();
		mAliAccount = new AliAccount();
	}

	/**
	 * 登录
	 */
	public void login() {
		UCLog.debug(CLASS_NAME, "login", "call login");
		SDKParams params = new SDKParams();
		params.put("flag", 301989888);
		PermissionResultCallbackBridge perCallBack = new PermissionResultCallbackBridge() {

			@Override
			public void onGranted(String permission) {
			}

			@Override
			public void onDenied(String permission) {
			}

			// Login starts when the request finishes, whether each permission was granted or
			// denied, since both per-permission callbacks are empty.
			@Override
			public void finished(Bundle data) {
				mWdjAccount.login(null);
			}
		};
		PermissionUtils.requestPermissionsForResult(ESSENTIAL_PERMISSIONS, perCallBack, params, PermissionStat.INIT_SCENE);

	}

	/**
	 * 注销
	 */
	public void logout() {
		UCLog.debug(CLASS_NAME, "logout", "call logout");
		// Only WdjAccount is logged out here; AliAccount follows when the pipeline receives event
		// 5003.
		mWdjAccount.logout();
	}

	public String getSid() {
		return AccountBaseInfo.instance().currentSID();
	}

	public void syncAccountHistory() {
		// Builds a fresh merger on each call, so no merge state is kept between calls.
		new HistorySynchor().sync();
	}

	private void callbackLogin(boolean isSucc) {
		if (isSucc) {
			// Success carries the current sid from AccountBaseInfo, which AliAccount stores before
			// it publishes event 6001 that leads here.
			EventPublisher.instance().publish(4, new Object[] { this.getSid() });
		} else {
			EventPublisher.instance().publish(5, new Object[] { "登录失败" });
		}

		// 上报登录结果统计
		StatInfo.obtain().setBizResult(isSucc).setBizId(WdjStatBizConst.LOGIN_BACK).send();
	}

	@Override
	protected void finalize() {
		if (mEventPipeline != null) {
			mEventPipeline.destroy();
		}
		mEventPipeline = null;
	}

	private void invokeRealNameAuthenticate() {
		RealNameAuthProxy.startAuthentication("login", false, new IResultListener() {
			@Override
			public void onResult(Bundle result) {
				// The result is not examined; login is reported as successful once authentication
				// calls back.
				callbackLogin(true);
			}
			
		});
	}

	// ----------------------------------------------------------------
	// 事件管道
	// ----------------------------------------------------------------
	protected class WdjAccountPipeline extends GlobalEventPipeline {
		public WdjAccountPipeline() {
			// Registers the annotated methods below as subscribers to their event ids.
			scanGlobalSubscriber(this);
		}

		@Subscribe(eventID = EventConsts.WDJ_ACCOUNT_SUCC, on = 4)
		private void onWdjLoginSucc(ILoginData data) {
			UCLog.debug(CLASS_NAME, "WdjAccountPipeline", "wdj login succ");
			StatInfo.obtain().setBizId(WdjStatBizConst.WDJ_LOGIN_BACK).setBizResult(true).send();
			StatInfo.obtain().setBizId(WdjStatBizConst.ALI_LOGIN_INVOKE).setBizResult(true).send();
			// Success of the first stage starts the second: the same login data goes to
			// AliAccount.
			mAliAccount.login(data);
		}

		@Subscribe(eventID = EventConsts.WDJ_ACCOUNT_FAIL, on = 0)
		private void onWdjLoginFail() {
			UCLog.debug(CLASS_NAME, "WdjAccountPipeline", "wdj login fail");
			StatInfo.obtain().setBizId(WdjStatBizConst.WDJ_LOGIN_BACK).setBizResult(false).send();
			callbackLogin(false);
		}

		@Subscribe(eventID = EventConsts.ALI_ACCOUNT_SUCC, on = 0)
		private void onAliLoginSucc(String sid) {
			UCLog.debug(CLASS_NAME, "WdjAccountPipeline", "alisdk login succ: sid");
			StatInfo.obtain().setBizId(WdjStatBizConst.ALI_LOGIN_BACK).setBizResult(true).send();
			// The sid argument is not used; the final callback reads the sid from AccountBaseInfo.
			invokeRealNameAuthenticate();
		}

		@Subscribe(eventID = EventConsts.ALI_ACCOUNT_FAIL, on = 0)
		private void onAliLoginFail() {
			UCLog.debug(CLASS_NAME, "WdjAccountPipeline", "alisdk login fail");
			StatInfo.obtain().setBizId(WdjStatBizConst.ALI_LOGIN_BACK).setBizResult(false).send();
			callbackLogin(false);
		}

		@Subscribe(eventID = EventConsts.WDJ_ACCOUNT_LOGOUT)
		private void onWdjLogout() {
			// A wdj logout also clears the AliAccount session before the outside listener is
			// notified.
			mAliAccount.logout();// 注销
			EventPublisher.instance().publish(13, new Object[] {});
		}
	}

}
