/*
 * Stand-in for the host's table merge: reads every row of every table, keeps one row per key
 * (the one the selector sorts first; on a tie a later row wins only if onReplaced says so), sorts
 * the kept rows by the limit comparator and keeps at most the limit, then has the writer write the
 * kept rows to every table and remove from each table its rows whose key was not kept.
 */
package cn.uc.gamesdk.lib.sqlite.merge;

import cn.uc.gamesdk.lib.data.merge.ItemSelector;
import cn.uc.gamesdk.lib.sqlite.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TableMerge<T> {
    private final Table<T>[] mTables;
    private ItemSelector<T> mSelector;
    private int mLimit = Integer.MAX_VALUE;
    private Comparator<? super T> mLimitComparator;
    private Writer<T> mWriter;

    public TableMerge(Table<T>[] tables) {
        mTables = tables;
    }

    public TableMerge<T> bySelector(ItemSelector<T> selector) {
        mSelector = selector;
        return this;
    }

    public TableMerge<T> limit(int limit, Comparator<? super T> comparator) {
        mLimit = limit;
        mLimitComparator = comparator;
        return this;
    }

    public TableMerge<T> dataWriter(Writer<T> writer) {
        mWriter = writer;
        return this;
    }

    public void run() {
        List<List<T>> rowsPerTable = new ArrayList<List<T>>();
        Map<Object, T> kept = new LinkedHashMap<Object, T>();
        for (Table<T> table : mTables) {
            List<T> rows = new ArrayList<T>();
            if (table != null) {
                table.queryAll(rows);
            }
            rowsPerTable.add(rows);
            for (T row : rows) {
                Object key = mSelector.getKey(row);
                T old = kept.get(key);
                int order = old == null ? -1 : mSelector.compare(row, old);
                if (order < 0 || (order == 0 && mSelector.onReplaced(old, row))) {
                    kept.put(key, row);
                }
            }
        }
        List<T> keptRows = new ArrayList<T>(kept.values());
        if (mLimitComparator != null) {
            Collections.sort(keptRows, mLimitComparator);
        }
        if (keptRows.size() > mLimit) {
            keptRows = new ArrayList<T>(keptRows.subList(0, mLimit));
        }
        Set<Object> keptKeys = new HashSet<Object>();
        for (T row : keptRows) {
            keptKeys.add(mSelector.getKey(row));
        }
        for (int i = 0; i < mTables.length; i++) {
            if (mTables[i] == null) {
                continue;
            }
            mWriter.update(mTables[i], keptRows);
            List<T> removed = new ArrayList<T>();
            for (T row : rowsPerTable.get(i)) {
                if (!keptKeys.contains(mSelector.getKey(row))) {
                    removed.add(row);
                }
            }
            if (!removed.isEmpty()) {
                mWriter.remove(mTables[i], removed);
            }
        }
    }

    /** Writes merge results to one table. */
    public interface Writer<T> {
        void update(Table<T> table, Collection<T> data);

        void remove(Table<T> table, Collection<T> data);

        void removeAll(Table<T> table);
    }
}
