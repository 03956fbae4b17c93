/*
 * Keeps a per-uid login history in the history tables in step with the login flow. prepareLogin
 * and findRecord look up the stored record for a token's uid, and onLogin creates or refreshes
 * that record with the current time and service ticket. Lookups read only the first history table,
 * while onLogin writes the record through every table, so a later lookup sees only what the first
 * table holds.
 */
package cn.uc.gamesdk.wdj.account.wdj;

import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.utils.collection.CollectionUtil;
import cn.uc.gamesdk.wdj.account.BaseAccount;
import cn.uc.gamesdk.wdj.account.history.HistoryEntity;
import cn.uc.gamesdk.wdj.account.history.TableManager;
import cn.uc.gamesdk.wdj.account.history.WdjHistoryRecord;
import cn.uc.gamesdk.wdj.account.token.TokenData;

import java.util.ArrayList;
import java.util.List;

public class AccountDao implements BaseAccount.Listener {

	@Override
	public HistoryEntity prepareLogin(TokenData data) {
		return findRecord(data);
	}

	@Override
	public void onLogin(TokenData loginResult) {
		Check.d(loginResult != null);
		Table<WdjHistoryRecord>[] tables = TableManager.getInstance().wdjHistoryTable().getAll();
		String uid = loginResult.getUid();
		String token = loginResult.getServiceTicket();
		WdjHistoryRecord record = findByUid(uid);
		if (record == null) {
			record = new WdjHistoryRecord();
			record.uid = uid;
		} else {
			record.markUpdated();
		}
		// A new record and an existing one both get the login time and ticket here, so the stored
		// token reflects the latest login.
		record.lastLoginTime = System.currentTimeMillis();
		record.token = token;
		for (Table<WdjHistoryRecord> table : tables) {
			table.where("uid", "==", record.uid).updateForcibly(record);
		}
		
	}
	

	public WdjHistoryRecord findRecord(TokenData data) {
		String uid = data.getUid();
		return findByUid(uid);
	}

	/**
	 * The one-slot list collects matches from the first table only, and its head is returned; null
	 * comes back when no row has this uid.
	 */
	private WdjHistoryRecord findByUid(String uid) {
		List<WdjHistoryRecord> result = new ArrayList<WdjHistoryRecord>(1);
		TableManager.getInstance().wdjHistoryTable().getFirst().where("uid", "==", uid).query(result);
		return result.isEmpty() ? null : CollectionUtil.head(result);
	}

}
