/*
 * Stand-in for the host's SQLite database handle: wraps one open SQLiteDatabase.
 */
package cn.uc.gamesdk.lib.sqlite;

import android.database.sqlite.SQLiteDatabase;

public class Database {
    private final SQLiteDatabase mDatabase;

    public Database(SQLiteDatabase database) {
        mDatabase = database;
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }
}
