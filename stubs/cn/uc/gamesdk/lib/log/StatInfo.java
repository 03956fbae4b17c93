/*
 * Stand-in for the host's statistics record: it is built fluently and send() writes it to the log
 * (tag "StatInfo") instead of reporting it.
 */
package cn.uc.gamesdk.lib.log;

import android.util.Log;

public final class StatInfo {
    private long mBizId;
    private Boolean mBizResult;
    private Integer mBizRespCode;

    private StatInfo() {
    }

    public static StatInfo obtain() {
        return new StatInfo();
    }

    public StatInfo setBizId(long bizId) {
        mBizId = bizId;
        return this;
    }

    public StatInfo setBizResult(boolean bizResult) {
        mBizResult = bizResult;
        return this;
    }

    public StatInfo setBizRespCode(int bizRespCode) {
        mBizRespCode = bizRespCode;
        return this;
    }

    public void send() {
        Log.i("StatInfo", "bizId=" + mBizId + " result=" + mBizResult + " respCode=" + mBizRespCode);
    }
}
