/*
 * Provides Room with the delete and update statements for history rows, both keyed by post_id and
 * profile_id. Type 0 gives the delete and any other value gives the update. bind() hands each
 * History to bindEntity, whose placeholder layout follows the SQL that was selected.
 */
package app.data.dao;

import com.galravan.unreddit.data.local.RedditDatabase;
import com.galravan.unreddit.data.model.History;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryMutationAdapter extends EntityDeletionOrUpdateAdapter {
    public final int type;

    public HistoryMutationAdapter(RedditDatabase redditDatabase, int type) {
        super(redditDatabase);
        this.type = type;
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                // Time is not part of the key, so the delete matches on post id and profile id
                // only.
                return "DELETE FROM `history` WHERE `post_id` = ? AND `profile_id` = ?";
            default:
                // UPDATE OR ABORT makes the statement fail on a constraint conflict instead of
                // replacing rows.
                return "UPDATE OR ABORT `history` SET `post_id` = ?,`time` = ?,`profile_id` = ? WHERE `post_id` = ? AND `profile_id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.type) {
            case 0:
                bindEntity(statement, (History) entity);
                return;
            default:
                bindEntity(statement, (History) entity);
                return;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, History history) {
        switch (this.type) {
            case 0:
                // The delete binds just the two key values, in the order of its WHERE clause.
                statement.bindString(1, history.postId);
                statement.bindLong(2, history.profileId);
                return;
            default:
                // The same postId and profileId fill both the SET list and the WHERE clause, so
                // the update finds the row by its current key and in effect changes only time. For
                // example, History with postId "a", time 100 and profileId 2 gives SET
                // post_id='a', time=100, profile_id=2 WHERE post_id='a' AND profile_id=2.
                statement.bindString(1, history.postId);
                statement.bindLong(2, history.time);
                long profileId = history.profileId;
                statement.bindLong(3, profileId);
                statement.bindString(4, history.postId);
                statement.bindLong(5, profileId);
                return;
        }
    }
}
