/*
 * Supplies SQL for Room's reusable comment delete statements: mode 0 removes one comment by id
 * within a profile, and any other mode removes every comment of a profile. Callers bind id then
 * profile id, or profile id alone.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CommentDeleteQuery
extends SharedSQLiteStatement {
    public final int mode;

    public CommentDeleteQuery(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0: {
                return "DELETE FROM comment WHERE id = ? AND profile_id = ?";
            }
            default: {
                return "DELETE FROM comment WHERE profile_id = ?";
            }
        }
    }
}
