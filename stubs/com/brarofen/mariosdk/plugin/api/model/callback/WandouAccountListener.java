/*
 * Stand-in for the channel SDK's account listener: told when the player signs in, fails to sign
 * in or signs out.
 */
package com.brarofen.mariosdk.plugin.api.model.callback;

public interface WandouAccountListener {
    void onLoginSuccess();

    void onLoginFailed(int code, String msg);

    void onLogoutSuccess();
}
