/*
 * Room insert adapter for profile rows. Both kinds bind id and name identically and differ only in
 * conflict handling: kind 0 aborts on a clash, and other kinds replace the existing row.
 */
package app.data.dao;

import com.galravan.unreddit.data.local.RedditDatabase;

import entity.ProfileEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProfileInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public ProfileInsertAdapter(RedditDatabase redditDatabase, int kind) {
        super(redditDatabase);
        this.kind = kind;
    }

    /**
     * Binds the same two parameters whatever the kind, so switching kind changes only the SQL
     * text.
     */
    public final void bindProfile(SupportSQLiteStatement statement, ProfileEntity profileEntity) {
        switch (this.kind) {
            case 0:
                statement.bindLong(1, profileEntity.id);
                statement.bindString(2, profileEntity.name);
                return;
            default:
                statement.bindLong(1, profileEntity.id);
                statement.bindString(2, profileEntity.name);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns an id of 0 into NULL. ProfileEntity(0, "a") inserts id NULL,
                // while ProfileEntity(5, "a") inserts 5.
                return "INSERT OR ABORT INTO `profile` (`id`,`name`) VALUES (nullif(?, 0),?)";
            default:
                return "INSERT OR REPLACE INTO `profile` (`id`,`name`) VALUES (nullif(?, 0),?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindProfile(statement, (ProfileEntity) entity);
                return;
            default:
                bindProfile(statement, (ProfileEntity) entity);
                return;
        }
    }
}
