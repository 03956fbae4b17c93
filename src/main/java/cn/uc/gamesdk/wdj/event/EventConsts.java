/*
 * Integer event IDs for WDJ account results, WDJ init completion and ALI menu account results,
 * grouped under private bases.
 */
package cn.uc.gamesdk.wdj.event;

public class EventConsts {

    /**
     * Each account group adds 1, 2 or 3 to its base for success, failure and logout, e.g.
     * WDJ_ACCOUNT_SUCC = 5000 + 1 = 5001.
     */
    private static final int WDJ_ACCOUNT = 5000;
    /**
     * 豌豆荚账号登录成功通知
     */
    public static final int WDJ_ACCOUNT_SUCC = WDJ_ACCOUNT + 1;
    /**
     * 豌豆荚账号登录失败通知
     */
    public static final int WDJ_ACCOUNT_FAIL = WDJ_ACCOUNT + 2;

    /**
     * 豌豆荚账号登出通知
     */
    public static final int WDJ_ACCOUNT_LOGOUT = WDJ_ACCOUNT + 3;

    /**
     * 豌豆荚初始化成功通知
     */
    public static final int WDJ_INIT_COMPLETED = 4000;

    private static final int ALI_ACCOUNT = 6000;
    /**
     * 支付宝菜单登录成功
     */
    public static final int ALI_ACCOUNT_SUCC = ALI_ACCOUNT + 1;
    /**
     * 支付宝菜单登录失败
     */
    public static final int ALI_ACCOUNT_FAIL = ALI_ACCOUNT + 2;
    /**
     * 支付宝菜单登出
     */
    public static final int ALI_ACCOUNT_LOGOUT = ALI_ACCOUNT + 3;

}
