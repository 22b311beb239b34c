/*
 * Deletes one saved post of one profile when called, reusing PostDaoImpl's shared delete statement
 * and its database. The statement runs inside a transaction. Once the update finishes, the call
 * returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Kind 1 removes one saved post of a profile through PostDaoImpl.deleteStatement, inside a
 * transaction.
 */
public final class PostDeleteCallable implements Callable {
    public final PostDaoImpl postDao;
    public final String id;
    public final int profileId;
    public final int kind;

    public PostDeleteCallable(PostDaoImpl postDao, String id, int profileId, int kind) {
        this.postDao = postDao;
        this.id = id;
        this.profileId = profileId;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        PostDeleteQuery deleteStatement = postDao.deleteStatement;
        RoomDatabase database = postDao.database;
        // acquire hands out the shared compiled statement, which must be released on every path;
        // the outer finally ensures that.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // Bound in the order of "DELETE FROM post WHERE id = ? AND profile_id = ?".
        statement.bindString(1, id);
        statement.bindLong(2, profileId);
        try {
            // setTransactionSuccessful runs only after the update, so a throwing delete is rolled
            // back when endTransaction runs.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
        // Returns Unit whether or not a row matched, so a missing post is not an error.
        return Unit.INSTANCE;
    }
}
