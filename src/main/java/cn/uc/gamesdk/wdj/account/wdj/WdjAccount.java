/*
 * Bridges the Wandou game SDK's account callbacks into this SDK's account events. The constructor
 * registers the instance as the SDK's account listener, so the SDK must already be reachable
 * through WdjApiBridge when it is built. login and logout only forward to the SDK. Results arrive
 * through onLoginSuccess, onLoginFailed and onLogoutSuccess, which publish success, failure and
 * logout events. On success the uid and token are read on the network task pool, recorded, and
 * published with the login data.
 */
package cn.uc.gamesdk.wdj.account.wdj;

import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.task.NetworkTaskPool;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.wdj.account.BaseAccount;
import cn.uc.gamesdk.wdj.account.data.ILoginData;
import cn.uc.gamesdk.wdj.account.data.TokenLoginData;
import cn.uc.gamesdk.wdj.commanders.WdjApiBridge;
import cn.uc.gamesdk.wdj.consts.WdjStatBizConst;
import cn.uc.gamesdk.wdj.event.EventConsts;

import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.api.model.callback.WandouAccountListener;
import com.brarofen.mariosdk.plugin.api.model.model.LoginFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.UnverifiedPlayer;

public class WdjAccount extends BaseAccount implements WandouAccountListener {

	private static final String logTag = WdjAccount.class.getSimpleName();
	/**
	 * It is volatile because the callback thread sets it and the pool thread clears it. It stops a
	 * second login success from starting another lookup while one is running.
	 */
	private volatile boolean loggingIn = false;
	private BaseAccount.UpdateRecorder loginRecord;
	
	/**
	 * 2 × 7 × 24 × 60 × 60 = 1,209,600 seconds, passed to getToken as the requested validity.
	 */
	private static final long tokenTimeout = 2 * 7 * 24 * 60 * 60; // 2周，单位秒

	public WdjAccount() {
		loginRecord = new WdjLoginRecord();
		registerListener();
	}

	@Override
	public void login(ILoginData data) {
		
		UCLog.debug(logTag, "login", "");
		StatInfo.obtain().setBizId(WdjStatBizConst.WDJ_LOGIN_INVOKE).setBizResult(true).send();
		WdjApiBridge.instance().getSdk().login();
		
	}

	@Override
	public void logout() {
		WdjApiBridge.instance().getSdk().logout(null);
	}

	
	
	
	@Override
	public void onLogoutSuccess() {
		
		UCLog.debug(logTag, "onLogoutSuccess", "logout succ");
		loggingIn = false;
		publish(EventConsts.WDJ_ACCOUNT_LOGOUT);
		
	}

	
	@Override
	public void onLoginSuccess() {
		
		UCLog.debug(logTag, "onLoginSuccess", "login succ");
		
		// Only a success that arrives while no lookup is pending goes on. A repeat callback that
		// comes before the task's finally clears the flag is dropped.
		if(!loggingIn){
			loggingIn = true;
			
			// getId and getToken run lazily inside the pool task, so their SDK calls happen off
			// the callback thread.
			final UnverifiedPlayer player = new UnverifiedPlayer() {				
				final WandouGamesApi wandouApi = WdjApiBridge.instance().getSdk();
	
				@Override
				public String getId() {
					Check.d(wandouApi != null, "not init");
					return wandouApi.getCurrentPlayerInfo().getId();
				}

				@Override
				public String getToken() {
					Check.d(wandouApi != null, "not init");
					return wandouApi.getToken(tokenTimeout);
				}
			};	
			
			NetworkTaskPool.execute(new Runnable() {
				@Override
				public void run() {
					try {
						handleLoginFinished(LoginFinishType.LOGIN, player);
					} finally {
						// The flag is cleared in finally so that an exception while reading or
						// publishing does not block later logins.
						loggingIn = false;
					}
				}
			});
		}
	}
	
	

	@Override
	public void onLoginFailed(int code, String msg) {
		
		UCLog.debug(logTag, "onLoginFailed", "login failed");
		publish(EventConsts.WDJ_ACCOUNT_FAIL);
		
	}

	private void handleLoginFinished(LoginFinishType type,
			UnverifiedPlayer player) {
		// All the login and register types fall through to one branch, which reads the uid and
		// token, stores them via loginRecord and publishes success. CANCEL is reported as a login
		// failure. onLoginSuccess only ever passes LOGIN.
		switch (type) {
		case AUTO_LOGIN:
		case LOGIN:
			
		case TEL_REGISTER:
		case EMAIL_REGISTER:

		case QQ_LOGIN:
		case SINA_LOGIN:
		case RENREN_LOGIN:
			String uid = player.getId();
			String token = player.getToken();
			UCLog.debug(logTag, "onLoginFinished", "uid=" + uid + ",token=***");
			TokenLoginData loginData = new TokenLoginData();
			loginData.token = token;
			loginData.extInfo.uid = uid;  
			loginRecord.update(loginData);
			publishWithData(EventConsts.WDJ_ACCOUNT_SUCC, loginData);
			break;
		case CANCEL:
			onLoginFailed(0, null);
			break;
		}
	}

	private void registerListener() {
		UCLog.debug(logTag, "WdjAccount", "registe account listener");
		WdjApiBridge.instance().getSdk().addWandouAccountListener(this);		
	}

}
