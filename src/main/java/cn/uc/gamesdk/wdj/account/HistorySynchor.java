/*
 * Merges each kind of login history spread over several tables into one consistent set, keeping at
 * most 50 rows per merge. Each merge receives every table of its kind and a selector that keys
 * rows by account (ticket rows by account and category) and orders them newest login first. It
 * also receives a limit comparator that ranks live rows ahead of deleted ones, and a writer that
 * updates or deletes rows by key columns.
 * sync merges wdj history first, then the ticket history.
 */
package cn.uc.gamesdk.wdj.account;

import cn.uc.gamesdk.lib.data.merge.ItemSelector;
import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.lib.sqlite.merge.TableMerge;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.wdj.account.model.AccountDatabase;
import cn.uc.gamesdk.wdj.account.model.AliLoginHistory;
import cn.uc.gamesdk.wdj.account.model.ILoginHistory;
import cn.uc.gamesdk.wdj.account.model.IRecord;
import cn.uc.gamesdk.wdj.account.model.WdjLoginHistory;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

@SuppressWarnings("unchecked")
public class HistorySynchor {
	private static final int MAX_ROW_COUNT = 50;

	public HistorySynchor() {

	}

	public void sync() {
		syncWdj();
		syncServiceTicket();
	}

	private void syncWdj() {
		// The selector both supplies merge keys and breaks ties inside LimitComparator, so the
		// same instance is passed to both.
		ItemSelector<WdjLoginHistory> selector = new LoginHistorySelector<WdjLoginHistory>();
		Table<WdjLoginHistory>[] tables = AccountDatabase.instance().getWdjLoginTable().getAllTables();
		new TableMerge<WdjLoginHistory>(tables)
				.bySelector(selector)
				.limit(MAX_ROW_COUNT, new LimitComparator<WdjLoginHistory>(selector))
				.dataWriter(new HistoryWriter<WdjLoginHistory>("uid"))
				.run();
	}

	private void syncServiceTicket() {
		ItemSelector<AliLoginHistory> selector = new LoginHistorySelector<AliLoginHistory>();
		Table<AliLoginHistory>[] tables = AccountDatabase.instance().getAliLoginTable().getAllTables();
		new TableMerge<AliLoginHistory>(tables)
				.bySelector(selector)
				.limit(MAX_ROW_COUNT, new LimitComparator<AliLoginHistory>(selector))
				.dataWriter(new HistoryWriter<AliLoginHistory>("account", "category"))
				.run();
	}

	/**
	 * Applies merge results to one table, matching rows on the given key columns; at least one
	 * column is required.
	 */
	class HistoryWriter<T extends ILoginHistory> implements TableMerge.Writer<T> {
		String[] mKeyColumn;

		public HistoryWriter(String... keyColumn) {
			Check.d(keyColumn != null && keyColumn.length > 0);
			mKeyColumn = keyColumn;
		}

		@Override
		public void update(Table<T> table, Collection<T> data) {
			table.updateByColumnsForcibly(data, mKeyColumn);
		}

		@Override
		public void remove(Table<T> table, Collection<T> data) {
			table.deleteByColumns(data, mKeyColumn);
		}

		@Override
		public void removeAll(Table<T> table) {
			table.deleteAll();
		}
	}

	/**
	 * 排序：未删除的记录排在已删除的前面，其余按 selector 排序
	 */
	class LimitComparator<T extends IRecord> implements Comparator<T> {
		ItemSelector<T> mSelector;

		public LimitComparator(ItemSelector<T> selector) {
			mSelector = selector;
		}

		@Override
		public int compare(T lhs, T rhs) {
			// 未被删除的只差优先级比把要删除的高
			if (!lhs.isDeleted() && rhs.isDeleted()) {
				// A live row against a deleted one returns -1, so live rows sort ahead of deleted
				// ones and are kept first when the limit cuts rows.
				return -1;
			} else if (lhs.isDeleted() && !rhs.isDeleted()) {
				return 1;
			} else {
				return mSelector.compare(lhs, rhs);
			}
		}
	}

	public static class LoginHistorySelector<T extends ILoginHistory> implements ItemSelector<T> {
		@Override
		public int compare(T left, T right) {
			// Newer login first: last login times 200 and 100 give -1, so the row with 200 sorts
			// ahead.
			return left.getLastLoginTime() > right.getLastLoginTime() ? -1
					: left.getLastLoginTime() < right.getLastLoginTime() ? 1
							: 0;
		}

		@Override
		public Object getKey(ILoginHistory row) {
			// st_history 的记录按帐号和类别区分，与写回时的键一致
			return row instanceof AliLoginHistory
					? Arrays.asList(row.getAccount(), ((AliLoginHistory) row).mCategory) : row.getAccount();
		}

		@Override
		public boolean onReplaced(ILoginHistory oldOne, ILoginHistory newOne) {
			return false;
		}
	}
}
