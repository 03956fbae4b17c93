/*
 * Stand-in for the host's general-purpose callback: a result code and data.
 */
package cn.uc.gamesdk.lib.callback;

public interface UniversalCallback<T> {
    void callback(Integer code, T data);
}
