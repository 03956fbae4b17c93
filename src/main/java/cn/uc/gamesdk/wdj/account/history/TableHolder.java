package cn.uc.gamesdk.wdj.account.history;

import cn.uc.gamesdk.lib.sqlite.Table;

/**
 * The utility class to hold a set of tables related to a given entity class.
 * 
 * @param <T>
 *            related entity class
 */
public class TableHolder<T> {

    private Table[] tables;

    public TableHolder(Table<T>[] tables) {
        this.tables = tables;
    }

    /**
     * Throws if the array is empty. getSecond() needs at least two databases, and both throw
     * NullPointerException if tables is null.
     */
    public Table getFirst() {
        return tables[0];
    }

    public Table getSecond() {
        return tables[1];
    }

    public Table<T>[] getAll() {
        return tables;
    }
}
