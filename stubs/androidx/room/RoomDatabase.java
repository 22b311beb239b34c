// Stand-in for androidx.room's runtime (not served): a database on android.database.sqlite with
// transactions, compiled statements, queries, migrations, callbacks and a coarse invalidation signal.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class RoomDatabase {
    private SQLiteOpenHelper openHelper;
    private final ThreadLocal<Boolean> written = new ThreadLocal<>();
    /** Bumped after each committed write; CoroutinesRoom.createFlow queries again on each value. */
    final MutableStateFlow<Long> invalidation = StateFlowKt.MutableStateFlow(0L);

    /** Creates the schema of a new database (the generated _Impl's createAllTables). */
    protected abstract void createAllTables(SupportSQLiteDatabase db);

    /** The schema version (the generated _Impl's; @Database is not kept at run time). */
    protected abstract int getSchemaVersion();

    final void init(Context context, String name, List<Callback> callbacks, List<Migration> migrations) {
        int version = getSchemaVersion();
        openHelper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(new SupportSQLiteDatabase(db));
                for (Callback callback : callbacks) {
                    callback.onCreate(new SupportSQLiteDatabase(db));
                }
            }

            // Only upgrades run migrations. onDowngrade is not overridden, so the framework's
            // default throws on a lower version, whereas the library also follows downgrade
            // migrations.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                int current = oldVersion;
                while (current < newVersion) {
                    Migration next = null;
                    for (Migration migration : migrations) {
                        if (migration.startVersion == current
                                && (next == null || migration.endVersion > next.endVersion)
                                && migration.endVersion <= newVersion) {
                            next = migration;
                        }
                    }
                    if (next == null) {
                        throw new IllegalStateException("A migration from " + current + " to " + newVersion
                                + " was required but not found.");
                    }
                    next.migrate(new SupportSQLiteDatabase(db));
                    current = next.endVersion;
                }
            }

            // No schema identity check is made on open, unlike the library, which throws when the
            // stored schema hash does not match the compiled one.
            @Override
            public void onOpen(SQLiteDatabase db) {
                for (Callback callback : callbacks) {
                    callback.onOpen(new SupportSQLiteDatabase(db));
                }
            }
        };
    }

    /**
     * No main-thread check is made here, while the library throws when the database is queried on
     * the main thread unless allowMainThreadQueries was set.
     */
    private SQLiteDatabase db() {
        return openHelper.getWritableDatabase();
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        SQLiteDatabase db = db();
        db.endTransaction();
        if (!db.inTransaction() && Boolean.TRUE.equals(written.get())) {
            written.remove();
            invalidation.setValue(invalidation.getValue() + 1);
        }
    }

    public <V> V runInTransaction(java.util.concurrent.Callable<V> body) {
        beginTransaction();
        try {
            V result = body.call();
            setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            endTransaction();
        }
    }

    public boolean inTransaction() {
        return db().inTransaction();
    }

    /**
     * Any insert, update or delete through compileStatement counts as a change to every table,
     * unlike the library's per-table invalidation tracker, so every flow from
     * CoroutinesRoom.createFlow runs its query again after any committed write.
     */
    private void onWrite() {
        if (db().inTransaction()) {
            written.set(Boolean.TRUE);
        } else {
            invalidation.setValue(invalidation.getValue() + 1);
        }
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        SupportSQLiteStatement statement = SupportSQLiteStatement.of(db().compileStatement(sql));
        return new SupportSQLiteStatement() {
            @Override public void bindNull(int index) { statement.bindNull(index); }
            @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
            @Override public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
            @Override public void bindString(int index, String value) { statement.bindString(index, value); }
            @Override public void bindBlob(int index, byte[] value) { statement.bindBlob(index, value); }

            @Override
            public long executeInsert() {
                long rowId = statement.executeInsert();
                onWrite();
                return rowId;
            }

            @Override
            public int executeUpdateDelete() {
                int count = statement.executeUpdateDelete();
                onWrite();
                return count;
            }
        };
    }

    public Cursor query(SupportSQLiteQuery query) {
        return query(query, null);
    }

    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        return db().rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            query.bindTo(new SupportSQLiteProgram() {
                @Override public void bindNull(int index) { sqliteQuery.bindNull(index); }
                @Override public void bindLong(int index, long value) { sqliteQuery.bindLong(index, value); }
                @Override public void bindDouble(int index, double value) { sqliteQuery.bindDouble(index, value); }
                @Override public void bindString(int index, String value) { sqliteQuery.bindString(index, value); }
                @Override public void bindBlob(int index, byte[] value) { sqliteQuery.bindBlob(index, value); }
            });
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.getSql(), null, null, signal);
    }

    public void close() {
        openHelper.close();
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<Callback> callbacks = new ArrayList<>();
        private final List<Migration> migrations = new ArrayList<>();

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            this.migrations.addAll(List.of(migrations));
            return this;
        }

        public T build() {
            T database;
            try {
                database = klass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + klass.getName(), e);
            }
            database.init(context, name, callbacks, migrations);
            return database;
        }
    }
}
