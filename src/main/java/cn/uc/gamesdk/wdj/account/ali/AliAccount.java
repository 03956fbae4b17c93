/*
 * Logs in to the account service with the login data from the first stage. It publishes event 6001
 * with the sid on success and 6002 on failure. A saved service ticket from history is tried first
 * through STLogin; without one, TokenLogin sends the original data, and some ticket failures fall
 * back to token login too. On success the history record is saved, the session is stored in
 * AccountBaseInfo, and the sid refresh timer restarts. The success event may wait until a
 * migration screen finishes.
 */
package cn.uc.gamesdk.wdj.account.ali;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.uc.gamesdk.lib.config.SystemConfig;
import cn.uc.gamesdk.lib.gson.reflect.TypeToken;
import cn.uc.gamesdk.lib.network.ok.Response;
import cn.uc.gamesdk.lib.network.ok.SDKHttpRequest;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.wdj.account.BaseAccount;
import cn.uc.gamesdk.wdj.account.ali.sid.RefreshSid;
import cn.uc.gamesdk.wdj.account.data.ILoginData;
import cn.uc.gamesdk.wdj.account.data.LoginResult;
import cn.uc.gamesdk.wdj.account.data.STLoginData;
import cn.uc.gamesdk.wdj.event.EventConsts;
import cn.uc.gamesdk.wdj.account.migrate.MigrantActivity;
import cn.uc.gamesdk.wdj.account.migrate.info.MigrateConfig;
import cn.uc.gamesdk.wdj.account.model.AliLoginHistory;
import cn.uc.gamesdk.wdj.account.model.ILoginHistory;

public class AliAccount extends BaseAccount {
	private static final String CLASS_NAME = AliAccount.class.getSimpleName();
	private static final String LOGIN_TOKEN_SERVICE = "ngaccount.loginWithThirdPartyToken";
	private static final String LOGIN_ST_SERVICE = "ngaccount.loginWithServiceTicket";

	private RefreshSid mRefreshSid = null;
	private UpdateRecorder mDbRecord = null;
	/**
	 * Set for the length of login so that a call arriving while a login is running is ignored.
	 */
	private volatile boolean mLoginBlock = false;

	public AliAccount() {
		mDbRecord = new AliLoginRecord();
	}

	/**
	 * 登录
	 */
	@Override
	public void login(ILoginData tokenLoginData) {
		boolean hasLogined = AccountBaseInfo.instance().isLoginSucceed();
		// Also skipped once a session is already marked successful; logout clears that flag.
		if (!mLoginBlock && !hasLogined) {// 不能嵌套
			mLoginBlock = true;

			stopRefreshSid();

			// 查询历史记录
			ILoginData stLoginData = requestSTHistory(tokenLoginData);
			// 登录
			LoginResult result = stLoginData == null ? new TokenLogin(tokenLoginData).login() : new STLogin(stLoginData).login();
			loginDone(result);

			mLoginBlock = false;
		}
	}

	@Override
	public void logout() {
		stopRefreshSid();
		AccountBaseInfo.instance().logout();
	}

	private void stopRefreshSid() {
		if (mRefreshSid != null) {
			mRefreshSid.cancel();
		}
	}

	private void loginDone(final LoginResult result) {

		if (result.succ) {
			// History is saved from the result's ticket, cluster code and ucid before the session
			// state is stored.
			mDbRecord.update(result);// 添加历史记录

			processLoginSuccess(result);

			MigrateConfig config = (MigrateConfig) SystemConfig.instance().get(MigrateConfig.class);
			Handler.Callback callback = new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					publishWithData(EventConsts.ALI_ACCOUNT_SUCC, result.sid);
					return true;
				}
			};
			// When migration is needed, the success event is published only once MigrantActivity
			// invokes the callback; otherwise the callback runs at once with a null message, which
			// handleMessage does not read.
			if (config.needMigrate()) {//需要迁移
				MigrantActivity.start(callback);

			} else {//不需要迁移
				callback.handleMessage(null);
			}

		} else {
			publish(EventConsts.ALI_ACCOUNT_FAIL);
		}
	}

	private ILoginData requestSTHistory(ILoginData data) {
		STLoginData loginData = null;
		ILoginHistory history = mDbRecord.getHistoryRecord(data);
		if (history instanceof AliLoginHistory) {
			// The saved token must split into exactly two parts, cluster code then ticket: "c1|t1"
			// gives clusterCode "c1" and serviceTicket "t1". Any other number of parts means token
			// login.
			String[] token = ((AliLoginHistory) history).getToken().split("\\|");
			if (token.length == 2) {
				loginData = new STLoginData(data);
				loginData.clusterCode = token[0];
				loginData.serviceTicket = token[1];
			}
		}
		return loginData;
	}

	// 处理登录成功后
	private void processLoginSuccess(LoginResult loginResponse) {
		AccountBaseInfo accountBaseInfo = AccountBaseInfo.instance();
		accountBaseInfo.setUCID(loginResponse.ucid);
		accountBaseInfo.setGameName(loginResponse.gameName);
		accountBaseInfo.serviceTicket(loginResponse.serviceTicket);
		accountBaseInfo.currentSID(loginResponse.sid);
		accountBaseInfo.loginSucceed(true);// sid里登录成功

		accountBaseInfo.setUid(loginResponse.loginData.getUid());

		// The refresh timer restarts with the new sid and the timeOut interval from the response.
		stopRefreshSid();// 先停之前的定时

		int refreshTimeOut = loginResponse.timeOut;// sid激活间隔
		mRefreshSid = new RefreshSid();
		mRefreshSid.start(accountBaseInfo.currentSID(), refreshTimeOut);
	}

	// ----------------------------------------------------------------
	// 通过 ServiceTicket 协议登录
	// ----------------------------------------------------------------
	private class STLogin extends ThirdPartyLogin {
		private String mOldST;// 取不到新ST时用旧的

		STLogin(ILoginData loginData) {
			super(loginData);
			if (loginData instanceof STLoginData) {
				mOldST = ((STLoginData) loginData).serviceTicket;
			}
		}

		@Override
		String getService() {
			return LOGIN_ST_SERVICE;
		}

		@Override
		LoginResult loginFail(Response response) {
			Check.d(response != null);

			LoginResult result = null;
			// Codes 139 to 141 retry with token login built from the ticket data; if the data is
			// not ticket data, the case falls through to the default failure.
			switch (response.code()) {
			case 139:
			case 140:
			case 141:
				if (mLoginData instanceof STLoginData) {
					result = new TokenLogin(((STLoginData) mLoginData).getTokenData()).login();
					break;
				}
			default:
				result = super.loginFail(response);
			}
			return result;
		}

		@Override
		LoginResult loginSucc(Response response) {
			LoginResult result = super.loginSucc(response);
			// A response without a new ticket keeps the one used for this login, so history still
			// has a ticket to store.
			if (TextUtils.isEmpty(result.serviceTicket)) {
				result.serviceTicket = mOldST;
			}
			return result;
		}
	}

	// ----------------------------------------------------------------
	// 通过 第三方 token 协议登录
	// ----------------------------------------------------------------
	private class TokenLogin extends ThirdPartyLogin {
		TokenLogin(ILoginData loginData) {
			super(loginData);
		}

		@Override
		String getService() {
			return LOGIN_TOKEN_SERVICE;
		}
	}

	// ----------------------------------------------------------------
	// 第三方通行证登录协议
	// ----------------------------------------------------------------
	private abstract class ThirdPartyLogin {
		ILoginData mLoginData;

		ThirdPartyLogin(ILoginData loginData) {
			Check.d(loginData != null, "data not null");
			mLoginData = loginData;
		}

		/**
		 * 执行登录，成功时返回 succ 为 true 的 {@link LoginResult}
		 */
		LoginResult login() {
			LoginResult result;
			Response response = request();
			Check.d(response != null);
			if (response.success()) {
				result = loginSucc(response);
			} else {
				result = loginFail(response);
			}
			return result;
		}

		LoginResult loginSucc(Response response) {
			// A body that does not parse into a LoginResult is treated as a failure.
			LoginResult loginResponse = (LoginResult) response.get(null, new TypeToken<LoginResult>() {
			}.getType());
			if (loginResponse == null) {
				loginResponse = loginFail(response);
			} else {
				loginResponse.succ = true;
				loginResponse.loginData = mLoginData;
			}
			return loginResponse;
		}

		LoginResult loginFail(Response response) {
			// succ is set to true only in loginSucc, so this new result stands for a failure.
			return new LoginResult();
		}

		protected Response request() {
			// Posts the login data as JSON to the service named by the subclass.
			return SDKHttpRequest.thisService(getService())
					.jsonData(mLoginData)
					.post();
		}

		abstract String getService();
	}
	

}
