/*
 * Defines the int status codes the SDK returns, as implicitly public static final interface
 * constants grouped by sign and range. FAILURE and SUCCESSFUL are 0 and 1. The values -1 through
 * -10 are server-side errors, which EntityUtils.translateCode produces from the server's status
 * strings. The values -256 through -262 cover local faults such as network, data parsing,
 * encoding, signing and verification. Values from 4095 upward cover bad calls into the SDK, such
 * as missing initialization, null arguments or a failed payment. Because the values are inlined at
 * compile time, a change needs every user rebuilt.
 */
package cn.uc.gamesdk.wdj.pay.uc.util;

/**
 * SDK状态码
 * 
 * 
 */
public interface SDKStatus {
    /**
     * 失败
     */
    public static final int FAILURE = 0;

    /**
     * 成功
     */
    public static final int SUCCESSFUL = 1;

    /**
     * SDK还未初始化的错误码
     */
    public static final int NO_INIT = -1;

    /**
     * 网络异常
     */
    public static final int NETWORK_ERROR = -257;

    /**
     * 非正常校验返回的错误码
     */
    public static final int AUTHORIZE_BODY_EMPTY = -261;
    /**
     * This is the lowest value in the local negative range, one below AUTHORIZE_BODY_EMPTY.
     */
    public static final int AUTHORIZE_TYPE_EMPTY = -262;

    /**
     * 未知错误
     */
    public static final int SERVER_SYSTEM_ERROR = -1;

    /**
     * 无效的请求IP
     */
    public static final int SERVER_INVALID_REQUEST_IP = -2;

    /**
     * 无效的参数
     */
    public static final int SERVER_INVALID_REQUEST_PARAM = -3;

    /**
     * 无效的service
     */
    public static final int SERVER_INVALID_SERVICE = -4;

    /**
     * 无效的版本
     */
    public static final int SERVER_INVALID_VERSION = -5;

    /**
     * 无效的APP
     */
    public static final int SERVER_INVALID_APP = -6;

    /**
     * 无效的OPEN信息
     */
    public static final int SERVER_INVALID_OPEN_INFO = -7;

    /**
     * 无效的安全模式
     */
    public static final int SERVER_INVALID_SECURE_MODE = -8;

    /**
     * 无效的签名
     */
    public static final int SERVER_INVALID_SIGN = -9;

    /**
     * 错误的Partner
     */
    public static final int SERVER_PARTNER_ERROR = -10;

    public static final int PARSE_DATA_ERROR = -258;

    /**
     * 不支持的编码方式
     */
    public static final int UNSUPPORT_ENCODING = -256;

    public static final int UNSUPPORT_SIGNATURE_METHOD = -260;

    public static final int VERIFY_ERROR = -259;

    public static final int SIGNATURE_ERROR = -258;

    /**
     * SDK调用方法未初始化
     */
    public static final int ERROR_CODE_UNINITIALIZED = 4095;

    /**
     * 传入SDK中的参数无效
     */
    public static final int ERROR_CODE_PARAMS_INVALID = 4096;

    /**
     * SDK未授权
     */
    public static final int ERROR_CODE_UNAUTHRIZE = 4097;

    /**
     * SDK鉴权错误
     */
    public static final int ERROR_CODE_AUTHRIZE_ERROR = 4098;

    /**
     * SDK无效产品id错误
     */
    public static final int ERROR_CODE_PRODUCT_ID_INVALID = 4099;

    /**
     * SDK回调函数错误
     */
    public static final int ERROR_CODE_NULL_CALLBACK_METHOD = 4100;

    /** 传入Context为null */
    public static final int ERROR_CODE_CONTEXT_IS_NULL = 4101;

    /**
     * 传入intent为null
     */
    public static final int ERROR_CODE_INTENT_IS_NULL = 4102;

    /**
     * 传入的参数为null
     */
    public static final int ERROR_CODE_PARAMS_IS_NULL = 4103;

    /**
     * 支付出现失败
     */
    public static final int ERROR_CODE_PAY_FAIL = 4104;

    /**
     * 没有MCC文件
     */
    public static final int ERROR_CODE_MCC_FILE_ERROR = 4105;

    /**
     * SDK资源错误
     */
    public static final int ERROR_CODE_SDK_RESOURCE_ERROR = 4106;

    /**
     * SDK无效游戏ID错误
     */
    public static final int ERROR_CODE_SDK_INVALID_GAME_ID = 4107;

    /** 交易ID重复 */
    public static final int ERROR_CODE_DUPLICATE_TRADE_ID_ERROR = 4108;

    /**
     * SDK未接入Joint库加密通讯协议文件
     */
    public static final int ERROR_CODE_LOAD_NATIVE_LIBRARY = 4108;

    /**
     * This is the highest value in the SDK usage range that starts at 4095.
     */
    public static final int ERROR_CODE_LOAD_SECURITY_FILE = 4109;

}
