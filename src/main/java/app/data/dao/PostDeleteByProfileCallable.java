package app.data.dao;

import java.util.concurrent.Callable;

import lang.Unit;
import room.RoomDatabase;
import sqlite.SqlStatement;
import statement.SharedStatement;

/**
 * Deletes every post of one profile inside a transaction.
 */
public final class PostDeleteByProfileCallable implements Callable {
    public final ProfileDao profileDao;
    public final int profileId;

    public PostDeleteByProfileCallable(ProfileDao profileDao, int i) {
        this.profileDao = profileDao;
        this.profileId = i;
    }

    @Override
    public final Object call() {
        ProfileDao profileDao = this.profileDao;
        SharedStatement sharedStatement = profileDao.cursorLoader;
        RoomDatabase roomDatabase = profileDao.database;
        SqlStatement statement = sharedStatement.acquire();
        // The value is bound before the transaction opens; the statement is released afterwards
        // whether or not the delete succeeds.
        statement.bindLong(1, this.profileId);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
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
