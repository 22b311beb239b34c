/*
 * Gives Room the SQL and placeholder values for deleting or rewriting a stored comment row, which
 * is matched by comment id together with profile id. createQuery picks the statement from mode,
 * and bind casts the entity to Comment and passes it to bindEntity, whose mode test must agree
 * with createQuery's so that each placeholder gets its column's value. The rewrite binds twenty
 * SET values, then the same comment's id and profile id as the WHERE key, so those key columns are
 * written back with the values used to find the row.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;
import com.galravan.unreddit.data.model.Comment;

/**
 * One adapter for three statements chosen by mode: 0 deletes a comment, 1 updates a comment, and
 * any other mode held WorkManager's WorkSpec update (its binding is not part of this app).
 */
public final class CommentDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Fixed at construction and read on every createQuery and bindEntity call, so one instance
     * serves one statement for its whole life.
     */
    public final int mode;
    public final Object owner;

    public CommentDeleteOrUpdateAdapter(Object owner, RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            // The delete key order is id then profile_id, matching bindings 1 and 2 in
            // bindEntity's mode 0 branch.
            case 0: {
                return "DELETE FROM `comment` WHERE `id` = ? AND `profile_id` = ?";
            }
            case 1: {
                // Twenty SET placeholders plus two WHERE placeholders give the 22 slots that
                // bindEntity's default branch fills; OR ABORT makes a constraint clash fail this
                // statement and undo its changes.
                return "UPDATE OR ABORT `comment` SET `service` = ?,`id` = ?,`post_id` = ?,`community` = ?,`body` = ?,`author` = ?,`score` = ?,`ref_link` = ?,`created` = ?,`depth` = ?,`edited` = ?,`pinned` = ?,`controversial` = ?,`submitter` = ?,`post_author` = ?,`post_title` = ?,`post_ref_link` = ?,`poster_type` = ?,`time` = ?,`profile_id` = ? WHERE `id` = ? AND `profile_id` = ?";
            }
        }
        return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
    }

    public final void bindEntity(SupportSQLiteStatement statement, Comment comment) {
        switch (this.mode) {
            case 0: {
                statement.bindString(1, comment.id);
                statement.bindLong(2, comment.profileId);
                return;
            }
            // Binds slots 1 to 20 in the SET column order, then 21 and 22 for the WHERE key.
            default: {
                // A null result from the converter is stored as SQL NULL rather than as text.
                String service = Converters.serviceToString(comment.service);
                if (service == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, service);
                }
                // Slots 2 to 9 are bound without null checks, so these fields must be set on any
                // comment written here.
                statement.bindString(2, comment.id);
                statement.bindString(3, comment.postId);
                statement.bindString(4, comment.community);
                statement.bindString(5, comment.body);
                statement.bindString(6, comment.author);
                statement.bindLong(7, comment.score);
                statement.bindString(8, comment.refLink);
                statement.bindLong(9, comment.created);
                // Nullable numbers keep NULL in the column instead of a default such as zero.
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
                // Nullable flags are stored in three states: true becomes 1, false becomes 0 and
                // null becomes NULL. For example, pinned true with controversial null binds 1 and
                // NULL.
                Integer controversialValue = null;
                Boolean pinned = comment.pinned;
                Integer pinnedValue = pinned == null ? null : Integer.valueOf(pinned.booleanValue() ? 1 : 0);
                if (pinnedValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, pinnedValue.intValue());
                }
                Boolean controversial = comment.controversial;
                if (controversial != null) {
                    controversialValue = Integer.valueOf(controversial.booleanValue() ? 1 : 0);
                }
                if (controversialValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, controversialValue.intValue());
                }
                // submitter is a primitive boolean, so slot 14 is always 1 or 0.
                statement.bindLong(14, comment.submitter ? 1 : 0);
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
                // The WHERE key comes from the same comment, so the row is found by its own id and
                // profile id.
                statement.bindString(21, comment.id);
                statement.bindLong(22, comment.profileId);
                return;
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Throws ClassCastException if Room passes anything other than a Comment.
        this.bindEntity(statement, (Comment)entity);
    }
}
