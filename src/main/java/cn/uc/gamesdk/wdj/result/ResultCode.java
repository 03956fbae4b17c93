/*
 * Integer result codes: account success, failure and logout for WDJ in the 5000 range and ALI in
 * the 6000 range, plus 4000 for init completion. Within each range the last digit is 1 for
 * success, 2 for failure and 3 for logout.
 */
package cn.uc.gamesdk.wdj.result;

public class ResultCode {
	
	public static final int WDJ_ACCOUNT_SUCC = 5001;
	public static final int WDJ_ACCOUNT_FAIL = 5002;
	public static final int WDJ_ACCOUNT_LOGOUT = 5003;
	
	public static final int ALI_ACCOUNT_SUCC = 6001;
	public static final int ALI_ACCOUNT_FAIL = 6002;
	public static final int ALI_ACCOUNT_LOGOUT = 6003;
	
	public static final int WDJ_INIT_COMPLETED = 4000;

	private static final int ALI_ACCOUNT = 6000;
	private static final int defaultTimeout = 5000;
	
}
