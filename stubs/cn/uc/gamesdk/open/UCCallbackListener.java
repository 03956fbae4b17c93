/*
 * Stand-in for the game-facing SDK's callback listener.
 */
package cn.uc.gamesdk.open;

public interface UCCallbackListener<T> {
    void callback(int code, T data);
}
