package app.data.dao;

import entity.Subscription;

/**
 * Binds Subscription rows into an abort-on-conflict insert for mode 0 or a replace insert for any
 * other mode.
 */
public final class SubscriptionInsertAdapter
extends v1.j_2 {
    public final int mode;
    public final PlatformDao owner;

    public SubscriptionInsertAdapter(PlatformDao owner, v1.e0_2 database, int mode) {
        super(database, 1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final String e() {
        switch (this.mode) {
            case 0: {
                // Six placeholders, bound in this column order by bindEntity.
                return "INSERT OR ABORT INTO `subscription` (`name`,`time`,`icon`,`service`,`instance`,`profile_id`) VALUES (?,?,?,?,?,?)";
            }
            default: {
                return "INSERT OR REPLACE INTO `subscription` (`name`,`time`,`icon`,`service`,`instance`,`profile_id`) VALUES (?,?,?,?,?,?)";
            }
        }
    }

    public final void bindEntity(z1.h_2 statement, Subscription subscription) {
        PlatformDao owner = this.owner;
        switch (this.mode) {
            case 0: {
                statement.p(1, subscription.name);
                statement.a0(2, subscription.time);
                // Only icon may be NULL; the other text columns are bound directly.
                String string = subscription.icon;
                if (string == null) {
                    statement.B(3);
                } else {
                    statement.p(3, string);
                }
                // The service column stores the text produced by PlatformDao.platformName for the
                // InstanceType, not the enum itself.
                statement.p(4, PlatformDao.platformName(owner, subscription.service));
                statement.p(5, subscription.instance);
                statement.a0(6, subscription.profileId);
                return;
            }
            // Same values as mode 0; only the conflict handling of the SQL differs.
            default: {
                statement.p(1, subscription.name);
                statement.a0(2, subscription.time);
                String string = subscription.icon;
                if (string == null) {
                    statement.B(3);
                } else {
                    statement.p(3, string);
                }
                statement.p(4, PlatformDao.platformName(owner, subscription.service));
                statement.p(5, subscription.instance);
                statement.a0(6, subscription.profileId);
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
