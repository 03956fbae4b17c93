/*
 * Maps one row of the wdj_history table that WdjLoginRecord reads and writes. The account sits in
 * a column named uid that is part of the primary key. Next to it are the raw token, the last login
 * time in milliseconds and a status letter that works as in AliLoginHistory.
 */
package cn.uc.gamesdk.wdj.account.model;

import cn.uc.gamesdk.lib.sqlite.Column;
import cn.uc.gamesdk.lib.sqlite.TableName;

@TableName("wdj_history")
public class WdjLoginHistory implements ILoginHistory {
	
	private static final String TAG = WdjLoginHistory.class.getSimpleName();

	public static final String _ID = "_id";
	
	/**
	 * The column is named uid, not account; WdjLoginRecord queries it by that literal name.
	 */
	public static final String ACCOUNT = "uid";
	
	public static final String TOKEN = "token";
	
	public static final String STATUS = "status";

	public static final String LAST_LOGIN_TIME = "last_login_time";

	@Column(id = true, autoIncrease = true, name = _ID)
	public int mID;

	@Column(partOfPrimaryKey = true, name = ACCOUNT)
	public String mAccount;
	
	@Column(name = TOKEN)
	public String mToken;

	@Column(name = LAST_LOGIN_TIME)
	public long mLastLoginTime;

	@Column(name = STATUS)
	public String mStatus = "A";
	
	@Override
	public String toString() {
		// Prints only the account, with a trailing comma: account 42 prints as [mAccount:42,].
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		
		sb.append("mAccount:").append(mAccount).append(",");
		
		sb.append("]");
		return sb.toString();
	}

	@Override
	public boolean isDeleted() {
		return "D".equals(mStatus);
	}

	@Override
	public void markAsDeleted() {
		mStatus = "D";
	}

	@Override
	public String getAccount() {
		return mAccount;
	}

	@Override
	public String getToken() {
		return mToken;
	}

	@Override
	public long getLastLoginTime() {
		return mLastLoginTime;
	}

	@Override
	public void markAsUpdated() {
		mStatus = "U";
	}
	
}
