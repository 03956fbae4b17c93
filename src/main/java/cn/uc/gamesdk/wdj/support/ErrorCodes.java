package cn.uc.gamesdk.wdj.support;

/**
 * Several values are shared by more than one name: 4108 (DUPLICATE_TRADE_ID and CODE_4108_ALIAS),
 * -258 (two names), and -1 (SYSTEM_ERROR and UNKNOWN_ERROR). Switch statements over these
 * constants will not compile with both names as cases.
 */
public interface ErrorCodes {
    public static final int CODE_4100 = 4100;
    public static final int CODE_4101 = 4101;
    public static final int CODE_4102 = 4102;
    public static final int CODE_4103 = 4103;
    public static final int CODE_4104 = 4104;
    public static final int CODE_4105 = 4105;
    public static final int CODE_4106 = 4106;
    public static final int INVALID_GAME_ID = 4107;
    public static final int DUPLICATE_TRADE_ID = 4108;
    public static final int CODE_4109 = 4109;

    public static final int CODE_4108_ALIAS = 4108;

    /**
     * Equal to UNKNOWN_ERROR, so the two cannot be told apart by value.
     */
    public static final int SYSTEM_ERROR = -1;
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;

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

    public static final int CODE_NEG_256 = -256;
    public static final int CODE_NEG_257 = -257;
    public static final int CODE_NEG_258 = -258;
    public static final int CODE_NEG_258_ALIAS = -258;
    public static final int CODE_NEG_259 = -259;
    public static final int CODE_NEG_260 = -260;
    public static final int CODE_NEG_261 = -261;
    public static final int CODE_NEG_262 = -262;

    public static final int CODE_4095 = 4095;
    public static final int CODE_4096 = 4096;
    public static final int CODE_4097 = 4097;
    public static final int CODE_4098 = 4098;
    public static final int CODE_4099 = 4099;
}
