/*
 * A checked exception that carries only an optional message, with no cause and no error code.
 */
package cn.uc.gamesdk.wdj.support;

public class WdjException extends Exception {

    private static final long serialVersionUID = 1L;

    public WdjException() {
    }

    public WdjException(String detailMessage) {
        super(detailMessage);
    }
}
