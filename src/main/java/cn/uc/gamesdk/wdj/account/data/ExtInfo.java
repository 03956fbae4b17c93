/*
 * Extra login info sent through Gson: a uid plus the app key, which is read from AccountBaseInfo
 * when the object is created.
 */
package cn.uc.gamesdk.wdj.account.data;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.wdj.account.ali.AccountBaseInfo;

public class ExtInfo {
	@Expose
	@SerializedName("uid")
	public String uid;

	@Expose
	@SerializedName("appkey_id")
	String appkey = AccountBaseInfo.instance().getAppKey();

}
