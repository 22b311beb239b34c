package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes one profile by id; ProfileDeleteCallable binds the id.
 */
public final class ProfileDeleteQuery extends SharedSQLiteStatement {
    public ProfileDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Position 1 is the only placeholder and takes the profile id as a long.
        return "DELETE FROM profile WHERE id = ?";
    }
}
