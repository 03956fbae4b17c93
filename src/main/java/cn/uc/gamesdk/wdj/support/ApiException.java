/*
 * A checked exception that carries a message, a cause and an optional integer error code. Only the
 * (message, code) constructor sets a code, so every other constructor leaves it at -1.
 */
package cn.uc.gamesdk.wdj.support;

public class ApiException extends Exception {

    private static final long serialVersionUID = 5356015896608173582L;

    /**
     * Stays -1 unless the (message, code) constructor is used; -1 equals both
     * ErrorCodes.SYSTEM_ERROR and ErrorCodes.UNKNOWN_ERROR.
     */
    private int errorCode = -1;

    public ApiException() {
        super();
    }

    public ApiException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public ApiException(String exceptionMessage, int code) {
        super(exceptionMessage);
        this.errorCode = code;
    }

    public ApiException(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

}
