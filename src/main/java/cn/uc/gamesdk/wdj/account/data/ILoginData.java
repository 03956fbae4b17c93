/*
 * Common accessors for the token, uid and account type of a login.
 */
package cn.uc.gamesdk.wdj.account.data;

public interface ILoginData {
	public String getToken();

	public String getUid();

	public String getAccountType();

}
