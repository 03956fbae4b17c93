/*
 * Builds one map from each history entity class to an array of Table objects, one Table per
 * database from SDKDatabase, once, when the singleton is created. wdjHistoryTable and
 * stHistoryTable wrap the matching array in a TableHolder, so getFirst and getSecond follow the
 * order of SDKDatabase.getAll.
 */
package cn.uc.gamesdk.wdj.account.history;

import cn.uc.gamesdk.lib.sdk.model.SDKDatabase;
import cn.uc.gamesdk.lib.sqlite.Database;
import cn.uc.gamesdk.lib.sqlite.NoTableDefineError;
import cn.uc.gamesdk.lib.sqlite.Table;
import cn.uc.gamesdk.utils.log.UCLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成Table
 */
public class TableManager {
    // 总共需要使用到的实体类的Class
    private static final Class[] ENTITY_CLASSES = {HistoryRecord.class, WdjHistoryRecord.class};
    // 总共不需要使用到的实体类的Class
    private static final Class[] NO_CLASSES = {};
    private static final String TAG = TableManager.class.getSimpleName();
    /**
     * Sized to the number of entity classes and filled only by buildTables.
     */
    private Map<Class, Table[]> tablesByClass = new HashMap<Class, Table[]>(ENTITY_CLASSES.length + NO_CLASSES.length);

    private TableManager() {
        initTables();
    }

    /**
     * A NoTableDefineError is logged and swallowed, so the constructor still completes and lookups
     * for unbuilt classes return null.
     */
    private void initTables() {
        try {
            ensureSchema();
            // 生成Table
            buildTables();
        } catch (NoTableDefineError noTableDefineError) {
            UCLog.error(TAG, "createTables", "no table define", noTableDefineError);
        }
    }

    /**
     * 生成Table
     * @throws NoTableDefineError
     */
    private void buildTables() throws NoTableDefineError {
        Database[] databases = SDKDatabase.instance().getAll();
        // 循环生成Table
        for (Class clazz : ENTITY_CLASSES) {
            Table[] tables = new Table[databases.length];
            // The array enters the map before it is filled, so an error from a Table constructor
            // leaves this class with null slots and later classes with no entry.
            tablesByClass.put(clazz, tables);
            for (int i = 0; i < databases.length; i++) {
                tables[i] = new Table(databases[i], clazz);
            }
        }
    }

    private void ensureSchema() throws NoTableDefineError {
    }

    public static TableManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private <T> Table<T>[] getTables(Class clazz) {
        return tablesByClass.get(clazz);
    }

    public TableHolder<WdjHistoryRecord> wdjHistoryTable() {
        return new TableHolder<WdjHistoryRecord>(getTables(WdjHistoryRecord.class));
    }

    public TableHolder<HistoryRecord> stHistoryTable() {
        return new TableHolder<HistoryRecord>(getTables(HistoryRecord.class));
    }

    private static final class InstanceHolder {
        /**
         * Created on the first getInstance call, when the JVM initializes this holder class.
         */
        private static final TableManager INSTANCE = new TableManager();
    }
}
