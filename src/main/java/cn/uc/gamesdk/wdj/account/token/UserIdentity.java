package cn.uc.gamesdk.wdj.account.token;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;

/**
 * The appkey_id value is read from AccountBaseInfo when the object is created, not when it is
 * serialized.
 */
public class UserIdentity {
    @Expose
    @SerializedName("uid")
    public String uid;
    @Expose
    @SerializedName("appkey_id")
    String appKeyId = AccountBaseInfo.instance().getAppKey();

}
