package cn.uc.gamesdk.wdj;

import static org.junit.Assert.assertEquals;

import cn.uc.gamesdk.lib.sdk.model.SDKDatabase;
import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.wdj.account.HistorySynchor;
import cn.uc.gamesdk.wdj.account.model.AccountDatabase;
import cn.uc.gamesdk.wdj.account.model.AliLoginHistory;
import cn.uc.gamesdk.wdj.account.model.ILoginHistory;
import cn.uc.gamesdk.wdj.account.model.WdjLoginHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AccountDatabase keeps the tables of the first run's databases, so the cases share one test. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({ "unchecked", "rawtypes" })
public class HistoryMergeTest {

    @Test
    public void mergeKeepsTheNewestFiftyLiveRowsInBothDatabases() {
        assertEquals(2, SDKDatabase.instance().getAll().length);
        Table[] wdj = AccountDatabase.instance().getWdjLoginTable().getAllTables();
        Table[] ali = AccountDatabase.instance().getAliLoginTable().getAllTables();

        // 60 live rows, each in one database only: the even ones private, the odd ones external.
        Set<String> newestWdj = new HashSet<String>();
        Set<String> newestAli = new HashSet<String>();
        for (int i = 0; i < 60; i++) {
            saveWdj(wdj[i % 2], "w" + i, 1000 + i, false, "token-" + i);
            saveAli(ali[i % 2], "a" + i, AliLoginHistory.CATEGORY_WDJ, 1000 + i, false);
            if (i >= 11) {
                newestWdj.add("w" + i);
            }
            if (i >= 12) {
                newestAli.add("a" + i + "/" + AliLoginHistory.CATEGORY_WDJ);
            }
        }
        // Deleted rows newer than all of them go first when the limit cuts.
        for (int i = 0; i < 3; i++) {
            saveWdj(wdj[1], "deleted" + i, 9000 + i, true, "");
            saveAli(ali[0], "deleted" + i, AliLoginHistory.CATEGORY_WDJ, 9000 + i, true);
        }
        // One player in both databases: the newer row wins and is the newest of all.
        saveWdj(wdj[0], "both", 2000, false, "old");
        saveWdj(wdj[1], "both", 3000, false, "new");
        newestWdj.add("both");
        // One account in two categories, each in one database: two rows, both kept.
        saveAli(ali[0], "two", AliLoginHistory.CATEGORY_UC, 2000, false);
        saveAli(ali[1], "two", AliLoginHistory.CATEGORY_WDJ, 2000, false);
        newestAli.add("two/" + AliLoginHistory.CATEGORY_UC);
        newestAli.add("two/" + AliLoginHistory.CATEGORY_WDJ);

        new HistorySynchor().sync();

        for (int db = 0; db < 2; db++) {
            Map<String, ILoginHistory> wdjRows = rows(wdj[db]);
            assertEquals(newestWdj, wdjRows.keySet());
            assertEquals("new", wdjRows.get("both").getToken());
            assertEquals(newestAli, rows(ali[db]).keySet());
        }
    }

    private static void saveWdj(Table table, String uid, long lastLogin, boolean deleted, String token) {
        WdjLoginHistory row = new WdjLoginHistory();
        row.mAccount = uid;
        row.mToken = token;
        row.mLastLoginTime = lastLogin;
        if (deleted) {
            row.markAsDeleted();
        }
        table.where("uid", "==", uid).updateForcibly(row);
    }

    private static void saveAli(Table table, String account, int category, long lastLogin, boolean deleted) {
        AliLoginHistory row = new AliLoginHistory();
        row.mAccount = account;
        row.mUid = account;
        row.mCategory = category;
        row.mClusterCode = "c1";
        row.mServiceTicket = "st-" + account;
        row.mLastLoginTime = lastLogin;
        if (deleted) {
            row.markAsDeleted();
        }
        table.where("uid", "==", account).updateForcibly(row);
    }

    /** The table's rows by account (ticket rows by account/category); fails on a second row of one key. */
    private static Map<String, ILoginHistory> rows(Table table) {
        List<ILoginHistory> all = new ArrayList<ILoginHistory>();
        table.queryAll(all);
        Map<String, ILoginHistory> byAccount = new HashMap<String, ILoginHistory>();
        for (ILoginHistory row : all) {
            String key = row instanceof AliLoginHistory
                    ? row.getAccount() + "/" + ((AliLoginHistory) row).mCategory : row.getAccount();
            assertEquals(null, byAccount.put(key, row));
        }
        return byAccount;
    }
}
