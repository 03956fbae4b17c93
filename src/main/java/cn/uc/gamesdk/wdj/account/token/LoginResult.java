/*
 * Holds the login response fields that Gson maps from the JSON keys, and answers the TokenData
 * queries by forwarding them to the tokenData it wraps.
 */
package cn.uc.gamesdk.wdj.account.token;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

public class LoginResult implements TokenData {
    /**
     * Starts as false; nothing in this class sets it.
     */
    public boolean tokenRefreshed = false;
    @Expose
    @SerializedName("ucid")
    public int ucid;
    @Expose
    @SerializedName("sid")
    public String sid;
    @Expose
    @SerializedName("isNewAccount")
    public int isNewAccount;
    @Expose
    @SerializedName("gameName")
    public String gameName;
    @Expose
    @SerializedName("timeout")
    public int timeout;
    @Expose
    @SerializedName("serviceTicket")
    public String serviceTicket;
    @Expose
    @SerializedName("clusterCode")
    public String clusterCode;
    @Expose
    @SerializedName("thirdPartyUid")
    public String thirdPartyUid;
    /**
     * Every TokenData getter dereferences this field, so it must be set before any of them is
     * called.
     */
    public TokenData tokenData;

    @Override
    public String getServiceTicket() {
        return tokenData.getServiceTicket();
    }

    @Override
    public String getUid() {
        return tokenData.getUid();
    }

    @Override
    public String getThirdPartyName() {
        return tokenData.getThirdPartyName();
    }

}
