/*
 * Stand-in for the host's SQLite table mapper: maps the @Column fields (int, long, String) of a
 * @TableName class to one table, creates the table when missing and reads and writes rows. Every
 * value goes to SQLite as a bound parameter; column names must be columns of the class.
 */
package cn.uc.gamesdk.lib.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Table<T> {
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

    private final SQLiteDatabase mDb;
    private final Class<T> mClass;
    private final String mName;
    /** Column name to field, in declaration order. */
    private final Map<String, Field> mColumns = new LinkedHashMap<String, Field>();
    private String mIdColumn;
    private boolean mIdAutoIncrease;

    public Table(Database database, Class<T> clazz) throws NoTableDefineError {
        TableName tableName = clazz.getAnnotation(TableName.class);
        if (tableName == null) {
            throw new NoTableDefineError(clazz.getName() + " has no @TableName");
        }
        mDb = database.getDatabase();
        mClass = clazz;
        mName = quote(tableName.value());
        List<String> definitions = new ArrayList<String>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    definitions.add(define(column, field));
                }
            }
        }
        mDb.execSQL("CREATE TABLE IF NOT EXISTS " + mName + " (" + join(definitions) + ")");
    }

    private String define(Column column, Field field) {
        Class<?> type = field.getType();
        String sqlType;
        if (type == int.class || type == long.class) {
            sqlType = "INTEGER";
        } else if (type == String.class) {
            sqlType = "TEXT";
        } else {
            throw new IllegalArgumentException("unsupported column type " + type + " of " + field);
        }
        field.setAccessible(true);
        mColumns.put(column.name(), field);
        String definition = quote(column.name()) + " " + sqlType;
        if (column.id()) {
            mIdColumn = column.name();
            mIdAutoIncrease = column.autoIncrease();
            definition += mIdAutoIncrease ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
        }
        return definition;
    }

    public Query where(String column, String op, Object... values) {
        return new Query().and(column, op, values);
    }

    /** Appends every row of the table to out. */
    public void queryAll(List<T> out) {
        read(null, null, out);
    }

    /** Per row: updates the rows whose key columns equal the row's values, or inserts the row. */
    public void updateByColumnsForcibly(Collection<T> rows, String[] keyColumns) {
        mDb.beginTransaction();
        try {
            for (T row : rows) {
                byKeys(row, keyColumns).updateForcibly(row);
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    /** Per row: deletes the rows whose key columns equal the row's values. */
    public void deleteByColumns(Collection<T> rows, String[] keyColumns) {
        mDb.beginTransaction();
        try {
            for (T row : rows) {
                Query query = byKeys(row, keyColumns);
                mDb.delete(mName, query.mWhere.toString(), query.args());
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    public void deleteAll() {
        mDb.delete(mName, null, null);
    }

    private Query byKeys(T row, String[] keyColumns) {
        Query query = new Query();
        for (String column : keyColumns) {
            query.and(column, "=", valueOf(row, field(column)));
        }
        return query;
    }

    private void read(String where, String[] args, List<T> out) {
        Cursor cursor = mDb.query(mName, null, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T row = newRow();
                for (Map.Entry<String, Field> column : mColumns.entrySet()) {
                    int index = cursor.getColumnIndex(column.getKey());
                    if (index >= 0 && !cursor.isNull(index)) {
                        setField(row, column.getValue(), cursor, index);
                    }
                }
                out.add(row);
            }
        } finally {
            cursor.close();
        }
    }

    private T newRow() {
        try {
            Constructor<T> constructor = mClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + mClass.getName(), e);
        }
    }

    private void setField(T row, Field field, Cursor cursor, int index) {
        try {
            if (field.getType() == int.class) {
                field.setInt(row, cursor.getInt(index));
            } else if (field.getType() == long.class) {
                field.setLong(row, cursor.getLong(index));
            } else {
                field.set(row, cursor.getString(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row's column values; the id column only on insert, and never when auto-increased. */
    private ContentValues values(T row, boolean forInsert) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> column : mColumns.entrySet()) {
            String name = column.getKey();
            if (name.equals(mIdColumn) && (!forInsert || mIdAutoIncrease)) {
                continue;
            }
            Object value = valueOf(row, column.getValue());
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else {
                values.put(name, (String) value);
            }
        }
        return values;
    }

    private Field field(String column) {
        Field field = mColumns.get(column);
        if (field == null) {
            throw new IllegalArgumentException("no column " + column + " in " + mName);
        }
        return field;
    }

    private static Object valueOf(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static String join(List<String> parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            joined.append(joined.length() == 0 ? "" : ", ").append(part);
        }
        return joined.toString();
    }

    /** Conditions joined with AND; each takes one value ("==" means "="). */
    public final class Query {
        private final StringBuilder mWhere = new StringBuilder();
        private final List<String> mArgs = new ArrayList<String>();

        public Query and(String column, String op, Object... values) {
            field(column);
            if (values == null || values.length != 1) {
                throw new IllegalArgumentException("one value expected for " + column);
            }
            String sqlOp = "==".equals(op) ? "=" : op.toUpperCase(Locale.ROOT);
            if (!OPERATORS.contains(sqlOp)) {
                throw new IllegalArgumentException("unsupported operator " + op);
            }
            Object value = values[0];
            if (mWhere.length() > 0) {
                mWhere.append(" AND ");
            }
            mWhere.append(quote(column));
            if (value != null) {
                mWhere.append(' ').append(sqlOp).append(" ?");
                mArgs.add(String.valueOf(value));
            } else if ("=".equals(sqlOp)) {
                mWhere.append(" IS NULL");
            } else if ("!=".equals(sqlOp) || "<>".equals(sqlOp)) {
                mWhere.append(" IS NOT NULL");
            } else {
                throw new IllegalArgumentException("null value for " + op);
            }
            return this;
        }

        /** Appends the matching rows to out. */
        public void query(List<T> out) {
            read(mWhere.toString(), args(), out);
        }

        /** Updates the matching rows with row's non-id columns, or inserts row when none match. */
        public void updateForcibly(T row) {
            mDb.beginTransaction();
            try {
                if (mDb.update(mName, values(row, false), mWhere.toString(), args()) == 0) {
                    mDb.insertOrThrow(mName, null, values(row, true));
                }
                mDb.setTransactionSuccessful();
            } finally {
                mDb.endTransaction();
            }
        }

        private String[] args() {
            return mArgs.toArray(new String[0]);
        }
    }
}
