/*
 * Keeps the account history table in step with logins on the wandoujia channel. prepareLogin looks
 * up the saved record for a token's uid before the request. After success, onLogin creates or
 * refreshes that record and writes it to every copy of the table. Logins from any other channel
 * name map to category -1 and are never saved.
 */
package cn.uc.gamesdk.wdj.account.login;

import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.utils.collection.CollectionUtil;
import cn.uc.gamesdk.wdj.account.BaseAccount;
import cn.uc.gamesdk.wdj.account.history.HistoryEntity;
import cn.uc.gamesdk.wdj.account.history.HistoryRecord;
import cn.uc.gamesdk.wdj.account.history.TableManager;
import cn.uc.gamesdk.wdj.account.token.LoginResult;
import cn.uc.gamesdk.wdj.account.token.TokenData;

import java.util.ArrayList;
import java.util.List;

public class LoginResultHandler implements BaseAccount.Listener {

	@Override
	public void onLogin(TokenData loginResult) {
		Check.d(loginResult != null);
		if (loginResult instanceof LoginResult) {
			LoginResult result = (LoginResult) loginResult;
			String thirdPartyName = result.getThirdPartyName();
			String uid = result.thirdPartyUid;
			String ucid = String.valueOf(result.ucid);
			String st = result.serviceTicket;
			String clusterCode = result.clusterCode;

			// Only a third-party name equal to CHANNEL_NAME gives 2. Any other name, null
			// included, gives -1 and skips saving.
			int accountType = accountTypeOf(thirdPartyName);
			if (accountType > 0) {
				HistoryRecord record = queryRecord(uid, accountType);
				if (record == null) {
					record = new HistoryRecord();
					record.uid = uid;
					record.category = accountType;
					// account holds the ucid as text; for example, ucid 1001 gives "1001".
					record.account = ucid;
				} else {
					// An existing record keeps its uid, category and account; only the fields set
					// below change.
					record.markUpdated();
				}
				record.clusterCode = clusterCode;
				record.serviceTicket = st;
				record.lastLoginTime = System.currentTimeMillis();
				updateRecord(record);
			}
		}

	}

	@Override
	public HistoryEntity prepareLogin(TokenData data) {
		String thirdPartyName = data.getThirdPartyName();
		int accountType = accountTypeOf(thirdPartyName);
		return queryRecord(data.getUid(), accountType);
	}

	private void updateRecord(HistoryRecord record) {
		Table<HistoryRecord>[] tables = TableManager.getInstance()
				.stHistoryTable().getAll();
		for (Table<HistoryRecord> table : tables) {
			// Each table copy is matched on all three of account, category and uid, so a copy
			// holding the uid under another account is not updated.
			table.where("account", "==", record.account).and(
					"category", "==", record.category).and(
					"uid", "==", record.uid)
					 .updateForcibly(record);
		}
	}

	private int accountTypeOf(String thirdPartyName) {
		return AccountConstants.CHANNEL_NAME.equals(thirdPartyName) ? 2
				: -1;
	}

	private HistoryRecord queryRecord(String account, int accountType) {
		List<HistoryRecord> result = new ArrayList<HistoryRecord>(1);
		// Looks only in the first table copy and filters on the uid column. The first match wins,
		// and no match gives null.
		TableManager.getInstance().stHistoryTable().getFirst() //
				.where("uid", "==", account) //
				.and("category", "==", accountType) //
				.query(result);
		return result.isEmpty() ? null : CollectionUtil.head(result);
	}

}
