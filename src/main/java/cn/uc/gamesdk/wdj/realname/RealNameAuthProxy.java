/*
 * Starts real-name verification by sending a framework message. The message carries a Bundle
 * stating the business case (BIZ_PAY or BIZ_LOGIN), the calling SDK and whether user age info must
 * be refreshed, and the outcome goes to the given IResultListener. ResponseCode lists result codes
 * 0 to 4 and 200 for callers to compare against.
 */
package cn.uc.gamesdk.wdj.realname;

import android.content.Context;
import android.os.Bundle;

import cn.ninegame.genericframework.basic.FrameworkFacade;
import cn.ninegame.genericframework.basic.IResultListener;
import cn.uc.gamesdk.utils.base.AppContextHelper;
import cn.uc.gamesdk.wdj.R;

public class RealNameAuthProxy {
    /**
     * 支付前的调用来源
     */
    public static final String BIZ_PAY = "pay";

    /**
     * 登录时的调用来源
     */
    public static final String BIZ_LOGIN = "login";

    /**
     * 调用方来源于哪个SDK
     */
    public static final String FROM_ALISDK = "alisdk";
    public static final String FROM_WDJSDK = "wdjsdk";

    /**
     * 响应码
     */
    public static class ResponseCode {

        /**
         * 0:未知错误
         */
        public static final int ERROR_CODE_UNKNOW = 0;

        /**
         * 1：不需要进行实名认证
         */
        public static final int ERROR_CODE_NO_NEED = 1;

        /**
         * 2：取消实名认证
         */
        public static final int ERROR_CODE_CANCEL = 2;

        /**
         * 3：无效的策略
         */
        public static final int ERROR_CODE_INVALIDATE_STRATEGY = 3;

        /**
         * 4：无效的用户年龄信息
         */
        public static final int ERROR_CODE_INVALIDATE_USER_AGE_INFO = 4;

        /**
         * 200：实名认证完成
         */
        public static final int SUCCESS = 200;
    }

    /**
     * 
     * @param biz
     *            {@link #BIZ_PAY} / {@link #BIZ_LOGIN}
     * @param forceUpdate
     *            本次一定会请求更新用户信息
     * @param authCallback
     *            回调监听
     */
    public static void startAuthentication(String biz, boolean forceUpdate, IResultListener authCallback) {
        // The shorter overload always reports FROM_WDJSDK as the caller; any other source, such as
        // FROM_ALISDK, needs the four-argument form.
        startAuthentication(biz, FROM_WDJSDK, forceUpdate, authCallback);
    }

    public static void startAuthentication(String biz, String from, boolean forceUpdate, IResultListener authCallback) {
        // 用代码启动话，context传递application的context
        Context context = AppContextHelper.appContext();
        // Bundle keys come from string resources resolved through the application Context, so they
        // must match the keys the receiver of the message reads.
        Bundle params = new Bundle();
        // 是否强制更新用户年龄信息
        params.putBoolean(context.getString(R.string.params_force_update_user_age_info), forceUpdate);
        // 业务：
        params.putString(context.getString(R.string.params_biz), biz);
        // 调用者：
        params.putString(context.getString(R.string.params_from), from);
        // The method returns nothing itself; any outcome reaches the caller only through
        // authCallback.
        FrameworkFacade.sendMessageForResult("start_real_name_authenticate", params, authCallback);
    }

}
