/*
 * Third-party login payload whose token doubles as the service ticket and whose uid comes from the
 * nested UserIdentity, which reads the app key when it is built.
 */
package cn.uc.gamesdk.wdj.account.token;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

public class ThirdPartyLogin implements TokenData {
    @Expose
    @SerializedName("token")
    public String token;

    @Expose
    @SerializedName("thirdPartyName")
    String thirdPartyName = "wandoujia";

    /**
     * Serialized as loginType 2 by default, the same value TicketLogin sends.
     */
    @Expose
    @SerializedName("loginType")
    int loginType = 2;

    @Expose
    @SerializedName("ext_info")
    public UserIdentity extInfo = new UserIdentity();

    @Override
    public String getServiceTicket() {
        return token;
    }

    @Override
    public String getUid() {
        return extInfo.uid;
    }

    @Override
    public String getThirdPartyName() {
        return thirdPartyName;
    }
}
