/*
 * Holds the current session in one shared instance: sid, service ticket, ucid, login flag and
 * plain profile fields. The sid, ticket, ucid and login flag are also written to PersistedObjs,
 * only when the value changes, so repeated sets with the same value cost no writes. The app key,
 * game name, nickname and uid are kept only in memory. logout resets the persisted fields.
 */
package cn.uc.gamesdk.wdj.account.ali;

import cn.uc.gamesdk.lib.persist.PersistedObjs;
import cn.uc.gamesdk.utils.text.StringUtil;

@Deprecated
public class AccountBaseInfo {
	/** 当前登录sid */
	private String mCurrentSID = "";
	/** serverTicket */
	private String mServiceTicket = "";
	/** ucid */
	private int mUCID;
	/** AppKey */
	private String mAppkey;
	private String mGameName;
	private String mNickName;
	private String mUid = "";
	/** 判断是否登录成功 */
	private boolean mLoginSucceed;
	/** 判断是否正在登录 */
	private boolean mIsLogining;
	private static AccountBaseInfo INSTANCE = new AccountBaseInfo();

	public static AccountBaseInfo instance() {
		return INSTANCE;
	}

	public boolean currentSID(String sid) {
		boolean changed = false;
		// Returns true only when the new sid differs from the stored one; the value is stored
		// through ensureNotNull.
		if (!StringUtil.equals(mCurrentSID, sid)) {
			changed = true;
			mCurrentSID = StringUtil.ensureNotNull(sid);
			PersistedObjs.getInstance().putString("sid", mCurrentSID);
		}
		return changed;
	}

	public String currentSID() {
		return mCurrentSID;
	}

	public void serviceTicket(String serviceTicket) {
		if (!StringUtil.equals(serviceTicket, mServiceTicket)) {
			mServiceTicket = StringUtil.ensureNotNull(serviceTicket);
			PersistedObjs.getInstance().putString("server_ticket", mServiceTicket);
		}
	}

	public String serviceTicket() {
		return mServiceTicket;
	}

	public void setUCID(int ucid) {
		// mUCID starts at 0, so setting 0 on a fresh instance writes nothing.
		if (ucid != mUCID) {
			mUCID = ucid;
			PersistedObjs.getInstance().putInt("ucid", mUCID);
		}
	}

	public void setAppKey(String appkey) {
		mAppkey = appkey;
	}

	public String getAppKey() {
		return mAppkey;
	}

	public int getUCID() {
		return mUCID;
	}

	public void setGameName(String gameName) {
		mGameName = gameName;
	}

	public String getGameName() {
		return mGameName;
	}

	public void setNickName(String nickName) {
		mNickName = nickName;
	}

	public String getNickName() {
		return mNickName;
	}

	public void setUid(String uid) {
		this.mUid = uid;
	}

	public String getUid() {
		return this.mUid;
	}

	// 登录成功标识
	public void loginSucceed(boolean loginSucc) {
		if (mLoginSucceed != loginSucc) {
			mLoginSucceed = loginSucc;
			PersistedObjs.getInstance().putBoolean("login_succ", mLoginSucceed);
		}
	}

	public boolean isLoginSucceed() {
		return mLoginSucceed;
	}

	/**
	 * Resets through the change-checked setters, then writes ucid, ticket and sid again so the
	 * store holds the cleared values even when nothing changed in memory.
	 */
	public void logout() {
		loginSucceed(false);
		currentSID("");
		setUCID(0);
		serviceTicket("");
		PersistedObjs.getInstance().putInt("ucid", 0);
		PersistedObjs.getInstance().putString("server_ticket", mServiceTicket);
		PersistedObjs.getInstance().putString("sid", mCurrentSID);
	}
}
