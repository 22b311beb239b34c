/*
 * Reusable Room statement that deletes posts. Kind 0 removes one post of a profile, and every
 * other kind removes all posts of a profile.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PostDeleteQuery extends SharedSQLiteStatement {
    public final int kind;

    public PostDeleteQuery(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM post WHERE id = ? AND profile_id = ?";
            default:
                return "DELETE FROM post WHERE profile_id = ?";
        }
    }
}
