/*
 * Stand-in for the channel SDK's kinds of finished sign-in.
 */
package com.brarofen.mariosdk.plugin.api.model.model;

public enum LoginFinishType {
    AUTO_LOGIN,
    LOGIN,
    TEL_REGISTER,
    EMAIL_REGISTER,
    QQ_LOGIN,
    SINA_LOGIN,
    RENREN_LOGIN,
    CANCEL
}
