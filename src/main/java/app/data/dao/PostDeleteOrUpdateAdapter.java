/*
 * Binds Post objects to the SQL that Room runs for deleting or updating one post row. The kind
 * field selects the SQL in createQuery and the binding in bindPost. Kind 0 deletes by id and
 * profile_id. Every other kind updates all 28 columns, and the bound parameter numbers must line
 * up with the column order in the UPDATE text. Room's EntityDeletionOrUpdateAdapter calls
 * createQuery to prepare the statement and bind for each entity. Conversions of enum and object
 * fields go through Converters and the DAO's media type mapping.
 */
package app.data.dao;

import com.galravan.unreddit.data.model.Service;

import converter.Converters;
import com.galravan.unreddit.data.model.Post;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PostDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * 0 selects DELETE, and any other value selects UPDATE. The same number drives both
     * createQuery and bindPost, so the two always agree.
     */
    public final int kind;
    public final PostDaoImpl postDao;

    public PostDeleteOrUpdateAdapter(PostDaoImpl postDaoImpl, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.postDao = postDaoImpl;
    }

    /**
     * Parameter positions follow the placeholders in createQuery: kind 0 fills 2 of them, and the
     * update fills 30, which are 28 SET values and then 2 WHERE values.
     */
    public final void bindPost(SupportSQLiteStatement statement, Post post) {
        switch (this.kind) {
            case 0:
                // Matches "WHERE `id` = ? AND `profile_id` = ?": the id goes first and the profile
                // id second.
                statement.bindString(1, post.id);
                statement.bindLong(2, post.profileId);
                return;
            default:
                PostDaoImpl postDaoImpl = this.postDao;
                Converters converters = postDaoImpl.converters;
                Service service = post.service;
                // Null-checks the converter instance. fromService itself is called statically, so
                // this line is the only use of the instance.
                converters.getClass();
                // A null converter result is stored as SQL NULL instead of being passed to
                // bindString.
                String serviceValue = Converters.fromService(service);
                if (serviceValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, serviceValue);
                }
                String id = post.id;
                statement.bindString(2, id);
                postDaoImpl.converters.getClass();
                Integer postTypeValue = Converters.fromPostType(post.postType);
                if (postTypeValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, postTypeValue.intValue());
                }
                // Columns 4 to 11 are bound with no null branch, unlike the nullable fields that
                // follow, so these Post fields must be set before an update.
                statement.bindString(4, post.community);
                statement.bindString(5, post.title);
                statement.bindString(6, post.author);
                statement.bindLong(7, post.score);
                statement.bindLong(8, post.commentCount);
                statement.bindString(9, post.url);
                statement.bindString(10, post.refLink);
                statement.bindLong(11, post.created);
                // Fields 12 to 15 are optional: a null field becomes SQL NULL and otherwise binds
                // its value directly.
                if (post.body == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, post.body);
                }
                if (post.ratio == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, post.ratio);
                }
                if (post.domain == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, post.domain);
                }
                if (post.edited == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, post.edited);
                }
                Integer ocValue;
                // Each nullable Boolean in columns 16 to 22 is stored as an integer. TRUE binds 1,
                // FALSE binds 0 and null binds NULL, so the three states stay distinct in the row.
                if (post.oc == null) {
                    ocValue = null;
                } else {
                    ocValue = post.oc.booleanValue() ? 1 : 0;
                }
                if (ocValue == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, ocValue.intValue());
                }
                Integer selfValue;
                if (post.self == null) {
                    selfValue = null;
                } else {
                    selfValue = post.self.booleanValue() ? 1 : 0;
                }
                if (selfValue == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, selfValue.intValue());
                }
                Integer nsfwValue;
                if (post.nsfw == null) {
                    nsfwValue = null;
                } else {
                    nsfwValue = post.nsfw.booleanValue() ? 1 : 0;
                }
                if (nsfwValue == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, nsfwValue.intValue());
                }
                Integer spoilerValue;
                if (post.spoiler == null) {
                    spoilerValue = null;
                } else {
                    spoilerValue = post.spoiler.booleanValue() ? 1 : 0;
                }
                if (spoilerValue == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, spoilerValue.intValue());
                }
                Integer archivedValue;
                if (post.archived == null) {
                    archivedValue = null;
                } else {
                    archivedValue = post.archived.booleanValue() ? 1 : 0;
                }
                if (archivedValue == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, archivedValue.intValue());
                }
                Integer lockedValue;
                if (post.locked == null) {
                    lockedValue = null;
                } else {
                    lockedValue = post.locked.booleanValue() ? 1 : 0;
                }
                if (lockedValue == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, lockedValue.intValue());
                }
                Integer pinnedValue;
                if (post.pinned == null) {
                    pinnedValue = null;
                } else {
                    pinnedValue = post.pinned.booleanValue() ? 1 : 0;
                }
                if (pinnedValue == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, pinnedValue.intValue());
                }
                // media_type is always bound as text. A null mediaType throws in mediaTypeToString
                // and the update never runs, and an unlisted constant throws
                // IllegalArgumentException there.
                statement.bindString(23, PostDaoImpl.mediaTypeToString(postDaoImpl, post.mediaType));
                // Preview and media are serialized to strings and poster type to an integer, each
                // one bound as NULL when the converter returns null.
                String previewValue = Converters.fromPreview(post.preview);
                if (previewValue == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, previewValue);
                }
                String mediaValue = Converters.fromMedia(post.media);
                if (mediaValue == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, mediaValue);
                }
                Integer posterValue = Converters.fromPoster(post.posterType);
                if (posterValue == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, posterValue.intValue());
                }
                // time and profile_id fill the last two SET placeholders, 27 and 28.
                statement.bindLong(27, post.time);
                statement.bindLong(28, post.profileId);
                // The WHERE clause reuses the same id and profileId that were just set, so an
                // update can change every other column but never moves the row to another id or
                // profile.
                statement.bindString(29, id);
                statement.bindLong(30, post.profileId);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `post` WHERE `id` = ? AND `profile_id` = ?";
            default:
                // OR ABORT makes a constraint conflict fail this statement and undo its own
                // change.
                return "UPDATE OR ABORT `post` SET `service` = ?,`id` = ?,`post_type` = ?,`community` = ?,`title` = ?,`author` = ?,`score` = ?,`comment_count` = ?,`url` = ?,`ref_link` = ?,`created` = ?,`body` = ?,`ratio` = ?,`domain` = ?,`edited` = ?,`oc` = ?,`self` = ?,`nsfw` = ?,`spoiler` = ?,`archived` = ?,`locked` = ?,`pinned` = ?,`media_type` = ?,`preview` = ?,`media` = ?,`poster_type` = ?,`time` = ?,`profile_id` = ? WHERE `id` = ? AND `profile_id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Both branches hand off to bindPost, which switches on kind again to pick the parameter
        // layout.
        switch (this.kind) {
            case 0:
                bindPost(statement, (Post) entity);
                return;
            default:
                bindPost(statement, (Post) entity);
                return;
        }
    }
}
