package app.data.dao;

import com.galravan.unreddit.data.local.RedditDatabase;
import model.History;
import v1.j_2;
import z1.h_2;

/**
 * Type 0 deletes a row and any other type updates it, both keyed on the pair (post_id,
 * profile_id).
 */
public final class HistoryMutationAdapter extends j_2 {
    public final int type;

    public HistoryMutationAdapter(RedditDatabase redditDatabase, int i) {
        super(redditDatabase, 0);
        this.type = i;
    }

    @Override
    public final String e() {
        switch (this.type) {
            case 0:
                return "DELETE FROM `history` WHERE `post_id` = ? AND `profile_id` = ?";
            default:
                return "UPDATE OR ABORT `history` SET `post_id` = ?,`time` = ?,`profile_id` = ? WHERE `post_id` = ? AND `profile_id` = ?";
        }
    }

    @Override
    public final void h(h_2 supportSQLiteStatement, Object obj) {
        switch (this.type) {
            case 0:
                bindEntity(supportSQLiteStatement, (History) obj);
                return;
            default:
                bindEntity(supportSQLiteStatement, (History) obj);
                return;
        }
    }

    /**
     * The number of bound parameters depends on the type: 2 for the delete and 5 for the update.
     */
    public final void bindEntity(h_2 supportSQLiteStatement, History history) {
        switch (this.type) {
            case 0:
                supportSQLiteStatement.p(1, history.postId);
                supportSQLiteStatement.a0(2, history.profileId);
                return;
            default:
                // For the update, slots 1 to 3 are the new values and slots 4 and 5 are the WHERE
                // key. Since both come from the same History, the key is never changed, and a row
                // with no match updates nothing.
                supportSQLiteStatement.p(1, history.postId);
                supportSQLiteStatement.a0(2, history.time);
                long j = history.profileId;
                supportSQLiteStatement.a0(3, j);
                supportSQLiteStatement.p(4, history.postId);
                supportSQLiteStatement.a0(5, j);
                return;
        }
    }
}
