/*
 * Saves and looks up ticket login history for AliAccount. Only the "wandoujia" account type maps
 * to a category, 2; any other name maps to -1, so update writes nothing and lookups search
 * category -1. Writes go to every table of the ticket history store, while lookups read only its
 * private table.
 */
package cn.uc.gamesdk.wdj.account.ali;

import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.utils.collection.CollectionUtil;
import cn.uc.gamesdk.wdj.account.BaseAccount;
import cn.uc.gamesdk.wdj.account.data.ILoginData;
import cn.uc.gamesdk.wdj.account.data.LoginResult;
import cn.uc.gamesdk.wdj.account.model.AccountDatabase;
import cn.uc.gamesdk.wdj.account.model.AliLoginHistory;
import cn.uc.gamesdk.wdj.account.model.ILoginHistory;

import java.util.ArrayList;
import java.util.List;

public class AliLoginRecord implements BaseAccount.UpdateRecorder {

	@Override
	public void update(ILoginData loginResult) {
		Check.d(loginResult != null);
		// Other ILoginData types are ignored.
		if (loginResult instanceof LoginResult) {
			LoginResult result = (LoginResult) loginResult;
			String thirdPartyName = result.getAccountType();
			String uid = result.thirdPartyUid;

			String ucid = String.valueOf(result.ucid);
			String st = result.serviceTicket;
			String clusterCode = result.clusterCode;

			int accountType = getType(thirdPartyName);
			if (accountType > 0) {
				AliLoginHistory record = getHistoryRecord(uid, accountType);
				// A new row takes uid, category and ucid as its key; an existing row is marked
				// updated and keeps them.
				if (record == null) {
					record = new AliLoginHistory();
					record.mUid = uid;
					record.mCategory = accountType;
					record.mAccount = ucid;
				} else {
					record.markAsUpdated();
				}
				record.mClusterCode = clusterCode;
				record.mServiceTicket = st;
				// Last login time drives the newest-first order used when history tables are
				// merged.
				record.mLastLoginTime = System.currentTimeMillis();

				update(record);
			}
		}
	}

	/**
	 * 如果返回null，表示查不到
	 */
	@Override
	public ILoginHistory getHistoryRecord(ILoginData data) {
		String thirdPartyName = data.getAccountType();
		int accountType = getType(thirdPartyName);
		return getHistoryRecord(data.getUid(), accountType);
	}
	
	private void update(AliLoginHistory record) {
		Table<AliLoginHistory>[] tables = AccountDatabase.instance().getAliLoginTable().getAllTables();
		for (Table<AliLoginHistory> table : tables) {
			// Every table is updated with the same key of account, category and uid, so each copy
			// receives the same row.
			table.where("account", "==", record.mAccount)
					.and("category", "==", record.mCategory)
					.and("uid", "==", record.mUid)
					.updateForcibly(record);
		}
	}

	private int getType(String thirdPartyName) {
		return AccountTypeName.WDJ.equals(thirdPartyName) ? AliLoginHistory.CATEGORY_WDJ : -1;
	}

	/**
	 * 如果返回null，表示查不到
	 */
	private AliLoginHistory getHistoryRecord(String account, int accountType) {
		List<AliLoginHistory> result = new ArrayList<AliLoginHistory>(1);
		Table<AliLoginHistory> table = AccountDatabase.instance().getAliLoginTable().getPrivateTable();
		// The account argument is compared with the uid column, and the first match is returned.
		table.where("uid", "==", account)
				.and("category", "==", accountType)
				.query(result);
		return result.isEmpty() ? null : CollectionUtil.head(result);
	}
	

}
