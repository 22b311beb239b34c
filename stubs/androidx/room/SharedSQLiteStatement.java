// Stand-in for androidx.room's runtime (not served): one compiled statement reused while not in use.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
    protected final RoomDatabase database;
    private SupportSQLiteStatement statement;
    private boolean inUse;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    /**
     * Unlike Room, acquire does not check that it runs off the main thread.
     */
    public synchronized SupportSQLiteStatement acquire() {
        if (inUse) {
            return database.compileStatement(createQuery());
        }
        inUse = true;
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public synchronized void release(SupportSQLiteStatement released) {
        if (released == statement) {
            inUse = false;
        }
    }
}
