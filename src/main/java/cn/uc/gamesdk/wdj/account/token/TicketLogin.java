/*
 * Login payload that sends a stored service ticket with its cluster code, with loginType 2 by
 * default.
 */
package cn.uc.gamesdk.wdj.account.token;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

public class TicketLogin implements TokenData {
    @Expose
    @SerializedName("loginType")
    int loginType = 2;
    @Expose
    @SerializedName("serviceTicket")
    public String serviceTicket;
    @Expose
    @SerializedName("clusterCode")
    public String clusterCode;
    /**
     * Kept only for getDelegate. None of the TokenData getters read it, so getUid is always empty
     * and getThirdPartyName is always null.
     */
    TokenData delegate;

    public TicketLogin(TokenData delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getServiceTicket() {
        return serviceTicket;
    }

    @Override
    public String getUid() {
        return "";
    }

    @Override
    public String getThirdPartyName() {
        return null;
    }

    public TokenData getDelegate() {
        return delegate;
    }
}
