package app.data.dao;

import entity.Subscription;
import model.InstanceType;

/**
 * Deletes or updates subscription rows keyed by name, service, instance and profile_id together.
 */
public final class SubscriptionDeleteUpdateAdapter
extends v1.j_2 {
    public final int mode;
    public final PlatformDao owner;

    public SubscriptionDeleteUpdateAdapter(PlatformDao owner, v1.e0_2 database, int mode) {
        super(database, 0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final String e() {
        switch (this.mode) {
            case 0: {
                // All four key columns must match; a differing instance or service leaves the row
                // in place.
                return "DELETE FROM `subscription` WHERE `name` = ? AND `service` = ? AND `instance` = ? AND `profile_id` = ?";
            }
            default: {
                return "UPDATE OR ABORT `subscription` SET `name` = ?,`time` = ?,`icon` = ?,`service` = ?,`instance` = ?,`profile_id` = ? WHERE `name` = ? AND `service` = ? AND `instance` = ? AND `profile_id` = ?";
            }
        }
    }

    public final void bindEntity(z1.h_2 statement, Subscription subscription) {
        PlatformDao owner = this.owner;
        switch (this.mode) {
            case 0: {
                statement.p(1, subscription.name);
                statement.p(2, PlatformDao.platformName(owner, subscription.service));
                statement.p(3, subscription.instance);
                statement.a0(4, subscription.profileId);
                return;
            }
            default: {
                statement.p(1, subscription.name);
                statement.a0(2, subscription.time);
                String string = subscription.icon;
                if (string == null) {
                    statement.B(3);
                } else {
                    statement.p(3, string);
                }
                InstanceType instanceType = subscription.service;
                // platformName is computed once for the new value and again for the WHERE key from
                // the same InstanceType, so both sides get identical text.
                String serviceName = PlatformDao.platformName(owner, instanceType);
                statement.p(4, serviceName);
                String instance = subscription.instance;
                statement.p(5, instance);
                statement.a0(6, subscription.profileId);
                // Slots 7 to 10 fill the WHERE key from the same object, so the update never
                // changes the key columns of the matched row.
                statement.p(7, subscription.name);
                serviceName = PlatformDao.platformName(owner, instanceType);
                statement.p(8, serviceName);
                statement.p(9, instance);
                statement.a0(10, subscription.profileId);
                return;
            }
        }
    }

    @Override
    public final void h(z1.h_2 statement, Object object) {
        int n = this.mode;
        switch (n) {
            default: {
                this.bindEntity(statement, (Subscription)object);
                return;
            }
            case 0: 
        }
        this.bindEntity(statement, (Subscription)object);
    }
}
