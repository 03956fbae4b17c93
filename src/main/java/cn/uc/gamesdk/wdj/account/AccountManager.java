/*
 * Drives a two-step login. login starts the WdjAccount step, and the WDJ_ACCOUNT_SUCC subscriber
 * hands the TokenData to LoginService. LoginService answers with ALI_ACCOUNT_SUCC or
 * ALI_ACCOUNT_FAIL, and each end of the flow goes through notifyLoginResult, which publishes a
 * result event. An AccountPipeline built in the constructor holds the subscriber methods, and
 * finalize destroys it. The session id is read from the AccountInfo singleton, which LoginService
 * fills before it publishes success. Each step also sends a stat record.
 */
package cn.uc.gamesdk.wdj.account;

import cn.uc.gamesdk.even.EventPublisher;
import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.vm.event.GlobalEventPipeline;
import cn.uc.gamesdk.lib.vm.event.Subscribe;
import cn.uc.gamesdk.wdj.account.login.AccountInfo;
import cn.uc.gamesdk.wdj.account.login.LoginService;
import cn.uc.gamesdk.wdj.account.token.TokenData;
import cn.uc.gamesdk.wdj.account.wdj.WdjAccount;
import cn.uc.gamesdk.wdj.consts.WdjStatBizConst;
import cn.uc.gamesdk.wdj.event.EventConsts;

/**
 *
 * login-out & sync
 *
 * */
public class AccountManager {

    private static final String TAG = AccountManager.class.getSimpleName();

    private Account wdjAccount = null;
    private Account localAccount = null;
    private AccountPipeline pipeline = null;

    public AccountManager() {
        pipeline = new AccountPipeline();
        wdjAccount = new WdjAccount();
        localAccount = new LoginService();
    }


    /**
     * No result comes back from this call; the outcome arrives later through the WDJ_ACCOUNT_SUCC
     * or WDJ_ACCOUNT_FAIL subscriber below.
     */
    public void login() {
        UCLog.debug(TAG, "login", "call login");
        wdjAccount.login(null);
    }

    public void logout() {
        UCLog.debug(TAG, "logout", "call logout");
        wdjAccount.logout();
    }

    public String getSid() {
        return AccountInfo.getInstance().getSid();
    }

    /** sync the accounts in the user device */
    public void syncAccounts() {
        AccountSync synchor = new AccountSync();
        synchor.sync();
    }



    /**
     * Every outcome ends here. Success publishes event 4 with the sid read from AccountInfo,
     * failure publishes event 5 with a fixed message, and both send a LOGIN_BACK stat carrying the
     * result.
     */
    private void notifyLoginResult(boolean isSucc) {
        if (isSucc) {
            EventPublisher.instance().publish(4, new Object[]{getSid()});
        } else {
            EventPublisher.instance().publish(5, new Object[]{"登录失败"});
        }

        //统计
        StatInfo.obtain().setBizResult(isSucc).setBizId(WdjStatBizConst.LOGIN_BACK).send();
    }

    @Override
    protected void finalize() {
        if (pipeline != null) {
            pipeline.destroy();
        }
        pipeline = null;
    }

    //----------- event process class -----------------------
    protected class AccountPipeline extends GlobalEventPipeline {

        public AccountPipeline() {
            // Scans this instance for its @Subscribe methods so that the handlers below receive
            // global events.
            scanGlobalSubscriber(this);
        }

        @Subscribe(eventID = EventConsts.WDJ_ACCOUNT_SUCC, on = 4)
        private void onWdjLoginSuccess(TokenData tokenData) {
            UCLog.debug(TAG, "WdjAccountPipeline", "wdj login succ");

            //统计
            StatInfo.obtain().setBizId(WdjStatBizConst.WDJ_LOGIN_BACK).setBizResult(true).send();
            StatInfo.obtain().setBizId(WdjStatBizConst.ALI_LOGIN_INVOKE).setBizResult(true).send();

            // Second step: LoginService turns the third-party token into a session and answers
            // with ALI_ACCOUNT_SUCC or ALI_ACCOUNT_FAIL.
            localAccount.login(tokenData);
        }

        @Subscribe(eventID = EventConsts.WDJ_ACCOUNT_FAIL, on = 0)
        private void onWdjLoginFail() {
            UCLog.debug(TAG, "WdjAccountPipeline", "wdj login fail");

            //统计
            StatInfo.obtain().setBizId(WdjStatBizConst.WDJ_LOGIN_BACK).setBizResult(false).send();

            notifyLoginResult(false);
        }

        @Subscribe(eventID = EventConsts.ALI_ACCOUNT_SUCC, on = 0)
        private void onAliLoginSuccess(String sid) {
            UCLog.debug(TAG, "WdjAccountPipeline", "alisdk login succ: sid");

            //统计
            StatInfo.obtain().setBizId(WdjStatBizConst.ALI_LOGIN_BACK).setBizResult(true).send();

            // The sid argument goes unused. notifyLoginResult reads the sid from AccountInfo
            // instead, and LoginService.saveLoginResult updated it before publishing this event.
            notifyLoginResult(true);
        }

        @Subscribe(eventID = EventConsts.ALI_ACCOUNT_FAIL, on = 0)
        private void onAliLoginFail() {
            UCLog.debug(TAG, "WdjAccountPipeline", "alisdk login fail");

            //统计
            StatInfo.obtain().setBizId(WdjStatBizConst.ALI_LOGIN_BACK).setBizResult(false).send();

            notifyLoginResult(false);
        }

        @Subscribe(eventID = EventConsts.WDJ_ACCOUNT_LOGOUT)
        private void onLogoutRequest() {
            // Clears the local session first: LoginService stops its sid refresher and resets
            // AccountInfo. Event 13 is then published with no arguments.
            localAccount.logout();
            EventPublisher.instance().publish(13, new Object[]{});
        }
    }

}
