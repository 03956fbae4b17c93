/*
 * Maps a server status string to an SDKStatus int. It compares case-insensitively against a fixed
 * list of names in order and stops at the first match, so "invalid_sign" gives
 * SERVER_INVALID_SIGN, which is -9.
 */
package cn.uc.gamesdk.wdj.pay.uc.util;

/**
 * 实体类处理工具类
 * 
 */
public class EntityUtils {

	/**
	 * 因为后台返回String类型的错误码，所以必须通过此方法得到实际的int值.
	 * 
	 * @param stateCode
	 *            String类型错误码
	 * @return int类型错误码
	 */
	public static int translateCode(String stateCode) {

		// Unmatched strings keep -1, the same value SERVER_SYSTEM_ERROR holds, so both
		// "SYSTEM_ERROR" and an unknown string return -1.
		int code = -1;
		// A null stateCode throws NullPointerException at this first comparison.
		if (stateCode.equalsIgnoreCase("SYSTEM_ERROR")) {
			code = SDKStatus.SERVER_SYSTEM_ERROR;
		} else if (stateCode.equalsIgnoreCase("INVALID_REQUEST_IP")) {
			code = SDKStatus.SERVER_INVALID_REQUEST_IP;
		} else if (stateCode.equalsIgnoreCase("INVALID_REQUEST_PARAM")) {
			code = SDKStatus.SERVER_INVALID_REQUEST_PARAM;
		} else if (stateCode.equalsIgnoreCase("INVALID_SERVICE")) {
			code = SDKStatus.SERVER_INVALID_SERVICE;
		} else if (stateCode.equalsIgnoreCase("INVALID_VERSION")) {
			code = SDKStatus.SERVER_INVALID_VERSION;
		} else if (stateCode.equalsIgnoreCase("INVALID_APP")) {
			code = SDKStatus.SERVER_INVALID_APP;
		} else if (stateCode.equalsIgnoreCase("INVALID_OPEN_INFO")) {
			code = SDKStatus.SERVER_INVALID_OPEN_INFO;
		} else if (stateCode.equalsIgnoreCase("INVALID_SIGN")) {
			code = SDKStatus.SERVER_INVALID_SIGN;
		} else if (stateCode.equalsIgnoreCase("INVALID_SECURE_MODE")) {
			code = SDKStatus.SERVER_INVALID_SECURE_MODE;
		} else if (stateCode.equalsIgnoreCase("INVALID_GAME_ID")) {
			// INVALID_GAME_ID and DUPLICATE_TRADE_ID map to positive SDK codes (4107 and 4108)
			// rather than to the negative server range used by the other names.
			code = SDKStatus.ERROR_CODE_SDK_INVALID_GAME_ID;
		} else if (stateCode.equalsIgnoreCase("PARTNER_ERROR")) {
			code = SDKStatus.SERVER_PARTNER_ERROR;
		} else if (stateCode.equalsIgnoreCase("DUPLICATE_TRADE_ID")) {
			code = SDKStatus.ERROR_CODE_DUPLICATE_TRADE_ID_ERROR;
		}
		return code;
	}
}
