// Stand-in for androidx.sqlite (not served): the database handle that migrations and callbacks get.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteDatabase;

public final class SupportSQLiteDatabase {
    public final SQLiteDatabase database;

    public SupportSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }
}
