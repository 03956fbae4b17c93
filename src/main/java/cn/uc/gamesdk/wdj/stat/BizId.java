package cn.uc.gamesdk.wdj.stat;

/**
 * Statistic business ids sent through StatInfo. Each value equals the number in its name. Login
 * sends 90000905, and the pay flow sends 90001405 to 90001804.
 */
public class BizId {
	public static final int BIZ_90000505 = 90000505;
	public static final int BIZ_90000604 = 90000604;
	public static final int BIZ_90000705 = 90000705;
	public static final int BIZ_90000805 = 90000805;
	public static final int BIZ_90000905 = 90000905;
	public static final int BIZ_90001004 = 90001004;
	public static final int BIZ_90001105 = 90001105;
	public static final int BIZ_90001204 = 90001204;
	public static final int BIZ_90001305 = 90001305;
	public static final int BIZ_90001405 = 90001405;
	public static final int BIZ_90001505 = 90001505;
	public static final int BIZ_90001604 = 90001604;
	public static final int BIZ_90001705 = 90001705;
	public static final int BIZ_90001804 = 90001804;
	
	private static final int LEGACY_100 = 100;
	private static final int LEGACY_900005 = 900005;

}
