/*
 * Stand-in for the host's error thrown when a row class has no @TableName.
 */
package cn.uc.gamesdk.lib.sqlite;

public class NoTableDefineError extends Exception {
    private static final long serialVersionUID = 1L;

    public NoTableDefineError(String message) {
        super(message);
    }
}
