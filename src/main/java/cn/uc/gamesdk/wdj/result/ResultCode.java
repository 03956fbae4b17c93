package cn.uc.gamesdk.wdj.result;

/**
 * Codes published to listeners: 5001 is login success with data, 5002 is login failure, and 5003
 * is logout success.
 */
public class ResultCode {
	
	public static final int CODE_5001 = 5001;
	public static final int CODE_5002 = 5002;
	public static final int CODE_5003 = 5003;
	
	public static final int CODE_6001 = 6001;
	public static final int CODE_6002 = 6002;
	public static final int CODE_6003 = 6003;
	
	public static final int CODE_4000 = 4000;

	private static final int CODE_6000 = 6000;
	private static final int defaultTimeout = 5000;
	
}
