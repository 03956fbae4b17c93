/*
 * Holds the third-party channel name that marks a login as this channel's.
 */
package cn.uc.gamesdk.wdj.account.login;

public class AccountConstants {


    public static final String CHANNEL_NAME = "wandoujia";

}
