/*
 * Stand-in for the host's shared databases: the private gamesdk.db of the app first, then a
 * copy on external storage (gamesdk/gamesdk.db under the storage root, or gamesdk.db under the
 * app's external files directory when that cannot be opened). Without any external storage only
 * the private database is returned.
 */
package cn.uc.gamesdk.lib.sdk.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import cn.uc.gamesdk.lib.sqlite.Database;
import cn.uc.gamesdk.utils.base.AppContextHelper;

import java.io.File;

public final class SDKDatabase {
    private static final String TAG = "SDKDatabase";
    private static final String NAME = "gamesdk.db";
    private static final SDKDatabase sInstance = new SDKDatabase();

    private Database[] mAll;

    private SDKDatabase() {
    }

    public static SDKDatabase instance() {
        return sInstance;
    }

    public synchronized Database[] getAll() {
        if (mAll == null) {
            Context context = AppContextHelper.appContext();
            Database privateDb = open(context.getDatabasePath(NAME));
            Database external = openExternal(context);
            mAll = external == null ? new Database[] {privateDb} : new Database[] {privateDb, external};
        }
        return mAll;
    }

    private static Database openExternal(Context context) {
        File storage = Environment.getExternalStorageDirectory();
        if (storage != null) {
            try {
                return open(new File(storage, "gamesdk/" + NAME));
            } catch (SQLiteException e) {
                Log.w(TAG, "cannot open the database on external storage", e);
            }
        }
        File files = context.getExternalFilesDir(null);
        if (files != null) {
            try {
                return open(new File(files, NAME));
            } catch (SQLiteException e) {
                Log.w(TAG, "cannot open the database in external files", e);
            }
        }
        return null;
    }

    private static Database open(File file) {
        file.getParentFile().mkdirs();
        return new Database(SQLiteDatabase.openOrCreateDatabase(file, null));
    }
}
