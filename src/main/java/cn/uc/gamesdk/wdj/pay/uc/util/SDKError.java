/*
 * Checked exception for SDK failures that can carry an int error code besides the message and
 * cause.
 */
package cn.uc.gamesdk.wdj.pay.uc.util;

/**
 * SDK内部封装错误
 * 
 * 
 */
public class SDKError extends Exception {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible as long as the fields stay
     * the same.
     */
    private static final long serialVersionUID = 5356015896608173582L;

    /** 错误代码 */
    private int code = -1;

    public SDKError() {
        super();
    }

    /**
     * @param detailMessage
     *            错误详细信息
     */
    public SDKError(String detailMessage) {
        super(detailMessage);
    }

    /**
     * @param detailMessage
     *            错误详细信息
     * @param code
     *            错误代码
     */
    public SDKError(String detailMessage, int code) {
        super(detailMessage);
        // Only this constructor sets code. Every other constructor leaves it at -1, so getCode
        // returns -1 unless the error was built with a code.
        this.code = code;
    }

    /**
     * @param detailMessage
     *            错误详细信息
     * @param throwable
     *            异常信息
     */
    public SDKError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * @param throwable
     *            异常信息
     */
    public SDKError(Throwable throwable) {
        super(throwable);
    }

    /**
     * @return 错误码
     */
    public int getCode() {
        return this.code;
    }
}
