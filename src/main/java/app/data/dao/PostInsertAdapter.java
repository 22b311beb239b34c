/*
 * Builds and binds the INSERT for one Post row through Room's EntityInsertionAdapter, which takes
 * the SQL from createQuery and calls bind for each entity. Nullable fields go through bindText and
 * bindLong, which write SQL NULL for null. Converters turn the service, type, preview, media and
 * poster fields into text or numbers.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galravan.unreddit.data.model.Post;

import converter.Converters;

/**
 * Inserts a post with all 28 columns: kind 0 aborts on a conflicting row, any other kind replaces
 * it. Bound like PostDeleteOrUpdateAdapter's update, without the WHERE slots.
 */
public final class PostInsertAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final PostDaoImpl postDao;

    public PostInsertAdapter(PostDaoImpl postDaoImpl, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.postDao = postDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The 28 columns and 28 placeholders line up with the indices in bind. Adding a column
        // means adding a name here, a ?, and a bind call, which shifts every later index.
        String columns = " INTO `post` (`service`,`id`,`post_type`,`community`,`title`,`author`,`score`,`comment_count`,`url`,`ref_link`,`created`,`body`,`ratio`,`domain`,`edited`,`oc`,`self`,`nsfw`,`spoiler`,`archived`,`locked`,`pinned`,`media_type`,`preview`,`media`,`poster_type`,`time`,`profile_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return (this.kind == 0 ? "INSERT OR ABORT" : "INSERT OR REPLACE") + columns;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Post post = (Post) entity;
        // Indices are 1-based, because SQLite numbers statement parameters from 1.
        bindText(statement, 1, Converters.fromService(post.service));
        // Fields bound with bindString directly must be non-null; only those passed through
        // bindText or bindLong may be null.
        statement.bindString(2, post.id);
        bindLong(statement, 3, Converters.fromPostType(post.postType));
        statement.bindString(4, post.community);
        statement.bindString(5, post.title);
        statement.bindString(6, post.author);
        statement.bindLong(7, post.score);
        statement.bindLong(8, post.commentCount);
        statement.bindString(9, post.url);
        statement.bindString(10, post.refLink);
        statement.bindLong(11, post.created);
        bindText(statement, 12, post.body);
        // ratio is a boxed Double that may be null, so the null check comes before bindDouble
        // unboxes it.
        if (post.ratio == null) {
            statement.bindNull(13);
        } else {
            statement.bindDouble(13, post.ratio);
        }
        bindText(statement, 14, post.domain);
        bindLong(statement, 15, post.edited);
        // The seven flags fill columns 16 to 22 in column order: oc is 16 and pinned is 16 + 6 =
        // 22.
        Boolean[] flags = {post.oc, post.self, post.nsfw, post.spoiler, post.archived, post.locked, post.pinned};
        for (int i = 0; i < flags.length; i++) {
            // true binds 1, false binds 0 and null binds SQL NULL; for example, nsfw = false
            // stores 0 in column 18.
            bindLong(statement, 16 + i, flags[i] == null ? null : (flags[i] ? 1 : 0));
        }
        // mediaType goes through PostDaoImpl's helper, and because it is bound with bindString,
        // the helper's result must not be null.
        statement.bindString(23, PostDaoImpl.mediaTypeToString(postDao, post.mediaType));
        bindText(statement, 24, Converters.fromPreview(post.preview));
        bindText(statement, 25, Converters.fromMedia(post.media));
        bindLong(statement, 26, Converters.fromPoster(post.posterType));
        statement.bindLong(27, post.time);
        statement.bindLong(28, post.profileId);
    }

    /**
     * Binds a nullable string: SQL NULL for null, otherwise the text itself.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Takes any Number, so Integer flags, Long times and converter results share one path, and
     * longValue widens each one to long.
     */
    private static void bindLong(SupportSQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }
}
