package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import converter.Converters;
import model.Comment;
import model.History;
import model.Post2;
import model.Redirect;
import model.RedirectMode;
import model.Subscription;
import v1.e0_2;
import v1.i0_2;
import v1.j_2;

/**
 * One Callable shared by several DAOs; the type code picks both which DAO class this.dao is cast
 * to and which operation runs, so a mismatched pair fails with ClassCastException at call time.
 */
public final class HistoryTask implements Callable {
    public final int type;
    public final Object argument;
    public final PostDao dao;

    public HistoryTask(PostDao postDao, Object obj, int i) {
        this.type = i;
        this.dao = postDao;
        this.argument = obj;
    }

    /**
     * Read path for types 2 and 6: the argument must be an i0_2 query, and the cursor is closed in
     * finally even if reading a row throws.
     */
    public final ArrayList queryList() {
        RedirectMode redirectMode;
        switch (this.type) {
            case 2:
                Object obj = this.argument;
                // Type 2 returns only the first column of each row as a String; any other columns
                // in the query are ignored.
                Cursor cursor = oe.e0_2.U0((e0_2) ((HistoryDaoImpl) this.dao).database, (i0_2) obj, false);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            // Every type other than 2 lands here and assumes a RedirectDaoHolder, though call()
            // only routes type 6 to this branch.
            default:
                Object obj2 = this.argument;
                Cursor redirectCursor = oe.e0_2.U0((e0_2) ((RedirectDaoHolder) this.dao).database, (i0_2) obj2, false);
                try {
                    // Column indexes are looked up by name once, before the loop, so the query may
                    // return the columns in any order.
                    int patternIndex = fc.d0_2.O(redirectCursor, "pattern");
                    int redirectIndex = fc.d0_2.O(redirectCursor, "redirect");
                    int serviceIndex = fc.d0_2.O(redirectCursor, "service");
                    int modeIndex = fc.d0_2.O(redirectCursor, "mode");
                    // The list is sized to the row count up front; an empty result gives an empty
                    // list, never null.
                    ArrayList arrayList2 = new ArrayList(redirectCursor.getCount());
                    while (redirectCursor.moveToNext()) {
                        String string = redirectCursor.getString(patternIndex);
                        String string2 = redirectCursor.getString(redirectIndex);
                        String string3 = redirectCursor.getString(serviceIndex);
                        // getInt returns a primitive, so the boxed value is never null and the OFF
                        // branch below is not reached from this cursor.
                        Integer modeValue = redirectCursor.getInt(modeIndex);
                        ((Converters) ((RedirectDaoHolder) this.dao).converters).getClass();
                        if (modeValue != null) {
                            // map the stored int back to a mode, falling back to OFF
                            int intValue = modeValue.intValue();
                            RedirectMode.Companion.getClass();
                            RedirectMode[] values = RedirectMode.values();
                            // Linear scan matching the stored int against each mode's getValue();
                            // an unknown number, for example 99 if no mode has that value, falls
                            // through to OFF.
                            int i2 = 0;
                            while (true) {
                                if (i2 >= values.length) {
                                    redirectMode = null;
                                    break;
                                }
                                RedirectMode redirectMode2 = values[i2];
                                if (redirectMode2.getValue() == intValue) {
                                    redirectMode = redirectMode2;
                                    break;
                                }
                                i2++;
                            }
                            if (redirectMode == null) {
                                redirectMode = RedirectMode.OFF;
                            }
                            // A second OFF fallback; redirectMode cannot be null here after the
                            // check above.
                            if (redirectMode == null) {
                                redirectMode = RedirectMode.OFF;
                            }
                        } else {
                            redirectMode = RedirectMode.OFF;
                        }
                        arrayList2.add(new Redirect(string, string2, string3, redirectMode));
                    }
                    return arrayList2;
                } finally {
                    redirectCursor.close();
                }
        }
    }

    /**
     * Write path: each case begins a transaction with c(), marks it successful with p() only after
     * the adapter call returns, and always ends it with k() in finally, so an exception leaves
     * nothing committed.
     */
    public final mb.d0_2 runTransaction() {
        // The return value is the shared mb.d0_2.a instance, whatever the write did.
        mb.d0_2 unit = mb.d0_2.a;
        switch (this.type) {
            // Types 0 and 1 expect a Comment[] and a single Comment; the argument cast must match
            // the type code.
            case 0:
                FilterDao filterDao = (FilterDao) this.dao;
                e0_2 roomDatabase = filterDao.database;
                roomDatabase.c();
                try {
                    filterDao.filterInsert.j((Comment[]) this.argument);
                    filterDao.database.p();
                    return unit;
                } finally {
                    roomDatabase.k();
                }
            case 1:
                FilterDao filterDao2 = (FilterDao) this.dao;
                e0_2 roomDatabase2 = filterDao2.database;
                roomDatabase2.c();
                try {
                    filterDao2.filterDelete.i((Comment) this.argument);
                    filterDao2.database.p();
                    return unit;
                } finally {
                    roomDatabase2.k();
                }
            // Type 3 inserts or changes a single History through the history adapter.
            case 3:
                HistoryDaoImpl historyDaoImpl = (HistoryDaoImpl) this.dao;
                e0_2 redditDatabase = (e0_2) historyDaoImpl.database;
                redditDatabase.c();
                try {
                    ((j_2) historyDaoImpl.historyAdapter).i((History) this.argument);
                    ((e0_2) historyDaoImpl.database).p();
                    return unit;
                } finally {
                    redditDatabase.k();
                }
            // Type 4 takes an array of Post2, type 5 a single Post2.
            case 4:
                PostDaoImpl postDaoImpl = (PostDaoImpl) this.dao;
                e0_2 roomDatabase3 = postDaoImpl.database;
                roomDatabase3.c();
                try {
                    postDaoImpl.insertAdapter.j((Post2[]) this.argument);
                    postDaoImpl.database.p();
                    return unit;
                } finally {
                    roomDatabase3.k();
                }
            case 5:
                PostDaoImpl postDaoImpl2 = (PostDaoImpl) this.dao;
                e0_2 roomDatabase4 = postDaoImpl2.database;
                roomDatabase4.c();
                try {
                    postDaoImpl2.upsertAdapter.i((Post2) this.argument);
                    postDaoImpl2.database.p();
                    return unit;
                } finally {
                    roomDatabase4.k();
                }
            // Type 7 writes a single Redirect.
            case 7:
                RedirectDaoHolder redirectDaoHolder = (RedirectDaoHolder) this.dao;
                e0_2 redditDatabase2 = (e0_2) redirectDaoHolder.database;
                redditDatabase2.c();
                try {
                    ((j_2) redirectDaoHolder.redirectAdapter).i((Redirect) this.argument);
                    ((e0_2) redirectDaoHolder.database).p();
                    return unit;
                } finally {
                    redditDatabase2.k();
                }
            // Type 8 inserts a Subscription[]; the default case, reached by any type not listed,
            // passes one Subscription to deleteAdapter.
            case 8:
                PlatformDao platformDao = (PlatformDao) this.dao;
                e0_2 roomDatabase5 = platformDao.database;
                roomDatabase5.c();
                try {
                    platformDao.insertAdapter.j((Subscription[]) this.argument);
                    platformDao.database.p();
                    return unit;
                } finally {
                    roomDatabase5.k();
                }
            default:
                PlatformDao platformDao2 = (PlatformDao) this.dao;
                e0_2 roomDatabase6 = platformDao2.database;
                roomDatabase6.c();
                try {
                    platformDao2.deleteAdapter.i((Subscription) this.argument);
                    platformDao2.database.p();
                    return unit;
                } finally {
                    roomDatabase6.k();
                }
        }
    }

    @Override
    public final Object call() {
        int i = this.type;
        mb.d0_2 unit = mb.d0_2.a;
        // types 2 and 6 read rows, all others write inside a transaction
        switch (i) {
            case 2:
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
        // For the two query types, b() is called on the query argument when this object is
        // finalized; other types only call the superclass.
        switch (this.type) {
            case 2:
                ((i0_2) this.argument).b();
                return;
            case 6:
                ((i0_2) this.argument).b();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
