package cn.uc.gamesdk.wdj.account;

import cn.uc.gamesdk.wdj.account.data.ILoginData;

public interface IAccount {
	/**
	 * 登录
	 * 
	 * @param data
	 *            子类实现可传null
	 */
	void login(ILoginData data);

	/**
	 * 注销
	 */
	void logout();
}
