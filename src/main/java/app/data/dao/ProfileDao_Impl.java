/*
 * Loads a profile by id and fills per-profile lists of comments, posts and subscriptions from the
 * Room database. Each fetch method takes a LongSparseArray whose keys are profile ids and whose
 * values are the ArrayLists to append to. Each one follows the same steps: return on an empty map,
 * batch oversized maps, build an IN query with one placeholder per key, bind the keys, then map
 * each row's columns by position into a model object. Text and integer columns become enums
 * through Converters, PostType, or inline switches, and these throw when a required value is
 * missing or unknown.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.galravan.unreddit.data.local.RedditDatabase;
import com.galravan.unreddit.data.model.Comment;
import com.galravan.unreddit.data.model.Media;
import com.galravan.unreddit.data.model.MediaType;
import com.galravan.unreddit.data.model.Post;
import com.galravan.unreddit.data.model.PostType;
import com.galravan.unreddit.data.model.PosterType;
import com.galravan.unreddit.data.model.Service;
import com.galravan.unreddit.data.model.Subscription;

import java.util.ArrayList;
import java.util.List;

import converter.Converters;
import entity.ProfileEntity;
import instance.InstanceType;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.collection.LongSparseArray;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Every read in the fetch methods uses fixed cursor positions that follow the SELECT column list,
 * so reordering or adding a column in a query string means shifting each index read after it.
 */
public final class ProfileDao_Impl implements ProfileDao {
    public final Converters converters = new Converters();
    /**
     * The database every query here runs against; the fetch methods and getProfile all pass it to
     * Room helpers.
     */
    public final RoomDatabase __db;
    public final ProfileInsertAdapter __insertAdapterOfProfile;
    public final ProfileDeleteOrUpdateAdapter __updateAdapterOfProfile;
    public final ProfileDeleteQuery __preparedStmt;

    /**
     * __insertAdapterOfProfile gets variant 0 and __updateAdapterOfProfile variant 1 of their
     * adapter classes; what each variant does is decided inside those classes.
     */
    public ProfileDao_Impl(RedditDatabase database) {
        __db = database;
        __insertAdapterOfProfile = new ProfileInsertAdapter(database, 0);
        new ProfileInsertAdapter(database, 1);
        new ProfileDeleteOrUpdateAdapter(database, 0);
        __updateAdapterOfProfile = new ProfileDeleteOrUpdateAdapter(database, 1);
        __preparedStmt = new ProfileDeleteQuery(database);
    }

    /**
     * Maps stored media_type text to MediaType by exact, case-sensitive name: "IMAGE" gives
     * MediaType.IMAGE, while "image" or any unlisted text throws IllegalArgumentException with the
     * text appended to the message.
     */
    public final MediaType mediaTypeFromString(String value) {
        // Dereferencing the argument makes a null value fail here with a NullPointerException
        // before the switch, so this method never returns a null MediaType.
        value.getClass();
        switch (value) {
            case "NO_MEDIA":
                return MediaType.NO_MEDIA;
            case "IMGUR_GIF":
                return MediaType.IMGUR_GIF;
            case "STREAMABLE":
                return MediaType.STREAMABLE;
            case "IMGUR_GALLERY":
                return MediaType.IMGUR_GALLERY;
            case "LINK":
                return MediaType.LINK;
            case "IMAGE":
                return MediaType.IMAGE;
            case "VIDEO":
                return MediaType.VIDEO;
            case "GALLERY":
                return MediaType.GALLERY;
            case "IMGUR_ALBUM":
                return MediaType.IMGUR_ALBUM;
            case "IMGUR_IMAGE":
                return MediaType.IMGUR_IMAGE;
            case "IMGUR_VIDEO":
                return MediaType.IMGUR_VIDEO;
            case "REDDIT_LINK":
                return MediaType.REDDIT_LINK;
            case "REDDIT_POLL":
                return MediaType.REDDIT_POLL;
            case "REDDIT_USER":
                return MediaType.REDDIT_USER;
            case "REDDIT_WIKI":
                return MediaType.REDDIT_WIKI;
            case "IMGUR_LINK":
                return MediaType.IMGUR_LINK;
            case "REDDIT_GALLERY":
                return MediaType.REDDIT_GALLERY;
            case "REDDIT_SUBREDDIT":
                return MediaType.REDDIT_SUBREDDIT;
            case "REDDIT_PERMALINK":
                return MediaType.REDDIT_PERMALINK;
            case "REDDIT_GIF":
                return MediaType.REDDIT_GIF;
            case "REDGIFS":
                return MediaType.REDGIFS;
            case "GFYCAT":
                return MediaType.GFYCAT;
            case "REDDIT_VIDEO":
                return MediaType.REDDIT_VIDEO;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    /**
     * Appends Comment rows to the lists in map. A key mapped to null gets nothing. This method
     * only appends and never clears a list, so filling the same map twice duplicates entries.
     */
    public final void fetchComments(LongSparseArray map) {
        Converters converters = this.converters;
        // An empty map needs no query, so the method returns before any SQL is built.
        if (map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in batches
        if (map.size() > 999) {
            // Room's helper splits the keys into chunks of at most 999, keeping each query under
            // SQLite's bound-parameter limit, and hands each chunk to the fetcher. The value
            // passed to RelationFetcher differs per fetch method: 2 here, 1 for posts and 0 for
            // subscriptions.
            RelationUtil.recursiveFetchLongSparseArray(map, true, new RelationFetcher(this, 2));
            return;
        }
        // The SQL is built on each call because the length of the IN list depends on the key
        // count.
        StringBuilder builder = new StringBuilder("SELECT `service`,`id`,`post_id`,`community`,`body`,`author`,`score`,`ref_link`,`created`,`depth`,`edited`,`pinned`,`controversial`,`submitter`,`post_author`,`post_title`,`post_ref_link`,`poster_type`,`time`,`profile_id` FROM `comment` WHERE `profile_id` IN (");
        int count = map.size();
        // For a count of 3 this appends ?,?,? so the final text ends in IN (?,?,?) and the query
        // is acquired with 3 argument slots.
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
        // SQLite bind positions start at 1, so the key at index i goes to position i + 1.
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(__db, query, false);
        try {
            // The column is found by name, and a result of -1 means there is no profile_id column;
            // the method then adds nothing, and finally still closes the cursor.
            int profileIdIndex = CursorUtil.getColumnIndex(cursor, "profile_id");
            if (profileIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long profileId = cursor.getLong(profileIdIndex);
                // Rows are grouped by their profile_id: each row goes into the list stored under
                // that id, and rows whose id has no list are skipped.
                ArrayList list = (ArrayList) map.get(profileId, null);
                if (list != null) {
                    // service and poster_type must convert to non-null values. A NULL column or a
                    // value the converter maps to null aborts the whole fetch with
                    // IllegalStateException, and rows appended before that stay in their lists.
                    String serviceValue = cursor.isNull(0) ? null : cursor.getString(0);
                    converters.getClass();
                    Service service = Converters.toService(serviceValue);
                    if (service == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.galravan.unreddit.data.model.Service', but it was NULL.");
                    }
                    // Columns read without an isNull check go straight into the Comment. For the
                    // nullable ones, the check turns a NULL into a Java null instead of the
                    // cursor's default value.
                    String id = cursor.getString(1);
                    String postId = cursor.getString(2);
                    String community = cursor.getString(3);
                    String body = cursor.getString(4);
                    String author = cursor.getString(5);
                    int score = cursor.getInt(6);
                    String refLink = cursor.getString(7);
                    long created = cursor.getLong(8);
                    Integer depth = cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9));
                    Long edited = cursor.isNull(10) ? null : Long.valueOf(cursor.getLong(10));
                    Integer pinnedValue = cursor.isNull(11) ? null : Integer.valueOf(cursor.getInt(11));
                    // SQLite stores booleans as integers: 0 becomes false, any other value becomes
                    // true, and NULL stays null, so pinned and controversial have three states.
                    Boolean pinned = pinnedValue == null ? null : Boolean.valueOf(pinnedValue.intValue() != 0);
                    Integer controversialValue = cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12));
                    Boolean controversial = controversialValue == null ? null : Boolean.valueOf(controversialValue.intValue() != 0);
                    // submitter has no null check and is a primitive, so it is always true or
                    // false.
                    boolean submitter = cursor.getInt(13) != 0;
                    String postAuthor = cursor.isNull(14) ? null : cursor.getString(14);
                    String postTitle = cursor.isNull(15) ? null : cursor.getString(15);
                    String postRefLink = cursor.isNull(16) ? null : cursor.getString(16);
                    Integer posterTypeValue = cursor.isNull(17) ? null : Integer.valueOf(cursor.getInt(17));
                    PosterType posterType = Converters.toPosterType(posterTypeValue);
                    if (posterType == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.galravan.unreddit.data.model.PosterType', but it was NULL.");
                    }
                    Comment comment = new Comment(service, id, postId, community, body, author, score, refLink, created,
                            depth, edited, pinned, controversial, submitter, postAuthor, postTitle, postRefLink, posterType);
                    // time and profile_id are not constructor parameters, so they are assigned on
                    // the new object before it is added to the list.
                    comment.time = cursor.getLong(18);
                    comment.profileId = cursor.getInt(19);
                    list.add(comment);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same flow as fetchComments but over the post table, building each Post from 28 columns at
     * positions 0 to 27.
     */
    public final void fetchPosts(LongSparseArray map) {
        Converters converters = this.converters;
        if (map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in batches
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, new RelationFetcher(this, 1));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `service`,`id`,`post_type`,`community`,`title`,`author`,`score`,`comment_count`,`url`,`ref_link`,`created`,`body`,`ratio`,`domain`,`edited`,`oc`,`self`,`nsfw`,`spoiler`,`archived`,`locked`,`pinned`,`media_type`,`preview`,`media`,`poster_type`,`time`,`profile_id` FROM `post` WHERE `profile_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(__db, query, false);
        try {
            int profileIdIndex = CursorUtil.getColumnIndex(cursor, "profile_id");
            if (profileIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long profileId = cursor.getLong(profileIdIndex);
                ArrayList list = (ArrayList) map.get(profileId, null);
                if (list != null) {
                    String serviceValue = cursor.isNull(0) ? null : cursor.getString(0);
                    converters.getClass();
                    Service service = Converters.toService(serviceValue);
                    if (service == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.galravan.unreddit.data.model.Service', but it was NULL.");
                    }
                    String id = cursor.getString(1);
                    // post_type is stored as an integer and converted by
                    // PostType.Companion.fromValue. A NULL column skips the lookup and leads
                    // straight to the exception below, as does a null result from fromValue.
                    Integer postTypeValue = cursor.isNull(2) ? null : Integer.valueOf(cursor.getInt(2));
                    PostType postType;
                    if (postTypeValue != null) {
                        int intValue = postTypeValue.intValue();
                        PostType.Companion.getClass();
                        postType = PostType.Companion.fromValue(intValue);
                    } else {
                        postType = null;
                    }
                    if (postType == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.galravan.unreddit.data.model.PostType', but it was NULL.");
                    }
                    String community = cursor.getString(3);
                    String title = cursor.getString(4);
                    String author = cursor.getString(5);
                    int score = cursor.getInt(6);
                    int commentCount = cursor.getInt(7);
                    String url = cursor.getString(8);
                    String refLink = cursor.getString(9);
                    long created = cursor.getLong(10);
                    String body = cursor.isNull(11) ? null : cursor.getString(11);
                    Double ratio = cursor.isNull(12) ? null : Double.valueOf(cursor.getDouble(12));
                    String domain = cursor.isNull(13) ? null : cursor.getString(13);
                    Long edited = cursor.isNull(14) ? null : Long.valueOf(cursor.getLong(14));
                    Integer ocValue = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));
                    Boolean oc = ocValue == null ? null : Boolean.valueOf(ocValue.intValue() != 0);
                    Integer selfValue = cursor.isNull(16) ? null : Integer.valueOf(cursor.getInt(16));
                    Boolean self = selfValue == null ? null : Boolean.valueOf(selfValue.intValue() != 0);
                    Integer nsfwValue = cursor.isNull(17) ? null : Integer.valueOf(cursor.getInt(17));
                    Boolean nsfw = nsfwValue == null ? null : Boolean.valueOf(nsfwValue.intValue() != 0);
                    Integer spoilerValue = cursor.isNull(18) ? null : Integer.valueOf(cursor.getInt(18));
                    Boolean spoiler = spoilerValue == null ? null : Boolean.valueOf(spoilerValue.intValue() != 0);
                    Integer archivedValue = cursor.isNull(19) ? null : Integer.valueOf(cursor.getInt(19));
                    Boolean archived = archivedValue == null ? null : Boolean.valueOf(archivedValue.intValue() != 0);
                    Integer lockedValue = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));
                    Boolean locked = lockedValue == null ? null : Boolean.valueOf(lockedValue.intValue() != 0);
                    Integer pinnedValue = cursor.isNull(21) ? null : Integer.valueOf(cursor.getInt(21));
                    Boolean pinned = pinnedValue == null ? null : Boolean.valueOf(pinnedValue.intValue() != 0);
                    // media_type is read as text with no null check, so a NULL or unknown value
                    // makes mediaTypeFromString throw and the fetch stops.
                    MediaType mediaType = mediaTypeFromString(cursor.getString(22));
                    String previewJson = cursor.isNull(23) ? null : cursor.getString(23);
                    Media preview;
                    // preview is stored as JSON text and decoded by Converters.toPreview. Only a
                    // NULL column gives a null preview.
                    if (previewJson != null) {
                        preview = Converters.toPreview(previewJson);
                    } else {
                        preview = null;
                    }
                    // media is passed to Converters.toMediaList even when the column is NULL, in
                    // which case the converter receives null; unlike preview, the result is
                    // whatever that converter returns.
                    List media = Converters.toMediaList(cursor.isNull(24) ? null : cursor.getString(24));
                    Integer posterTypeValue = cursor.isNull(25) ? null : Integer.valueOf(cursor.getInt(25));
                    PosterType posterType = Converters.toPosterType(posterTypeValue);
                    if (posterType == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.galravan.unreddit.data.model.PosterType', but it was NULL.");
                    }
                    Post post = new Post(service, id, postType, community, title, author, score, commentCount, url, refLink,
                            created, body, ratio, domain, edited, oc, self, nsfw, spoiler, archived, locked, pinned,
                            mediaType, preview, media, posterType);
                    // time and profile_id are the last two entries in the SELECT list, at
                    // positions 26 and 27.
                    post.time = cursor.getLong(26);
                    post.profileId = cursor.getInt(27);
                    list.add(post);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Loads subscriptions into the map's lists using the same batching and placeholder scheme as
     * the other fetch methods, but converts the service column inline instead of through
     * Converters.
     */
    public final void fetchSubscriptions(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in batches
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, new RelationFetcher(this, 0));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `name`,`time`,`icon`,`service`,`instance`,`profile_id` FROM `subscription` WHERE `profile_id` IN (");
        int count = map.size();
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(__db, query, false);
        try {
            int profileIdIndex = CursorUtil.getColumnIndex(cursor, "profile_id");
            if (profileIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long profileId = cursor.getLong(profileIdIndex);
                ArrayList list = (ArrayList) map.get(profileId, null);
                // Unlike the other fetch methods, a missing list skips to the next row with
                // continue; the effect is the same.
                if (list == null) {
                    continue;
                }
                String name = cursor.getString(0);
                long time = cursor.getLong(1);
                String icon = cursor.isNull(2) ? null : cursor.getString(2);
                // The service text maps to InstanceType by exact lowercase match: "lemmy" gives
                // InstanceType.lemmy, while "Lemmy" throws IllegalArgumentException. A NULL column
                // fails at the getClass() dereference with a NullPointerException.
                String serviceValue = cursor.getString(3);
                serviceValue.getClass();
                InstanceType service;
                switch (serviceValue) {
                    case "reddit":
                        service = InstanceType.reddit;
                        break;
                    case "teddit":
                        service = InstanceType.teddit;
                        break;
                    case "lemmy":
                        service = InstanceType.lemmy;
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                .concat(serviceValue));
                }
                String instance = cursor.getString(4);
                // Each subscription keeps the profile_id from its own row, which equals the key it
                // was grouped under.
                int subscriptionProfileId = cursor.getInt(5);
                list.add(new Subscription(name, time, icon, service, instance, subscriptionProfileId));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Looks up one profile by id through a suspending call, with a CancellationSignal passed in so
     * the query can be cancelled. What the result holds when no row matches is set in
     * ProfileQueryCallable.
     */
    public final Object getProfile(int id, Continuation<? super ProfileEntity> continuation) {
        // The query has one placeholder, so it is acquired with a single argument slot and the id
        // is bound at position 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile WHERE id = ?", 1);
        query.bindLong(1, id);
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        ProfileQueryCallable callable = new ProfileQueryCallable(this, query, 2);
        // The false argument means no transaction is opened. Under Kotlin's suspend convention,
        // the return value is either the loaded result or a suspension marker, with the result
        // later delivered through continuation.
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }
}
