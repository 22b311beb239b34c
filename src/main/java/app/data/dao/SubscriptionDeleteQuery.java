/*
 * Supplies SQL for Room's reusable subscription delete statements. Mode 0 removes one subscription
 * matched by name, profile id, service and instance, in that placeholder order. Any other mode
 * removes every subscription of a profile.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SubscriptionDeleteQuery
extends SharedSQLiteStatement {
    public final int mode;

    public SubscriptionDeleteQuery(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0: {
                return "DELETE FROM subscription WHERE name = ? AND profile_id = ? AND service = ? AND instance = ?";
            }
            default: {
                return "DELETE FROM subscription WHERE profile_id = ?";
            }
        }
    }
}
