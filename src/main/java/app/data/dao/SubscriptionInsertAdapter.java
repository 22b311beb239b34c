/*
 * Inserts one Subscription row into the subscription table with six columns. Mode 0 uses INSERT OR
 * ABORT, which fails on a key clash, while any other mode uses INSERT OR REPLACE, which deletes
 * the clashing row before inserting. Both binding branches write the same values, so the modes
 * differ only in conflict handling.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galravan.unreddit.data.model.Subscription;

public final class SubscriptionInsertAdapter
extends EntityInsertionAdapter {
    public final int mode;
    /**
     * Needed because SubscriptionDao.platformName takes it when turning the service into column
     * text.
     */
    public final SubscriptionDao owner;

    public SubscriptionInsertAdapter(SubscriptionDao owner, RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0: {
                return "INSERT OR ABORT INTO `subscription` (`name`,`time`,`icon`,`service`,`instance`,`profile_id`) VALUES (?,?,?,?,?,?)";
            }
            default: {
                return "INSERT OR REPLACE INTO `subscription` (`name`,`time`,`icon`,`service`,`instance`,`profile_id`) VALUES (?,?,?,?,?,?)";
            }
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, Subscription subscription) {
        SubscriptionDao owner = this.owner;
        // Slots 1 to 6 follow the column list name, time, icon, service, instance, profile_id.
        switch (this.mode) {
            case 0: {
                // name and, below, instance are bound without null checks, so both must be set.
                statement.bindString(1, subscription.name);
                statement.bindLong(2, subscription.time);
                // icon is the only nullable column here and is stored as NULL when absent.
                String icon = subscription.icon;
                if (icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, icon);
                }
                // The service column stores the text produced by SubscriptionDao.platformName for the
                // InstanceType, not the enum itself.
                statement.bindString(4, SubscriptionDao.platformName(owner, subscription.service));
                statement.bindString(5, subscription.instance);
                statement.bindLong(6, subscription.profileId);
                return;
            }
            // Same bindings as mode 0; keep both branches in step when columns change.
            default: {
                statement.bindString(1, subscription.name);
                statement.bindLong(2, subscription.time);
                String icon = subscription.icon;
                if (icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, icon);
                }
                statement.bindString(4, SubscriptionDao.platformName(owner, subscription.service));
                statement.bindString(5, subscription.instance);
                statement.bindLong(6, subscription.profileId);
                return;
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Both the default arm and mode 0's fall-through reach bindEntity.
        switch (this.mode) {
            default: {
                this.bindEntity(statement, (Subscription)entity);
                return;
            }
            case 0: 
        }
        this.bindEntity(statement, (Subscription)entity);
    }
}
