/*
 * Login request that carries a service ticket and cluster code with loginType 2. getToken returns
 * the ticket, getUid returns an empty string and getAccountType returns null.
 */
package cn.uc.gamesdk.wdj.account.data;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

public class STLoginData implements ILoginData {

	@Expose
	@SerializedName("loginType")
	int loginType = 2;

	@Expose
	@SerializedName("serviceTicket")
	public String serviceTicket;

	@Expose
	@SerializedName("clusterCode")
	public String clusterCode;

	ILoginData tokenData;

	public STLoginData(ILoginData tokenData) {
		this.tokenData = tokenData;

	}

	@Override
	public String getToken() {

		return this.serviceTicket;
	}

	@Override
	public String getUid() {
		return "";
	}

	@Override
	public String getAccountType() {
		return null;
	}

	public ILoginData getTokenData() {
		return tokenData;
	}

}
