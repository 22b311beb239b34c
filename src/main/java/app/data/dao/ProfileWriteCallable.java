/*
 * Writes one ProfileEntity inside a transaction, using the DAO's shared adapters. Kind 0 runs the
 * update adapter and returns Unit. Any other kind runs the insert adapter and returns the inserted
 * row id as a Long. The statement is acquired, bound and released inside the transaction, and the
 * transaction is marked successful only after the write returns.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import entity.ProfileEntity;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProfileWriteCallable implements Callable {
    public final int kind;
    public final ProfileDao_Impl profileDao;
    public final ProfileEntity profile;

    public ProfileWriteCallable(ProfileDao_Impl profileDao, ProfileEntity profileEntity, int kind) {
        this.kind = kind;
        this.profileDao = profileDao;
        this.profile = profileEntity;
    }

    @Override
    public final Object call() {
        ProfileEntity profileEntity = this.profile;
        ProfileDao_Impl profileDao = this.profileDao;
        switch (this.kind) {
            case 0: {
                RoomDatabase roomDatabase = profileDao.__db;
                roomDatabase.beginTransaction();
                try {
                    ProfileDeleteOrUpdateAdapter profileDeleteOrUpdateAdapter = profileDao.__updateAdapterOfProfile;
                    SupportSQLiteStatement statement = profileDeleteOrUpdateAdapter.acquire();
                    try {
                        // The update adapter's bind chooses the parameters by its own kind, which
                        // is set where the DAO builds it.
                        profileDeleteOrUpdateAdapter.bind(statement, profileEntity);
                        statement.executeUpdateDelete();
                    } finally {
                        // release returns the statement to the adapter even if executeUpdateDelete
                        // throws, before the transaction ends.
                        profileDeleteOrUpdateAdapter.release(statement);
                    }
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            }
            default: {
                RoomDatabase roomDatabase = profileDao.__db;
                roomDatabase.beginTransaction();
                Long rowId;
                try {
                    ProfileInsertAdapter profileInsertAdapter = profileDao.__insertAdapterOfProfile;
                    SupportSQLiteStatement statement = profileInsertAdapter.acquire();
                    long insertedId;
                    try {
                        profileInsertAdapter.bind(statement, profileEntity);
                        // executeInsert returns the SQLite row id of the new row, and that value
                        // becomes the callable's result.
                        insertedId = statement.executeInsert();
                    } finally {
                        profileInsertAdapter.release(statement);
                    }
                    rowId = insertedId;
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                // The id is returned only after endTransaction, so a thrown error above never
                // yields a value.
                return rowId;
            }
        }
    }
}
