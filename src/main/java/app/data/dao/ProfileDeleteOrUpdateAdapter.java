/*
 * Room delete and update adapter for profile rows, chosen by kind. Kind 0 deletes by id. Any other
 * kind rewrites id and name where the id matches, so one ProfileEntity drives either statement.
 */
package app.data.dao;

import com.galravan.unreddit.data.local.RedditDatabase;

import entity.ProfileEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProfileDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public ProfileDeleteOrUpdateAdapter(RedditDatabase redditDatabase, int kind) {
        super(redditDatabase);
        this.kind = kind;
    }

    /**
     * The update binds the id twice, at positions 1 and 3, so SET and WHERE use the same value and
     * the id never actually changes. Only name is updated.
     */
    public final void bindProfile(SupportSQLiteStatement statement, ProfileEntity profileEntity) {
        switch (this.kind) {
            case 0:
                statement.bindLong(1, profileEntity.id);
                return;
            default:
                statement.bindLong(1, profileEntity.id);
                statement.bindString(2, profileEntity.name);
                statement.bindLong(3, profileEntity.id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `profile` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `profile` SET `id` = ?,`name` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Both kinds delegate to bindProfile, which picks the parameter layout from kind.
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
