/*
 * Keeps a login sid alive by running a check once a minute on AsyncHandler and asking the server
 * for a new sid when the current one is close to expiring. start stores the sid, records the start
 * time, clears any pending check and schedules the first one. Each check reposts itself, and
 * refresh then uses needRefreshLogin to decide whether to call refreshLogin. A successful refresh
 * calls start again with the returned sid and timeout, which resets the clock. Failures are
 * counted in mFailCounter, and the third one stops the checks.
 */
package cn.uc.gamesdk.wdj.account.ali.sid;

import android.text.TextUtils;

import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.network.ok.Response;
import cn.uc.gamesdk.lib.network.ok.SDKHttpRequest;
import cn.uc.gamesdk.utils.Looper.AsyncHandler;
import cn.uc.gamesdk.utils.net.NetWorkUtil;
import cn.uc.gamesdk.utils.text.StringUtil;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;

/**
 * sid刷新
 *
 */
public class RefreshSid {
	private static final int MAXIMUM_FAIL = 3;

	private int mFailCounter = 0;

	private long mStartTime;
	/**
	 * The sid lifetime in seconds, since needRefreshLogin multiplies it by 1000 to get
	 * milliseconds.
	 */
	private int mTimeOut;
	private static final String CLASS_NAME = RefreshSid.class.getSimpleName();

	/**
	 * sid刷新检查间隔，1分钟。
	 */
	private static final int CHECK_TIME = 1 * 60 * 1000;

	public void start(String sid, int timeout) {
		if (!TextUtils.isEmpty(sid)) {
			AccountBaseInfo.instance().currentSID(sid);
			mStartTime = System.currentTimeMillis();
			// Cancel comes before the new post so that a repeated start, including the one called
			// from refreshLogin, leaves only one pending check.
			cancel();
			mTimeOut = timeout;
			AsyncHandler.postDelayed(refreshTimer, CHECK_TIME);
		}
	}

	private Runnable refreshTimer = new Runnable() {
		@Override
		public void run() {
			// Posted before the refresh, so the cancel after the last failure removes it.
			AsyncHandler.postDelayed(this, CHECK_TIME);
			refresh();
		}
	};

	/**
	 * sid刷新
	 */
	private void refresh() {
		if (needRefreshLogin()) {
			// 刷新成功则重新计算sid过期时间
			boolean isRefreshLoginSucc = refreshLogin();
			if (isRefreshLoginSucc) {
				mStartTime = System.currentTimeMillis();
			}
		}
	}

	// 判断是否需要刷新登录状态
	private boolean needRefreshLogin() {
		long delta = System.currentTimeMillis() - mStartTime;
		boolean ret = false;
		if (delta < 0) {
			UCLog.debug(CLASS_NAME, "needRefreshLogin", "时间差小于0，可能由于更改了系统时间，需要执行刷新sid操作");
			ret = true;
		} else {// 当前需要刷新sid的时间等于sid时间-15分钟
			// Example: a timeout of 7200 gives 7,200,000 − 900,000 = 6,300,000 ms, so the first
			// check after 105 minutes refreshes. A timeout of 900 or less makes this zero or
			// negative, so every check refreshes.
			long refreshTime = mTimeOut * 1000 - 15 * 60 * 1000;
			if (delta > refreshTime) {
				// With no network nothing is sent, and the check a minute later tries again.
				if (NetWorkUtil.isNetworkAvailable()) {
					UCLog.debug(CLASS_NAME, "needRefreshLogin", "达到预定时间，执行刷新sid操作");
					ret = true;
				} else {
					UCLog.warn(CLASS_NAME, "needRefreshLogin", "网络不存在，达到刷新时间没有进行sid刷新操作");
				}
			}
		}
		return ret;
	}

	/**
	 * sid刷新
	 *
	 * @return 结果标志
	 */
	private boolean refreshLogin() {
		boolean isSucc = false;
		String sid = AccountBaseInfo.instance().currentSID();
		if (!StringUtil.isEmpty(sid)) {
			RefreshLoginData refreshLoginData = new RefreshLoginData();
			refreshLoginData.sid = AccountBaseInfo.instance().currentSID();
			Response response = SDKHttpRequest.thisService("ucid.user.refreshLogin").jsonData(refreshLoginData)
					.post();
			isSucc = response.success();
			if (isSucc) {
				JsonObject jsonObj = response.data();
				// The response data must carry sid and timeout; start stores the new sid and
				// schedules the next check from now.
				start(jsonObj.get("sid").getAsString(), jsonObj.get("timeout").getAsInt());
			} else {
				// 刷新失败次数达到上限后停止定时刷新
				UCLog.debug(CLASS_NAME, "refreshLogin",
						"sid刷新失败，服务器返回sid失效。 无效的SID为" + AccountBaseInfo.instance().currentSID());
				mFailCounter++;
				if (mFailCounter >= MAXIMUM_FAIL) {
					cancel();
				}
			}
		}
		return isSucc;
	}

	public void cancel() {
		AsyncHandler.removeCallbacks(refreshTimer);
	}

}
