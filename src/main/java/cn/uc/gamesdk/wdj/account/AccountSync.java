/*
 * Reconciles the copies of two history tables, the login table matched by uid and the account
 * table matched by account and category. For each table, TableMerge gets every table copy, a
 * RecordSelector that supplies keys and a newest-first order, and a LIMIT cut ordered by
 * ItemComparator. It also gets a KeyedWriter that applies updates and deletions by the key
 * columns. sync merges the login records before the account records, and the two merges share no
 * state.
 */
package cn.uc.gamesdk.wdj.account;

import cn.uc.gamesdk.lib.data.merge.ItemSelector;
import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.lib.sqlite.merge.TableMerge;
import cn.uc.gamesdk.utils.base.Check;
import cn.uc.gamesdk.wdj.account.history.HistoryEntity;
import cn.uc.gamesdk.wdj.account.history.HistoryRecord;
import cn.uc.gamesdk.wdj.account.history.RecordStatus;
import cn.uc.gamesdk.wdj.account.history.TableManager;
import cn.uc.gamesdk.wdj.account.history.WdjHistoryRecord;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

/*
 * Merges the copies of the account history tables, keeping at most LIMIT records.
 */
public class AccountSync {

    /**
     * Count passed to limit for both merges; ItemComparator supplies the order that limit works
     * with.
     */
    private static final int LIMIT = 50;

    public void sync() {
        syncLoginRecords();
        syncAccountRecords();
    }

    private void syncLoginRecords() {
        ItemSelector<WdjHistoryRecord> selector = new RecordSelector<WdjHistoryRecord>();
        new TableMerge(TableManager.getInstance().wdjHistoryTable().getAll()) //
                .bySelector(selector).limit(LIMIT, new ItemComparator(selector)) //
                .dataWriter(new KeyedWriter("uid")).run();
    }

    private void syncAccountRecords() {
        ItemSelector<HistoryRecord> selector = new RecordSelector<HistoryRecord>();
        new TableMerge(TableManager.getInstance().stHistoryTable().getAll()) //
                .bySelector(selector).limit(LIMIT, new ItemComparator(selector)) //
                .dataWriter(new KeyedWriter("account", "category")).run();
    }

    public static class RecordSelector<T extends HistoryEntity> implements
            ItemSelector<T> {

        @Override
        public int compare(T left, T right) {
            return compareRecords(left, right);
        }

        @Override
        public Object getKey(T row) {
            return keyOf(row);
        }

        public boolean onReplaced(T oldOne, T newOne) {
            return isReplaceable(oldOne, newOne);
        }

        //@formatter:off
        public int compareRecords(T left, T right) {
            // Sorts newest first. Login times 200 and 100 give -1, so the 200 row comes before the
            // 100 row; equal times give 0.
            if (left.getLastLoginTime() > right.getLastLoginTime()) return -1;
            if (left.getLastLoginTime() < right.getLastLoginTime()) return 1;
            return 0;
        }
        
        /**
         * Login records are keyed by account, account records by account and category, as their
         * writers match rows.
         */
        public Object keyOf(HistoryEntity row) {
            // Account records get a list key, so two rows with account "1001" and category 2
            // produce equal keys, because List equality compares elements. Other rows use the
            // account alone.
            return row instanceof HistoryRecord
                    ? Arrays.asList(row.getAccount(), ((HistoryRecord) row).category) : row.getAccount();
        }
        
        public boolean isReplaceable(HistoryEntity oldOne, HistoryEntity newOne) {
            // onReplaced answers false for every pair of rows.
            return false;
        }
        //@formatter:on
    }

    class KeyedWriter<T extends HistoryEntity> implements TableMerge.Writer<T> {
        String[] keyColumns;

        public KeyedWriter(String... keyColumn) {
            // At least one key column is required, since updates and deletes match rows only on
            // these columns.
            Check.d(keyColumn != null && keyColumn.length > 0);
            keyColumns = keyColumn;
        }

        @Override
        public void update(Table<T> table, Collection<T> data) {
            // Rows are matched on keyColumns: uid for the login table, or account and category for
            // the account table.
            table.updateByColumnsForcibly(data, keyColumns);
        }

        @Override
        public void remove(Table<T> table, Collection<T> data) {
            table.deleteByColumns(data, keyColumns);
        }

        @Override
        public void removeAll(Table<T> table) {
            table.deleteAll();
        }

    }

    class ItemComparator<T extends RecordStatus> implements Comparator {
        ItemSelector<T> selector;

        public int compare(Object lhs, Object rhs) {
            // The casts are unchecked, so every item compared must implement RecordStatus, or the
            // cast throws ClassCastException.
            return compareItems((T) lhs, (T) rhs);
        }

        public ItemComparator(ItemSelector<T> selector) {
            this.selector = selector;
        }

        public int compareItems(T lhs, T rhs) {
            //@formatter:off
            if (!lhs.isDeleted() && rhs.isDeleted()) return -1;
            if (lhs.isDeleted() && !rhs.isDeleted()) return 1;
            return selector.compare(lhs, rhs);
            //@formatter:on
        }

    }
}
