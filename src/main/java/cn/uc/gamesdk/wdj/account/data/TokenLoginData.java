/*
 * Token login request with a fixed third-party name, loginType 2 and an ExtInfo holding the uid
 * and app key. getUid reads the uid from that ExtInfo, and getAccountType returns the third-party
 * name.
 */
package cn.uc.gamesdk.wdj.account.data;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

public class TokenLoginData implements ILoginData {

	@Expose
	@SerializedName("thirdPartyName")
	String thirdPartyName = "wandoujia";

	@Expose
	@SerializedName("loginType")
	int loginType = 2;

	@Expose
	@SerializedName("token")
	public String token;

	@Expose
	@SerializedName("ext_info")
	public ExtInfo extInfo = new ExtInfo();

	@Override
	public String getToken() {
		return this.token;
	}

	@Override
	public String getUid() {
		return this.extInfo.uid;
	}

	@Override
	public String getAccountType() {
		return thirdPartyName;
	}

}
