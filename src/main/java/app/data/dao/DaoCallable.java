/*
 * Runs one Room database operation, chosen by an integer type code, as a Callable. call() sends
 * types 2 and 6 to queryList(), which runs a RoomSQLiteQuery and maps the cursor rows to a list of
 * post id strings or Redirect objects. Every other type goes to runTransaction(), which inserts
 * one entity or an entity array through an adapter on the DAO inside a transaction. The three
 * final fields are set once in the constructor and must agree with each other, because each branch
 * casts dao and argument to the types its code expects. finalize() releases the query argument for
 * the two read types.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.galravan.unreddit.data.model.Comment;
import com.galravan.unreddit.data.model.History;
import com.galravan.unreddit.data.model.Redirect;
import com.galravan.unreddit.data.model.RedirectMode;
import com.galravan.unreddit.data.model.Subscription;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.galravan.unreddit.data.model.Post;
import kotlin.Unit;

public final class DaoCallable implements Callable {
    /**
     * Every method switches on this code, and it decides which concrete DAO class and which
     * argument type get cast, so it must agree with both other fields.
     */
    public final int type;
    /**
     * For types 2 and 6 this is a RoomSQLiteQuery; for the write types it is a single entity or an
     * entity array that matches the adapter used.
     */
    public final Object argument;
    public final EntityDao dao;

    /**
     * Nothing is checked here, so a mismatched type, DAO and argument only fails with a
     * ClassCastException once call() runs.
     */
    public DaoCallable(EntityDao dao, Object argument, int type) {
        this.type = type;
        this.dao = dao;
        this.argument = argument;
    }

    /**
     * Read path for types 2 and 6: the argument must be a RoomSQLiteQuery, and the cursor is closed in
     * finally even if reading a row throws.
     */
    public final ArrayList queryList() {
        RedirectMode redirectMode;
        switch (this.type) {
            case 2:
                Cursor cursor = DBUtil.query(((HistoryDaoImpl) this.dao).database, (RoomSQLiteQuery) this.argument, false);
                try {
                    // The list is presized from the row count, and an empty result gives an empty
                    // list, not null.
                    ArrayList postIds = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only the first column is read, as a string, whatever else the query
                        // returns.
                        postIds.add(cursor.getString(0));
                    }
                    return postIds;
                } finally {
                    cursor.close();
                }
            // Every type other than 2 lands here and assumes a RedirectDaoImpl, though call()
            // only routes type 6 to this branch.
            default:
                Cursor redirectCursor = DBUtil.query(((RedirectDaoImpl) this.dao).database, (RoomSQLiteQuery) this.argument, false);
                try {
                    // Column indexes are looked up by name once, before the loop; if the result
                    // lacks any of the four columns, the lookup throws and no rows are read.
                    int patternIndex = CursorUtil.getColumnIndexOrThrow(redirectCursor, "pattern");
                    int redirectIndex = CursorUtil.getColumnIndexOrThrow(redirectCursor, "redirect");
                    int serviceIndex = CursorUtil.getColumnIndexOrThrow(redirectCursor, "service");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(redirectCursor, "mode");
                    ArrayList redirects = new ArrayList(redirectCursor.getCount());
                    while (redirectCursor.moveToNext()) {
                        String pattern = redirectCursor.getString(patternIndex);
                        String redirect = redirectCursor.getString(redirectIndex);
                        String service = redirectCursor.getString(serviceIndex);
                        Integer modeValue = redirectCursor.getInt(modeIndex);
                        ((RedirectDaoImpl) this.dao).converters.getClass();
                        if (modeValue != null) {
                            // map the stored int back to a mode, falling back to OFF
                            int intValue = modeValue.intValue();
                            RedirectMode.Companion.getClass();
                            // Modes are scanned in declaration order and the first whose
                            // getValue() equals the stored int wins. If none matches, index
                            // reaches values.length and redirectMode stays null, so a stored int
                            // that no mode reports yields a Redirect with mode OFF.
                            RedirectMode[] values = RedirectMode.values();
                            int index = 0;
                            while (true) {
                                if (index >= values.length) {
                                    redirectMode = null;
                                    break;
                                }
                                RedirectMode mode = values[index];
                                if (mode.getValue() == intValue) {
                                    redirectMode = mode;
                                    break;
                                }
                                index++;
                            }
                            if (redirectMode == null) {
                                redirectMode = RedirectMode.OFF;
                            }
                            if (redirectMode == null) {
                                redirectMode = RedirectMode.OFF;
                            }
                        } else {
                            redirectMode = RedirectMode.OFF;
                        }
                        // Each row yields one Redirect, built from the three strings and the
                        // resolved mode.
                        redirects.add(new Redirect(pattern, redirect, service, redirectMode));
                    }
                    return redirects;
                } finally {
                    redirectCursor.close();
                }
        }
    }

    /**
     * Write path: each case begins a transaction, marks it successful only after
     * the adapter call returns, and always ends it in finally, so an exception leaves
     * nothing committed.
     */
    public final Unit runTransaction() {
        // The return value is the shared Unit.INSTANCE instance, whatever the write did.
        Unit unit = Unit.INSTANCE;
        // The DAO is cast before beginTransaction, but the argument is cast inside the try, so a
        // wrong argument type throws there and the transaction is ended without being marked
        // successful.
        switch (this.type) {
            case 0:
                CommentDao commentDao = (CommentDao) this.dao;
                RoomDatabase roomDatabase = commentDao.database;
                // beginTransaction comes before the try, so the endTransaction in finally only
                // runs for a transaction that actually began.
                roomDatabase.beginTransaction();
                try {
                    // The whole Comment array goes through one adapter call in one transaction, so
                    // a failure on any element leaves none of them stored.
                    commentDao.insertAdapter.insert((Comment[]) this.argument);
                    commentDao.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                CommentDao commentDao2 = (CommentDao) this.dao;
                RoomDatabase roomDatabase2 = commentDao2.database;
                roomDatabase2.beginTransaction();
                try {
                    // Type 1 takes a single Comment and writes it through the adapter kept as
                    // upsertAdapter.
                    commentDao2.upsertAdapter.insert((Comment) this.argument);
                    commentDao2.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase2.endTransaction();
                }
            case 3:
                HistoryDaoImpl historyDaoImpl = (HistoryDaoImpl) this.dao;
                RoomDatabase redditDatabase = historyDaoImpl.database;
                redditDatabase.beginTransaction();
                try {
                    // Type 3 writes one History row through the DAO's historyAdapter.
                    historyDaoImpl.historyAdapter.insert((History) this.argument);
                    historyDaoImpl.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    redditDatabase.endTransaction();
                }
            // Type 4 takes an array of Post, type 5 a single Post.
            case 4:
                PostDaoImpl postDaoImpl = (PostDaoImpl) this.dao;
                RoomDatabase roomDatabase3 = postDaoImpl.database;
                roomDatabase3.beginTransaction();
                try {
                    // As with comments, the Post array is written in a single transaction, so
                    // either all of it is stored or none of it is.
                    postDaoImpl.insertAdapter.insert((Post[]) this.argument);
                    postDaoImpl.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase3.endTransaction();
                }
            case 5:
                PostDaoImpl postDaoImpl2 = (PostDaoImpl) this.dao;
                RoomDatabase roomDatabase4 = postDaoImpl2.database;
                roomDatabase4.beginTransaction();
                try {
                    postDaoImpl2.upsertAdapter.insert((Post) this.argument);
                    postDaoImpl2.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase4.endTransaction();
                }
            case 7:
                RedirectDaoImpl redirectDao = (RedirectDaoImpl) this.dao;
                RoomDatabase redditDatabase2 = redirectDao.database;
                redditDatabase2.beginTransaction();
                try {
                    // Type 7 writes a single Redirect through the DAO's redirectAdapter.
                    redirectDao.redirectAdapter.insert((Redirect) this.argument);
                    redirectDao.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    redditDatabase2.endTransaction();
                }
            // Type 8 inserts a Subscription[]; the default case, reached by any type not listed,
            // passes one Subscription to upsertAdapter.
            case 8:
                SubscriptionDao subscriptionDao = (SubscriptionDao) this.dao;
                RoomDatabase roomDatabase5 = subscriptionDao.database;
                roomDatabase5.beginTransaction();
                try {
                    // The array is written all or nothing, like the comment and post arrays.
                    subscriptionDao.insertAdapter.insert((Subscription[]) this.argument);
                    subscriptionDao.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase5.endTransaction();
                }
            default:
                SubscriptionDao subscriptionDao2 = (SubscriptionDao) this.dao;
                RoomDatabase roomDatabase6 = subscriptionDao2.database;
                roomDatabase6.beginTransaction();
                try {
                    subscriptionDao2.upsertAdapter.insert((Subscription) this.argument);
                    subscriptionDao2.database.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase6.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        // For every write type call() returns this Unit, and the value that runTransaction returns
        // is discarded.
        Unit unit = Unit.INSTANCE;
        // types 2 and 6 read rows, all others write inside a transaction
        switch (this.type) {
            case 2:
                // Both read types go through queryList(), which switches on the type again to
                // choose the row mapping.
                return queryList();
            case 6:
                return queryList();
            default:
                runTransaction();
                return unit;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // For the two query types, release() is called on the query argument when this object is
        // finalized; other types only call the superclass.
        switch (this.type) {
            // For the read types the superclass finalize() is not called, and release() is the
            // only cleanup.
            case 2:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            case 6:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
