/*
 * Keeps the login session alive by polling every 60 seconds on AsyncHandler and calling
 * ucid.user.refreshLogin once the session nears its timeout. startRefresh records the start time
 * and arms the timer. Each tick checks needRefresh, then refreshLogin posts the current SID from
 * AccountBaseInfo and, on success, restarts the cycle with the timeout the server returns.
 */
package cn.uc.gamesdk.wdj.account.refresh;

import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.network.ok.Response;
import cn.uc.gamesdk.lib.network.ok.SDKHttpRequest;
import cn.uc.gamesdk.utils.Looper.AsyncHandler;
import cn.uc.gamesdk.utils.net.NetWorkUtil;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;

public class SidRefresher {
    private static final String TAG = SidRefresher.class.getSimpleName();
    /**
     * After this many failed refresh calls the pending task is removed and polling stops.
     */
    private static final int MAX_FAILURES = 3;
    private long lastRefreshTime;
    private int timeoutSeconds;
    private int failureCount = 0;
    /**
     * Reschedules itself before each refresh, so once started it fires every 60 seconds until
     * cancel() removes it, also the cancel after the last failure.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            //定时执行sid刷新任务，每60秒一次
            AsyncHandler.postDelayed(this, 60 * 1000);
            refreshSid();
        }
    };

    /**
     * A null or empty sid does nothing and leaves any earlier schedule in place. The sid is not
     * stored; refreshLogin reads the current one from AccountBaseInfo.
     */
    public void startRefresh(String sid, int timeout) {
        if (sid != null && sid.length() > 0) {
            lastRefreshTime = System.currentTimeMillis();
            // Removing the pending task first keeps a single timer. When reached from
            // refreshLogin, it also drops the post made at the start of run.
            cancel();
            timeoutSeconds = timeout;
            AsyncHandler.postDelayed(refreshTask, 60 * 1000);
        }
    }

    /**
     * 刷新sid会话
     */
    private void refreshSid() {
        boolean needRefresh = needRefresh();
        if (needRefresh) {
            boolean isRefreshLoginSucc = refreshLogin();
            if (isRefreshLoginSucc) {
                lastRefreshTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 判断是否达到刷新登陆会话的条件
     * 符合下列两个条件：
     * 1  有网络连接的情况下
     * 2  距离上次登陆时间已经超过预定的过期时间
     * 时间差小于0时直接刷新
     */
    private boolean needRefresh() {
        boolean ret = false;
        // With a timeout of 7200 s the threshold is 7,200,000 - 900,000 = 6,300,000 ms, so a
        // refresh is due 105 minutes after the last one, 15 minutes before expiry. A negative
        // difference refreshes even with no network.
        long timeDifference = System.currentTimeMillis() - lastRefreshTime;
        if (timeDifference < 0) {
            //时间差小于0，可能由于更改了系统时间
            ret = true;
            UCLog.debug(TAG, "needRefreshLogin", "时间差小于0，可能由于更改了系统时间，需要执行刷新sid操作");
        } else if (timeDifference > (timeoutSeconds * 1000 - 15 * 60 * 1000)) {
            //当前系统存在网络，并且达到了预定的过期时间，执行刷新登陆操作
            if (NetWorkUtil.isNetworkAvailable()) {
                ret = true;
                UCLog.debug(TAG, "needRefreshLogin", "达到预定时间，执行刷新sid操作");
            } else {
                UCLog.warn(TAG, "needRefreshLogin", "网络不存在，达到刷新时间没有进行sid刷新操作");
            }
        }
        return ret;
    }

    /**
     * 发送网络请求刷新登陆会话
     *
     * @return 刷新是否成功
     */
    private boolean refreshLogin() {
        boolean ret = false;
        SidRequest refreshLoginData = new SidRequest();
        refreshLoginData.sid = AccountBaseInfo.instance().currentSID();
        Response response = SDKHttpRequest.thisService("ucid.user.refreshLogin").jsonData(refreshLoginData).post();
        ret = response.success();
        if (ret) {
            JsonObject jsonObj = response.data();
            // The returned timeout replaces timeoutSeconds, and the 60-second timer restarts from
            // now.
            startRefresh(jsonObj.get("sid").getAsString(), jsonObj.get("timeout").getAsInt());
        } else {
            UCLog.debug(TAG, "refreshLogin", "sid刷新失败，服务器返回sid失效。 无效的SID为" + AccountBaseInfo.instance().currentSID());
            if (++failureCount >= MAX_FAILURES) {
                cancel();
            }
        }
        return ret;
    }

    public void cancel() {
        AsyncHandler.removeCallbacks(refreshTask);
    }
}
