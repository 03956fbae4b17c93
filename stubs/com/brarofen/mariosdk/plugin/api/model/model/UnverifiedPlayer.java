/*
 * Stand-in for the channel SDK's signed-in player whose token the account server still has to
 * check.
 */
package com.brarofen.mariosdk.plugin.api.model.model;

public interface UnverifiedPlayer {
    String getId();

    String getToken();
}
