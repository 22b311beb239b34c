// Stand-in for androidx.sqlite (not served): a prepared statement on android.database.sqlite.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

/**
 * Unlike androidx.sqlite, this lacks execute, simpleQueryForLong, simpleQueryForString,
 * clearBindings and close.
 */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    long executeInsert();

    int executeUpdateDelete();

    /** Wraps a framework statement, as androidx.sqlite's framework module does. */
    static SupportSQLiteStatement of(SQLiteStatement statement) {
        return new SupportSQLiteStatement() {
            @Override public void bindNull(int index) { statement.bindNull(index); }
            @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
            @Override public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
            @Override public void bindString(int index, String value) { statement.bindString(index, value); }
            @Override public void bindBlob(int index, byte[] value) { statement.bindBlob(index, value); }
            @Override public long executeInsert() { return statement.executeInsert(); }
            @Override public int executeUpdateDelete() { return statement.executeUpdateDelete(); }
        };
    }
}
