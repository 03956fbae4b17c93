/*
 * Read view of one stored login: account, token, last login time.
 */
package cn.uc.gamesdk.wdj.account.model;

public interface ILoginHistory extends IRecord {

	public String getAccount();

	public String getToken();

	public long getLastLoginTime();

}
