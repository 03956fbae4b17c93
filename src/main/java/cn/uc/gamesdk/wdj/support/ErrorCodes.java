/*
 * Holds the integer error and result codes used across the package, grouped into numeric ranges.
 * ErrorCodeMapper returns values from it, and ApiException can carry one as its code.
 */
package cn.uc.gamesdk.wdj.support;

/**
 * Several values are shared by more than one name: 4108 (DUPLICATE_TRADE_ID and
 * LOAD_NATIVE_LIBRARY), -258 (PARSE_DATA_ERROR and SIGNATURE_ERROR), and -1 (SYSTEM_ERROR and
 * UNKNOWN_ERROR). Switch statements over these constants will not compile with both names as cases.
 */
public interface ErrorCodes {
    /**
     * Codes from 4100 to 4109, each one higher than the last, apart from the extra alias below.
     */
    public static final int NULL_CALLBACK_METHOD = 4100;
    public static final int CONTEXT_IS_NULL = 4101;
    public static final int INTENT_IS_NULL = 4102;
    public static final int PARAMS_IS_NULL = 4103;
    public static final int PAY_FAIL = 4104;
    public static final int MCC_FILE_ERROR = 4105;
    public static final int SDK_RESOURCE_ERROR = 4106;
    public static final int INVALID_GAME_ID = 4107;
    public static final int DUPLICATE_TRADE_ID = 4108;
    public static final int LOAD_SECURITY_FILE = 4109;

    public static final int LOAD_NATIVE_LIBRARY = 4108;

    /**
     * SYSTEM_ERROR, FAILURE and SUCCESSFUL use -1, 0 and 1, so a plain boolean-style result of 0
     * or 1 does not collide with the negative error codes.
     */
    public static final int SYSTEM_ERROR = -1;
    public static final int FAILURE = 0;
    public static final int SUCCESSFUL = 1;

    /**
     * The values from -1 down to -10 are the ones ErrorCodeMapper can return, together with 4107
     * and 4108 from the block above.
     */
    public static final int UNKNOWN_ERROR = -1;
    public static final int INVALID_REQUEST_IP = -2;
    public static final int INVALID_REQUEST_PARAM = -3;
    public static final int INVALID_SERVICE = -4;
    public static final int INVALID_VERSION = -5;
    public static final int INVALID_APP = -6;
    public static final int INVALID_OPEN_INFO = -7;
    public static final int INVALID_SECURE_MODE = -8;
    public static final int INVALID_SIGN = -9;
    public static final int PARTNER_ERROR = -10;

    /**
     * A separate negative range starting at -256 (-0x100), kept apart from the small negative
     * codes above.
     */
    public static final int UNSUPPORT_ENCODING = -256;
    public static final int NETWORK_ERROR = -257;
    public static final int PARSE_DATA_ERROR = -258;
    public static final int SIGNATURE_ERROR = -258;
    public static final int VERIFY_ERROR = -259;
    public static final int UNSUPPORT_SIGNATURE_METHOD = -260;
    public static final int AUTHORIZE_BODY_EMPTY = -261;
    public static final int AUTHORIZE_TYPE_EMPTY = -262;

    /**
     * These run from 4095 to 4099, so they end right where the 4100 block begins.
     */
    public static final int UNINITIALIZED = 4095;
    public static final int PARAMS_INVALID = 4096;
    public static final int UNAUTHORIZED = 4097;
    public static final int AUTHORIZE_ERROR = 4098;
    public static final int PRODUCT_ID_INVALID = 4099;
}
