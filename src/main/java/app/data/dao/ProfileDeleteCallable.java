/*
 * Runs the DAO's shared prepared statement with profileId as its only parameter, inside a
 * transaction, and returns Kotlin's Unit when done.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes one profile by id (ProfileDeleteQuery) inside a transaction.
 */
public final class ProfileDeleteCallable implements Callable {
    public final ProfileDao_Impl profileDao;
    public final int profileId;

    public ProfileDeleteCallable(ProfileDao_Impl profileDao, int profileId) {
        this.profileDao = profileDao;
        this.profileId = profileId;
    }

    @Override
    public final Object call() {
        ProfileDao_Impl profileDao = this.profileDao;
        SharedSQLiteStatement sharedStatement = profileDao.__preparedStmt;
        RoomDatabase roomDatabase = profileDao.__db;
        // acquire hands out the shared statement, and the outer finally always gives it back
        // through release, even when the transaction fails.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.profileId);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // setTransactionSuccessful is reached only if the delete did not throw. Otherwise
                // endTransaction rolls the work back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
