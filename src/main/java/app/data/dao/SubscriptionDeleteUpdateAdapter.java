/*
 * Deletes or rewrites one subscription row found by name, service, instance and profile id. Mode 0
 * yields the delete and any other mode the update, and bindEntity follows the same mode test so
 * its placeholders match. The service column holds text from SubscriptionDao.platformName, which
 * takes the owning DAO, so owner is read whenever a service is bound.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galravan.unreddit.data.model.Subscription;
import instance.InstanceType;

public final class SubscriptionDeleteUpdateAdapter
extends EntityDeletionOrUpdateAdapter {
    public final int mode;
    /**
     * Passed to SubscriptionDao.platformName each time a service value is bound.
     */
    public final SubscriptionDao owner;

    public SubscriptionDeleteUpdateAdapter(SubscriptionDao owner, RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0: {
                // The key order here is name, service, instance, profile_id, so bindings 1 to 4
                // follow it.
                return "DELETE FROM `subscription` WHERE `name` = ? AND `service` = ? AND `instance` = ? AND `profile_id` = ?";
            }
            default: {
                return "UPDATE OR ABORT `subscription` SET `name` = ?,`time` = ?,`icon` = ?,`service` = ?,`instance` = ?,`profile_id` = ? WHERE `name` = ? AND `service` = ? AND `instance` = ? AND `profile_id` = ?";
            }
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, Subscription subscription) {
        SubscriptionDao owner = this.owner;
        switch (this.mode) {
            case 0: {
                statement.bindString(1, subscription.name);
                statement.bindString(2, SubscriptionDao.platformName(owner, subscription.service));
                statement.bindString(3, subscription.instance);
                statement.bindLong(4, subscription.profileId);
                return;
            }
            // Binds six SET values, then the same subscription's name, service, instance and
            // profile id as the WHERE key, ten slots in all.
            default: {
                statement.bindString(1, subscription.name);
                statement.bindLong(2, subscription.time);
                // A null icon stays NULL.
                String icon = subscription.icon;
                if (icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, icon);
                }
                InstanceType instanceType = subscription.service;
                String serviceName = SubscriptionDao.platformName(owner, instanceType);
                statement.bindString(4, serviceName);
                String instance = subscription.instance;
                statement.bindString(5, instance);
                statement.bindLong(6, subscription.profileId);
                statement.bindString(7, subscription.name);
                // The service text is computed again from the same InstanceType for the WHERE key
                // in slot 8.
                serviceName = SubscriptionDao.platformName(owner, instanceType);
                statement.bindString(8, serviceName);
                statement.bindString(9, instance);
                statement.bindLong(10, subscription.profileId);
                return;
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.mode) {
            default: {
                // Every mode ends in bindEntity, with the entity cast to Subscription.
                this.bindEntity(statement, (Subscription)entity);
                return;
            }
            case 0: 
        }
        this.bindEntity(statement, (Subscription)entity);
    }
}
