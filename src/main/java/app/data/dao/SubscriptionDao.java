/*
 * Holds a Room database and the subscription statement objects built against it, which other code
 * reaches through the public final fields. The static platformName turns an InstanceType into its
 * lowercase name.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import instance.InstanceType;

/**
 * Creates its adapters and queries against a single database. The two insert adapters and both
 * delete queries are kept; the delete and update adapters are built and discarded.
 */
public final class SubscriptionDao implements EntityDao {
    public final RoomDatabase database;
    public final SubscriptionInsertAdapter upsertAdapter;
    public final SubscriptionInsertAdapter insertAdapter;
    public final SubscriptionDeleteQuery deleteQuery;
    public final SubscriptionDeleteQuery clearQuery;

    public SubscriptionDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Type 0 is the plain insert adapter and type 1 is the one kept as upsertAdapter; both
        // share this DAO and database.
        this.insertAdapter = new SubscriptionInsertAdapter(this, roomDatabase, 0);
        this.upsertAdapter = new SubscriptionInsertAdapter(this, roomDatabase, 1);
        new SubscriptionDeleteUpdateAdapter(this, roomDatabase, 0);
        new SubscriptionDeleteUpdateAdapter(this, roomDatabase, 1);
        this.deleteQuery = new SubscriptionDeleteQuery(roomDatabase, 0);
        this.clearQuery = new SubscriptionDeleteQuery(roomDatabase, 1);
    }

    public static String platformName(SubscriptionDao subscriptionDao, InstanceType platform) {
        // getClass() makes a null DAO throw a NullPointerException; the DAO is not otherwise used.
        subscriptionDao.getClass();
        // A null platform throws a NullPointerException at the switch, and any constant other than
        // the three listed reaches the default and throws an IllegalArgumentException.
        switch (platform) {
            case reddit:
                return "reddit";
            case teddit:
                return "teddit";
            case lemmy:
                return "lemmy";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + platform);
        }
    }
}
