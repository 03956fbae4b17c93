/*
 * Carries the fields of a user check (account id, service ticket, package name and URL, password
 * and wdjUid), and toString renders the whole object as JSON through GsonUtil.
 */
package cn.uc.gamesdk.wdj.account.migrate.info;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;
import cn.uc.gamesdk.lib.json.GsonUtil;

public class UserCheckInfo{
	
	/**UC账号id*/
	@Expose
	@SerializedName("ucid")
	public int ucid;
	
	/**服务票据*/
	@Expose
	@SerializedName("serviceTicket")
	public String st;
	
	/**应用包名*/
	@Expose
	@SerializedName("pkgName")
	public String packageName;
	
	/**应用包URL*/
	@Expose
	@SerializedName("pkgUrl")
	public String packageUrl;
	
	/**密码*/
	@Expose
	@SerializedName("password")
	public String password;
	
	public String wdjUid;

	@Override
	public String toString() {
		// Keys come from @SerializedName, so st is written as serviceTicket and packageName as
		// pkgName.
		return GsonUtil.gson().toJson(this);
	}
	
}
