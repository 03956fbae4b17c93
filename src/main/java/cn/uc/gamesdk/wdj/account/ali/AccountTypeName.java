/*
 * Account type name that maps to a history category when login history is recorded.
 */
package cn.uc.gamesdk.wdj.account.ali;

public class AccountTypeName {
	/** wdj插件 */
	public static final String WDJ = "wandoujia";
}
