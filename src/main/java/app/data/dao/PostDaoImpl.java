/*
 * Stores the Room database and the statement helpers that the post adapters and queries are built
 * on. It also converts MediaType values to and from the text that the update adapter binds to the
 * media_type column. Both conversion methods are static and take the DAO as an argument. Each
 * conversion is a one-to-one mapping of every listed constant to its own name, so a value survives
 * a round trip. For example, REDGIFS becomes "REDGIFS" and then REDGIFS again.
 */
package app.data.dao;

import com.galravan.unreddit.data.model.MediaType;

import converter.Converters;
import androidx.room.RoomDatabase;

public final class PostDaoImpl implements EntityDao {
    /**
     * Built as PostDeleteQuery kind 0, so it holds "DELETE FROM post WHERE id = ? AND profile_id =
     * ?" and expects the post id and the profile id bound in that order.
     */
    public final PostDeleteQuery deleteStatement;
    public final RoomDatabase database;
    public final PostInsertAdapter insertAdapter;
    /**
     * Shared with the update adapter, which reads it through its postDao field and null-checks it
     * before calling the static Converters methods.
     */
    public final Converters converters = new Converters();
    public final PostInsertAdapter upsertAdapter;


    public PostDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The insert and upsert adapters are two PostInsertAdapter instances on the same database
        // that differ only in the kind number passed as the last argument.
        this.insertAdapter = new PostInsertAdapter(this, roomDatabase, 0);
        this.upsertAdapter = new PostInsertAdapter(this, roomDatabase, 1);
        new PostDeleteOrUpdateAdapter(this, roomDatabase, 0);
        new PostDeleteOrUpdateAdapter(this, roomDatabase, 1);
        this.deleteStatement = new PostDeleteQuery(roomDatabase, 0);
        new PostDeleteQuery(roomDatabase, 1);
    }

    /**
     * Returns the exact constant name as stored text. A null mediaType makes the switch throw
     * NullPointerException before any case is tried.
     */
    public static String mediaTypeToString(PostDaoImpl postDaoImpl, MediaType mediaType) {
        // getClass() is called only for its side effect: a null DAO throws NullPointerException
        // here.
        postDaoImpl.getClass();
        switch (mediaType) {
            case NO_MEDIA:
                return "NO_MEDIA";
            case REDDIT_GALLERY:
                return "REDDIT_GALLERY";
            case REDDIT_VIDEO:
                return "REDDIT_VIDEO";
            case REDDIT_GIF:
                return "REDDIT_GIF";
            case REDDIT_SUBREDDIT:
                return "REDDIT_SUBREDDIT";
            case REDDIT_USER:
                return "REDDIT_USER";
            case REDDIT_LINK:
                return "REDDIT_LINK";
            case REDDIT_WIKI:
                return "REDDIT_WIKI";
            case REDDIT_PERMALINK:
                return "REDDIT_PERMALINK";
            case REDDIT_POLL:
                return "REDDIT_POLL";
            case IMGUR_GALLERY:
                return "IMGUR_GALLERY";
            case IMGUR_ALBUM:
                return "IMGUR_ALBUM";
            case IMGUR_IMAGE:
                return "IMGUR_IMAGE";
            case IMGUR_VIDEO:
                return "IMGUR_VIDEO";
            case IMGUR_GIF:
                return "IMGUR_GIF";
            case IMGUR_LINK:
                return "IMGUR_LINK";
            case GFYCAT:
                return "GFYCAT";
            case REDGIFS:
                return "REDGIFS";
            case STREAMABLE:
                return "STREAMABLE";
            case IMAGE:
                return "IMAGE";
            case VIDEO:
                return "VIDEO";
            case GALLERY:
                return "GALLERY";
            case LINK:
                return "LINK";
            // Reached only by a constant with no case above. The exception message carries the
            // offending value.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + mediaType);
        }
    }

    /**
     * The match is exact and case-sensitive, so "image" or " IMAGE" fails. Only the names produced
     * by mediaTypeToString map back to a constant.
     */
    public static MediaType stringToMediaType(PostDaoImpl postDaoImpl, String value) {
        postDaoImpl.getClass();
        // A null string fails here with NullPointerException rather than reaching the
        // IllegalArgumentException below.
        value.getClass();
        switch (value) {
            case "GALLERY":
                return MediaType.GALLERY;
            case "LINK":
                return MediaType.LINK;
            case "NO_MEDIA":
                return MediaType.NO_MEDIA;
            case "GFYCAT":
                return MediaType.GFYCAT;
            case "IMAGE":
                return MediaType.IMAGE;
            case "IMGUR_ALBUM":
                return MediaType.IMGUR_ALBUM;
            case "IMGUR_GALLERY":
                return MediaType.IMGUR_GALLERY;
            case "IMGUR_GIF":
                return MediaType.IMGUR_GIF;
            case "IMGUR_IMAGE":
                return MediaType.IMGUR_IMAGE;
            case "IMGUR_LINK":
                return MediaType.IMGUR_LINK;
            case "IMGUR_VIDEO":
                return MediaType.IMGUR_VIDEO;
            case "REDDIT_GALLERY":
                return MediaType.REDDIT_GALLERY;
            case "REDDIT_GIF":
                return MediaType.REDDIT_GIF;
            case "REDDIT_LINK":
                return MediaType.REDDIT_LINK;
            case "REDDIT_PERMALINK":
                return MediaType.REDDIT_PERMALINK;
            case "REDDIT_POLL":
                return MediaType.REDDIT_POLL;
            case "REDDIT_SUBREDDIT":
                return MediaType.REDDIT_SUBREDDIT;
            case "REDDIT_USER":
                return MediaType.REDDIT_USER;
            case "REDDIT_VIDEO":
                return MediaType.REDDIT_VIDEO;
            case "REDDIT_WIKI":
                return MediaType.REDDIT_WIKI;
            case "REDGIFS":
                return MediaType.REDGIFS;
            case "STREAMABLE":
                return MediaType.STREAMABLE;
            case "VIDEO":
                return MediaType.VIDEO;
            default:
                // Any text outside the listed names, for example "AUDIO", throws with that text
                // appended to the message.
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }
}
