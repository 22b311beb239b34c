/*
 * Supplies Room with the SQL and parameter binding for inserting History rows into the history
 * table. The type given at construction selects the conflict policy. Room takes the statement text
 * from createQuery() and calls bind() for each entity, which delegates to the same column binding
 * in every case.
 */
package app.data.dao;

import com.galravan.unreddit.data.local.RedditDatabase;
import com.galravan.unreddit.data.model.History;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryInsertAdapter extends EntityInsertionAdapter {
    /**
     * A value of 0 selects INSERT OR ABORT, and any other value selects INSERT OR REPLACE.
     */
    public final int type;

    public HistoryInsertAdapter(RedditDatabase redditDatabase, int type) {
        // An insertion adapter; HistoryMutationAdapter holds the delete and update statements.
        super(redditDatabase);
        this.type = type;
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                // On a constraint conflict SQLite aborts the statement, so the insert fails with
                // an error and the existing row stays.
                return "INSERT OR ABORT INTO `history` (`post_id`,`time`,`profile_id`) VALUES (?,?,?)";
            default:
                // On a conflict the existing row is deleted and replaced by the new one.
                return "INSERT OR REPLACE INTO `history` (`post_id`,`time`,`profile_id`) VALUES (?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Both branches cast to History and bind the same way; only the SQL differs by type.
        switch (this.type) {
            case 0:
                bindEntity(statement, (History) entity);
                return;
            default:
                bindEntity(statement, (History) entity);
                return;
        }
    }

    /**
     * Binds postId to 1 as text, time to 2 and profileId to 3 as longs; the order must match the
     * column list in createQuery().
     */
    public final void bindEntity(SupportSQLiteStatement statement, History history) {
        switch (this.type) {
            case 0:
                statement.bindString(1, history.postId);
                statement.bindLong(2, history.time);
                statement.bindLong(3, history.profileId);
                return;
            default:
                statement.bindString(1, history.postId);
                statement.bindLong(2, history.time);
                statement.bindLong(3, history.profileId);
                return;
        }
    }
}
