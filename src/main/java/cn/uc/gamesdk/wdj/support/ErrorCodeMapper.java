/*
 * Turns a textual status name into one of the integer constants in ErrorCodes, matching names
 * without regard to case.
 */
package cn.uc.gamesdk.wdj.support;

public class ErrorCodeMapper {

    /**
     * Checks each known name in turn and falls back to UNKNOWN_ERROR (-1) when none match, so
     * "invalid_sign" gives -9 while "FOO" gives -1. A null statusCode throws NullPointerException
     * at the first comparison. Because SYSTEM_ERROR is also -1, callers cannot tell "SYSTEM_ERROR"
     * from an unrecognised name by the result alone.
     */
    public static int toErrorCode(String statusCode) {
        int errorCode = ErrorCodes.UNKNOWN_ERROR;
        if (statusCode.equalsIgnoreCase("SYSTEM_ERROR")) {
            errorCode = ErrorCodes.SYSTEM_ERROR;
        } else if (statusCode.equalsIgnoreCase("INVALID_REQUEST_IP")) {
            errorCode = ErrorCodes.INVALID_REQUEST_IP;
        } else if (statusCode.equalsIgnoreCase("INVALID_REQUEST_PARAM")) {
            errorCode = ErrorCodes.INVALID_REQUEST_PARAM;
        } else if (statusCode.equalsIgnoreCase("INVALID_SERVICE")) {
            errorCode = ErrorCodes.INVALID_SERVICE;
        } else if (statusCode.equalsIgnoreCase("INVALID_VERSION")) {
            errorCode = ErrorCodes.INVALID_VERSION;
        } else if (statusCode.equalsIgnoreCase("INVALID_APP")) {
            errorCode = ErrorCodes.INVALID_APP;
        } else if (statusCode.equalsIgnoreCase("INVALID_OPEN_INFO")) {
            errorCode = ErrorCodes.INVALID_OPEN_INFO;
        } else if (statusCode.equalsIgnoreCase("INVALID_SIGN")) {
            errorCode = ErrorCodes.INVALID_SIGN;
        } else if (statusCode.equalsIgnoreCase("INVALID_SECURE_MODE")) {
            errorCode = ErrorCodes.INVALID_SECURE_MODE;
        } else if (statusCode.equalsIgnoreCase("INVALID_GAME_ID")) {
            errorCode = ErrorCodes.INVALID_GAME_ID;
        } else if (statusCode.equalsIgnoreCase("PARTNER_ERROR")) {
            errorCode = ErrorCodes.PARTNER_ERROR;
        } else if (statusCode.equalsIgnoreCase("DUPLICATE_TRADE_ID")) {
            errorCode = ErrorCodes.DUPLICATE_TRADE_ID;
        }
        return errorCode;
    }
}
