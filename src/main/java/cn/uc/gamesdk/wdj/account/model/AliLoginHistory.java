/*
 * Maps one row of the st_history table. The column-name constants feed the @Column annotations,
 * mID is the auto-increment id and mAccount is part of the primary key. A status letter marks the
 * row's state, and the token is built from two stored columns.
 */
package cn.uc.gamesdk.wdj.account.model;

import cn.uc.gamesdk.lib.sqlite.Column;
import cn.uc.gamesdk.lib.sqlite.TableName;

@TableName("st_history")
public class AliLoginHistory implements ILoginHistory {
	
	private static final String TAG = AliLoginHistory.class.getSimpleName();

	public static final int CATEGORY_UC = 1;

	public static final int CATEGORY_WDJ = 2;

	public static final String _ID = "_id";
	
	public static final String LAST_LOGIN_TIME = "last_login_time";

	public static final String CATEGORY = "category";

	public static final String CLUSTER_CODE = "cluster_code";

	public static final String SERVICE_TICKET = "service_ticket";

	public static final String UID = "uid";

	public static final String ACCOUNT = "account";

	public static final String STATUS = "status";

	@Column(id = true, autoIncrease = true, name = _ID)
	public int mID;

	@Column(name = UID)
	public String mUid;

	@Column(name = SERVICE_TICKET)
	public String mServiceTicket;

	@Column(name = CLUSTER_CODE)
	public String mClusterCode;

	@Column(partOfPrimaryKey = true, name = ACCOUNT)
	public String mAccount;

	@Column(name = CATEGORY)
	public int mCategory;

	@Column(name = LAST_LOGIN_TIME)
	public long mLastLoginTime;

	/**
	 * New rows start as "A". markAsDeleted sets "D", the only value isDeleted checks, and
	 * markAsUpdated sets "U".
	 */
	@Column(name = STATUS)
	public String mStatus = "A";

	public boolean isDeleted() {
		return "D".equals(mStatus);
	}

	public void markAsDeleted() {
		mStatus = "D";
	}

	public void markAsUpdated() {
		mStatus = "U";
	}
	
	@Override
	public String getAccount() {
		return mAccount;
	}

	/**
	 * Joins cluster code and ticket with a bar, so "c1" and "abc" give "c1|abc"; a null field
	 * appears as the text null.
	 */
	@Override
	public String getToken() {
		return mClusterCode + "|" + mServiceTicket;
	}

	@Override
	public long getLastLoginTime() {
		return mLastLoginTime;
	}
	
}
