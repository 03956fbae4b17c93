/*
 * Integer statistics codes, one pair per step: an INVOKE code when the step starts and a BACK code
 * for its result. The steps are init, WDJ login, ALI login, login, pay, pay order and WDJ pay.
 */
package cn.uc.gamesdk.wdj.consts;

public class WdjStatBizConst {
    /**
     * Every public code below is a literal, so editing BASE_BIZ or RATE changes none of them.
     */
    private static final int BASE_BIZ = 900005;
    private static final int RATE = 100;

    public static final int INIT_INVOKE = 90000505;
    public static final int INIT_BACK = 90000604;

    public static final int WDJ_LOGIN_INVOKE = 90000905;
    public static final int WDJ_LOGIN_BACK = 90001004;

    public static final int ALI_LOGIN_INVOKE = 90001105;
    public static final int ALI_LOGIN_BACK = 90001204;

    public static final int LOGIN_INVOKE = 90000705;
    public static final int LOGIN_BACK = 90000805;

    public static final int PAY_INVOKE = 90001305;
    public static final int PAY_BACK = 90001405;

    public static final int PAY_ORDER_INVOKE = 90001505;
    public static final int PAY_ORDER_BACK = 90001604;

    public static final int PAY_WDJ_INVOKE = 90001705;
    public static final int PAY_WDJ_BACK = 90001804;

}
