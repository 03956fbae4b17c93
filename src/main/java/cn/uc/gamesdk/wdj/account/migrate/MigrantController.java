/*
 * Singleton that decides whether the migration notice is shown before login and drives
 * MigrantActivity through handler messages. interceptLogin wraps the activity's handler. If a
 * UserCheckInfo is already cached, it is sent as a notice at once. Otherwise requestData runs as a
 * network task: it posts the userCheck service with the current sid and player id, caches the
 * parsed UserCheckInfo and sends it as a notice. Every other outcome sends MSG_FINISH so that game
 * login goes ahead.
 */
package cn.uc.gamesdk.wdj.account.migrate;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.lib.network.ok.Response;
import cn.uc.gamesdk.lib.network.ok.SDKHttpRequest;
import cn.uc.gamesdk.lib.task.TaskPool;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;
import cn.uc.gamesdk.wdj.account.migrate.info.UserCheckInfo;
import cn.uc.gamesdk.wdj.account.migrate.stat.MigrantStatConst;
import cn.uc.gamesdk.wdj.commanders.WdjApiBridge;

public class MigrantController {
	private static final String USER_CHECK_SERVICE = "migratewdj.userCheck";

	/**
	 * Kept across activity instances so a later interceptLogin skips the request; it stays null
	 * until a successful response parses.
	 */
	private UserCheckInfo mUserCheckInfo = null;

	private MessageHandler mHandler;

	private MigrantController() {
	}

	public static final MigrantController instance() {
		return InstanceHolder.INSTANCE;
	}

	public void interceptLogin(Handler handler) {
		Check.d(handler != null, "handler shouldn't be null");
		// Replaced on each call, so results go to the handler of the latest activity.
		mHandler = new MessageHandler(handler);
		if (mUserCheckInfo != null) {
			// 有用户选择的提示
			mHandler.sendMessage(MigrantActivity.MSG_SHOW_NOTICE, mUserCheckInfo);
		} else {
			TaskPool.postNetworkTaskNormal(new Runnable() {
				@Override
				public void run() {
					requestData();
				}
			});
		}

	}

	private void requestData() {
		RequestInfo info = new RequestInfo();
		if (info.isValid()) {
			// 请求迁移接口
			mHandler.sendMessage(MigrantActivity.MSG_SHOW_LOADING);
			Response response = SDKHttpRequest.thisService(USER_CHECK_SERVICE).jsonData(info).post();
			// −1 is recorded for the statistic when there is no response.
			int respCode = response == null ? -1 : response.code();
			StatInfo.obtain().setBizId(MigrantStatConst.STAT_RESPONSE)
					.setBizRespCode(respCode).send();
			if (response != null && response.success()) {
				mUserCheckInfo = response.get(UserCheckInfo.class);
				if (mUserCheckInfo != null) {
					mUserCheckInfo.wdjUid = info.wdjUid;
					// 显示迁移提示
					mHandler.sendMessage(MigrantActivity.MSG_SHOW_NOTICE, mUserCheckInfo);
					return;
				}
			}
		}

		// 进行游戏登录
		mHandler.sendMessage(MigrantActivity.MSG_FINISH);
	}

	private static class RequestInfo {
		@Expose
		@SerializedName("wdjUid")
		String wdjUid;

		@Expose
		@SerializedName("sid")
		String sid;

		RequestInfo() {
			sid = AccountBaseInfo.instance().currentSID();
			wdjUid = WdjApiBridge.instance().getSdk().getCurrentPlayerInfo()
					.getId();
		}

		boolean isValid() {
			// Valid when either the sid or the player id is non-empty; if both are empty the
			// request is skipped and the flow finishes.
			return !TextUtils.isEmpty(sid) || !TextUtils.isEmpty(wdjUid);
		}
	}

	private static class MessageHandler {
		private Handler mHandler;

		public MessageHandler(Handler handler) {
			mHandler = handler;
		}

		private void sendMessage(int what) {
			sendMessage(what, null);
		}

		private void sendMessage(int what, Object msg) {
			if (mHandler != null) {
				// A null wrapped handler turns sending into a no-op.
				Message msgObj = Message.obtain(mHandler, what, msg);
				mHandler.sendMessage(msgObj);
			}
		}
	}

	/**
	 * Holder idiom: the instance is created when instance() first loads this class.
	 */
	private static final class InstanceHolder {
		static final MigrantController INSTANCE = new MigrantController();
	}
}
