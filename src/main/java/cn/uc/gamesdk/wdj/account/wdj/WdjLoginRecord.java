/*
 * Keeps the wdj_history tables current after each login. update looks up the uid in the private
 * table, reuses that row or starts a new one, stamps the time and token, and writes the row to the
 * table in every database. getHistoryRecord answers lookups from the private table alone.
 */
package cn.uc.gamesdk.wdj.account.wdj;

import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.utils.collection.CollectionUtil;
import cn.uc.gamesdk.wdj.account.BaseAccount;
import cn.uc.gamesdk.wdj.account.data.ILoginData;
import cn.uc.gamesdk.wdj.account.model.AccountDatabase;
import cn.uc.gamesdk.wdj.account.model.WdjLoginHistory;

import java.util.ArrayList;
import java.util.List;

public class WdjLoginRecord implements BaseAccount.UpdateRecorder {

    @Override
    public void update(ILoginData loginResult) {
        Check.d(loginResult != null);

        //拿到本地所有的表
        Table<WdjLoginHistory>[] tables = AccountDatabase.instance().getWdjLoginTable().getAllTables();

        //获取本次登录的UID和token
        String uid = loginResult.getUid();
        String token = loginResult.getToken();

        WdjLoginHistory record = getHistoryRecord(uid);

        // A known uid keeps its stored row, whose status becomes "U" even if it was "D"; a new uid
        // starts with status "A".
        if (record == null) {
            record = new WdjLoginHistory();
            record.mAccount = uid;
        } else {
            record.markAsUpdated();
        }

        record.mLastLoginTime = System.currentTimeMillis();
        record.mToken = token;
        // The same record is written to each table, matched on the uid column.
        for (Table<WdjLoginHistory> table : tables) {
            table.where("uid", "==", record.mAccount)
                    .updateForcibly(record);
        }
    }

    @Override
    public WdjLoginHistory getHistoryRecord(ILoginData data) {
        String uid = data.getUid();
        return getHistoryRecord(uid);
    }

    private WdjLoginHistory getHistoryRecord(String uid) {
        List<WdjLoginHistory> result = new ArrayList<WdjLoginHistory>(1);
        AccountDatabase.instance().getWdjLoginTable().getPrivateTable()
                .where("uid", "==", uid)
                .query(result);
        // An empty result gives null; otherwise the first row found is returned.
        return result.isEmpty() ? null : CollectionUtil.head(result);
    }

}
