// Stand-in for androidx.room's runtime (not served): runs a query on the database.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DBUtil {
    private DBUtil() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return query(db, query, maybeCopy, null);
    }

    /** The cursor reads from the database directly; nothing here needs the in-memory copy. */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query, signal);
    }
}
