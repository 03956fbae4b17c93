/*
 * Login response object: the @Expose fields map to JSON keys, while succ and loginData carry no
 * @Expose and are set by code. The three ILoginData getters forward to loginData.
 */
package cn.uc.gamesdk.wdj.account.data;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

public class LoginResult implements ILoginData {
	public boolean succ = false;

	// 服务器返回结果集合
	@Expose
	@SerializedName("sid")
	public String sid;

	@Expose
	@SerializedName("ucid")
	public int ucid;

	@Expose
	@SerializedName("isNewAccount")
	public int isNewAccount;

	@Expose
	@SerializedName("thirdPartyUid")
	public String thirdPartyUid;

	@Expose
	@SerializedName("gameName")
	public String gameName;

	@Expose
	@SerializedName("clusterCode")
	public String clusterCode;

	@Expose
	@SerializedName("serviceTicket")
	public String serviceTicket;

	@Expose
	@SerializedName("timeout")
	public int timeOut;

	/**
	 * Must be set before any getter is called, because each getter dereferences it.
	 */
	public ILoginData loginData;

	@Override
	public String getToken() {
		return loginData.getToken();
	}

	@Override
	public String getUid() {
		return loginData.getUid();
	}

	@Override
	public String getAccountType() {
		return loginData.getAccountType();
	}

}
