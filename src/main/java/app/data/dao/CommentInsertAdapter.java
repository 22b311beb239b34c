/*
 * Writes one Comment as a new row of the comment table through a twenty-column insert. Mode 0 uses
 * INSERT OR ABORT, so a key clash fails the statement. Any other mode uses INSERT OR REPLACE,
 * which deletes the clashing row and inserts the new one. bind hands each entity to bindEntity,
 * whose two branches bind the same values in the same order, so the modes differ only in conflict
 * handling. Nullable fields are written as SQL NULL, and booleans become 1 or 0.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;
import com.galravan.unreddit.data.model.Comment;

public final class CommentInsertAdapter extends EntityInsertionAdapter {
    /**
     * Chosen at construction and read by createQuery and bind on every call.
     */
    public final int mode;
    public final CommentDao owner;

    public CommentInsertAdapter(CommentDao owner, RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0: {
                // On a unique or primary key clash, such as a second comment with the same id and
                // profile id, this statement fails and its changes are undone.
                return "INSERT OR ABORT INTO `comment` (`service`,`id`,`post_id`,`community`,`body`,`author`,`score`,`ref_link`,`created`,`depth`,`edited`,`pinned`,`controversial`,`submitter`,`post_author`,`post_title`,`post_ref_link`,`poster_type`,`time`,`profile_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            default: {
                // On a key clash the existing row is deleted first and the new values are
                // inserted, so the newest copy of a comment wins.
                return "INSERT OR REPLACE INTO `comment` (`service`,`id`,`post_id`,`community`,`body`,`author`,`score`,`ref_link`,`created`,`depth`,`edited`,`pinned`,`controversial`,`submitter`,`post_author`,`post_title`,`post_ref_link`,`poster_type`,`time`,`profile_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }
    }

    /**
     * Placeholder indexes 1 to 20 must follow the column order of the SQL in createQuery(); adding or moving
     * a column means renumbering both together.
     */
    public final void bindEntity(SupportSQLiteStatement statement, Comment comment) {
        // Both branches bind identical values; only the SQL from createQuery differs between
        // modes.
        switch (this.mode) {
            case 0: {
                // A null converter result becomes SQL NULL in slot 1.
                String service = Converters.serviceToString(comment.service);
                if (service == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, service);
                }
                // Slots 2 to 9 are bound without null checks, so these comment fields must be set
                // before insert.
                statement.bindString(2, comment.id);
                statement.bindString(3, comment.postId);
                statement.bindString(4, comment.community);
                statement.bindString(5, comment.body);
                statement.bindString(6, comment.author);
                statement.bindLong(7, comment.score);
                statement.bindString(8, comment.refLink);
                statement.bindLong(9, comment.created);
                // depth and edited are nullable and keep NULL instead of a default.
                Integer depth = comment.depth;
                if (depth == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, depth.intValue());
                }
                Long edited = comment.edited;
                if (edited == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, edited.longValue());
                }
                Boolean pinned = comment.pinned;
                // Starts at 1 and is cleared below when submitter is false, so slot 14 gets 1 for
                // true and 0 for false.
                int submitter = 1;
                // pinned has three states: true binds 1, false binds 0 and null binds NULL.
                Integer pinnedValue = pinned == null ? null : Integer.valueOf(pinned.booleanValue() ? 1 : 0);
                if (pinnedValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, pinnedValue.intValue());
                }
                // controversial uses the same three-state mapping as pinned.
                Boolean controversial = comment.controversial;
                Integer controversialValue;
                if (controversial == null) {
                    controversialValue = null;
                } else {
                    controversialValue = Integer.valueOf(controversial.booleanValue() ? 1 : 0);
                }
                if (controversialValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, controversialValue.intValue());
                }
                if (!comment.submitter) {
                    submitter = 0;
                }
                statement.bindLong(14, submitter);
                // text is reused for the nullable post author, title and link in slots 15 to 17.
                String text = comment.postAuthor;
                if (text == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, text);
                }
                if ((text = comment.postTitle) == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, text);
                }
                if ((text = comment.postRefLink) == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, text);
                }
                // posterType is stored as the converter's integer, or as NULL when the converter
                // returns null.
                Integer posterType = Converters.posterTypeToInt(comment.posterType);
                if (posterType == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, posterType.intValue());
                }
                // time and profileId fill the last two columns of the insert list.
                statement.bindLong(19, comment.time);
                statement.bindLong(20, comment.profileId);
                return;
            }
            // Same bindings as mode 0; keep both branches in step when a column changes.
            default: {
                String service = Converters.serviceToString(comment.service);
                if (service == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, service);
                }
                statement.bindString(2, comment.id);
                statement.bindString(3, comment.postId);
                statement.bindString(4, comment.community);
                statement.bindString(5, comment.body);
                statement.bindString(6, comment.author);
                statement.bindLong(7, comment.score);
                statement.bindString(8, comment.refLink);
                statement.bindLong(9, comment.created);
                Integer depth = comment.depth;
                if (depth == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, depth.intValue());
                }
                Long edited = comment.edited;
                if (edited == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, edited.longValue());
                }
                Boolean pinned = comment.pinned;
                int submitter = 1;
                // flagValue serves pinned and then controversial. It is set again in both arms of
                // each test, so controversial never inherits pinned's value. For example, pinned
                // false with controversial null binds 0 then NULL.
                Integer flagValue;
                if (pinned == null) {
                    flagValue = null;
                } else {
                    flagValue = Integer.valueOf(pinned.booleanValue() ? 1 : 0);
                }
                if (flagValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, flagValue.intValue());
                }
                Boolean controversial = comment.controversial;
                if (controversial == null) {
                    flagValue = null;
                } else {
                    flagValue = Integer.valueOf(controversial.booleanValue() ? 1 : 0);
                }
                if (flagValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, flagValue.intValue());
                }
                if (!comment.submitter) {
                    submitter = 0;
                }
                statement.bindLong(14, submitter);
                String text = comment.postAuthor;
                if (text == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, text);
                }
                if ((text = comment.postTitle) == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, text);
                }
                if ((text = comment.postRefLink) == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, text);
                }
                Integer posterType = Converters.posterTypeToInt(comment.posterType);
                if (posterType == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, posterType.intValue());
                }
                statement.bindLong(19, comment.time);
                statement.bindLong(20, comment.profileId);
                return;
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Every mode reaches bindEntity: the default arm returns from inside the switch, and mode
        // 0 falls out of it to the call below.
        switch (this.mode) {
            default: {
                this.bindEntity(statement, (Comment)entity);
                return;
            }
            case 0: 
        }
        this.bindEntity(statement, (Comment)entity);
    }
}
