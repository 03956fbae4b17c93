/*
 * Carries the outcome of a gateway call as a numeric code, a message and an optional JSON payload.
 * Only code 0 counts as success. The factories build either a success holding the response data or
 * a failure with an empty message and no data.
 */
package cn.uc.gamesdk.wdj.pay.gateway;

import org.json.JSONObject;

/**
 * API返回值
 */
public class ApiResult {
    public static final int SUCCESS_CODE = 0;
    public static final int CODE_UNKNOWN_ERROR = 1000;
	public static final int CODE_NETWORK_ERROR = 1;
	public static final int CODE_PARSE_ERROR = 2;
	public static final int CODE_ERROR_3 = 3;
	public static final int CODE_EMPTY_RESPONSE = 4;
	public static final int CODE_ERROR_5 = 5;
	public static final int CODE_SIGN_ERROR = 6;
    public static final int CODE_ENCODING_ERROR = 7;
    public static final int CODE_ERROR_8 = 8;

	private int code = SUCCESS_CODE;
	private String msg;
	private JSONObject data;

    public ApiResult(int code, String msg, JSONObject result) {
        this.code = code;
        this.msg = msg;
        this.data = result;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }


	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public JSONObject getData() {
		return data;
	}

	public void setData(JSONObject result) {
		this.data = result;
	}

    public static ApiResult create(int code, String msg, JSONObject result) {
        return new ApiResult(code, msg, result);
    }

    public static ApiResult success(JSONObject object) {
        return new ApiResult(SUCCESS_CODE, "", object);
    }

    /**
     * requestGateway uses this for local errors such as network, parse and signature failures, so
     * getData returns null for these.
     */
    public static ApiResult failure(int code) {
        return new ApiResult(code, "", null);
    }
}
