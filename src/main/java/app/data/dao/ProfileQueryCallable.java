/*
 * Wraps a profile query as a Callable whose kind picks how the cursor is read. Kinds 0 and 1 build
 * a list of rows, and kinds 2 and 3 read at most one row. Kind 1 also gathers each profile's
 * subscriptions, posts and comments inside one transaction. It does this by preparing per-id maps,
 * handing them to the DAO's fetch methods, and then pairing each row with its lists. The release
 * of the query depends on kind: kinds 1 to 3 release it after reading, and kind 0 releases it in
 * finalize.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;
import androidx.room.util.CursorUtil;
import entity.ProfileEntity;
import entity.ProfileWithPosts;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class ProfileQueryCallable implements Callable {
    public final int kind;
    public final ProfileDao_Impl profileDao;
    /**
     * Owned by this callable. Each path releases it exactly once, either after reading or in
     * finalize.
     */
    public final RoomSQLiteQuery query;

    public ProfileQueryCallable(ProfileDao_Impl profileDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.profileDao = profileDao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Kinds 0 and 1 share this method. Any kind other than 0 takes the relation-loading branch.
     */
    public final ArrayList loadProfiles() {
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        ProfileDao_Impl profileDao = this.profileDao;
        switch (this.kind) {
            case 0: {
                // No transaction and no release here. The query stays alive for repeated calls and
                // is freed in finalize.
                Cursor cursor = DBUtil.query(profileDao.__db, roomSQLiteQuery, false);
                ArrayList profiles;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    // The row count only sizes the list. An empty result returns an empty list,
                    // never null.
                    profiles = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String name = cursor.getString(nameIndex);
                        profiles.add(new ProfileEntity(id, name));
                    }
                } finally {
                    cursor.close();
                }
                return profiles;
            }
            default: {
                RoomDatabase roomDatabase = profileDao.__db;
                // The transaction keeps the profile rows and their related rows consistent across
                // the several reads that follow.
                roomDatabase.beginTransaction();
                ArrayList profiles;
                try {
                    Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, true);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        // Each map is keyed by the profile id read as a long and will hold one
                        // list per profile.
                        LongSparseArray subscriptions = new LongSparseArray();
                        LongSparseArray posts = new LongSparseArray();
                        LongSparseArray comments = new LongSparseArray();
                        // First pass: create an empty list for every profile id in each relation map
                        while (cursor.moveToNext()) {
                            long subscriptionsKey = cursor.getLong(idIndex);
                            // containsKey keeps one list per id, so duplicate ids share a list.
                            // For rows with ids 3, 3 and 7, each map ends up with keys 3 and 7.
                            if (!subscriptions.containsKey(subscriptionsKey)) {
                                subscriptions.put(subscriptionsKey, new ArrayList());
                            }
                            long postsKey = cursor.getLong(idIndex);
                            if (!posts.containsKey(postsKey)) {
                                posts.put(postsKey, new ArrayList());
                            }
                            long commentsKey = cursor.getLong(idIndex);
                            if (!comments.containsKey(commentsKey)) {
                                comments.put(commentsKey, new ArrayList());
                            }
                        }
                        // Moves the cursor back before the first row so the second loop sees every
                        // row again.
                        cursor.moveToPosition(-1);
                        // The fetch methods run after all ids are known and before any profile is
                        // built, so the second pass can look up every id.
                        profileDao.fetchSubscriptions(subscriptions);
                        profileDao.fetchPosts(posts);
                        profileDao.fetchComments(comments);
                        profiles = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String name = cursor.getString(nameIndex);
                            ProfileEntity profileEntity = new ProfileEntity(id, name);
                            // Lists are looked up by the row's id, with null as the fallback when
                            // a map has no entry for that id.
                            ArrayList subscriptionList = (ArrayList) subscriptions.get(cursor.getLong(idIndex), null);
                            ArrayList postList = (ArrayList) posts.get(cursor.getLong(idIndex), null);
                            ArrayList commentList = (ArrayList) comments.get(cursor.getLong(idIndex), null);
                            profiles.add(new ProfileWithPosts(profileEntity, subscriptionList, postList, commentList));
                        }
                        // Marked successful only after every row is built. An exception skips
                        // this, and endTransaction rolls back.
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                        // Released in the finally so the query is freed even when reading throws.
                        // This is why kind 1 needs no finalize cleanup.
                        roomSQLiteQuery.release();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
                return profiles;
            }
        }
    }

    /**
     * Both branches are identical. They read only the first row, so an empty result returns null
     * and extra rows are ignored.
     */
    public final ProfileEntity loadProfile() {
        ProfileEntity profileEntity = null;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        ProfileDao_Impl profileDao = this.profileDao;
        switch (this.kind) {
            case 2: {
                Cursor cursor = DBUtil.query(profileDao.__db, roomSQLiteQuery, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
                        String name = cursor.getString(nameIndex);
                        profileEntity = new ProfileEntity(id, name);
                    }
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
                return profileEntity;
            }
            default: {
                Cursor cursor = DBUtil.query(profileDao.__db, roomSQLiteQuery, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
                        String name = cursor.getString(nameIndex);
                        profileEntity = new ProfileEntity(id, name);
                    }
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
                return profileEntity;
            }
        }
    }

    // Kinds 0 and 1 return every profile, kinds 2 and 3 a single one
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return loadProfiles();
            case 1:
                return loadProfiles();
            case 2:
                return loadProfile();
            default:
                return loadProfile();
        }
    }

    // Kind 0 does not release its query after the call, so it is released here
    @Override
    public final void finalize() throws Throwable {
        // Kind 0 frees its query when the callable is collected. Other kinds already released it
        // and defer to Object.finalize.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
