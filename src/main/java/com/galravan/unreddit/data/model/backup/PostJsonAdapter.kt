/*
 * Converts Post values to and from JSON objects with snake_case keys, handing each value to a
 * Moshi adapter for its type. fromJson reads keys in any order into local variables and rejects an
 * explicit null or a missing key for each non-nullable property. It then builds Post either
 * through the primary constructor or, when "time" was absent, through a reflected defaults
 * constructor that is kept in cachedConstructor. toJson writes all 27 keys in a fixed order
 * through the same adapters. The adapters and the cached constructor are the only state kept
 * between calls.
 */
package com.galravan.unreddit.data.model.backup

import com.galravan.unreddit.data.model.Media
import com.galravan.unreddit.data.model.MediaType
import com.galravan.unreddit.data.model.Service
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import com.galravan.unreddit.data.model.PostType
import com.galravan.unreddit.data.model.PosterType

/**
 * Moshi adapter for Post. Reads and writes snake_case keys such as "post_type", "comment_count"
 * and "ref_link", which map to camelCase properties.
 */
class PostJsonAdapter(moshi: Moshi) : JsonAdapter<Post>() {

    /**
     * selectName returns the index of the matched key in this list, and the branches in fromJson
     * are numbered by that index, so reordering or inserting a name here sends values to the wrong
     * variable; for example "ref_link" is index 9 and lands in refLink.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "service", "id", "post_type", "community", "title", "author", "score", "comment_count", "url",
        "ref_link", "created", "body", "ratio", "domain", "edited", "oc", "self", "nsfw", "spoiler",
        "archived", "locked", "pinned", "media_type", "preview", "media", "poster_type", "time",
    )
    /**
     * The last argument is a property name that only labels the adapter lookup. It does not limit
     * which properties the adapter serves.
     */
    private val serviceAdapter: JsonAdapter<Service> =
        moshi.adapter(Service::class.java, emptySet(), "service")
    /**
     * One adapter serves every non-null String property: id, community, title, author, url and
     * refLink.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val postTypeAdapter: JsonAdapter<PostType> =
        moshi.adapter(PostType::class.java, emptySet(), "postType")
    /**
     * javaPrimitiveType is non-null for Int, so the !! cannot fail here. Score and commentCount
     * share this adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "score")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "created")
    /**
     * Serves the nullable body and domain. It asks for the same String class as stringAdapter and
     * differs only in how its results are treated: null is kept instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "body")
    /**
     * Uses the boxed Double class so that ratio can hold null, unlike the primitive lookups above.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "ratio")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "edited")
    /**
     * One boxed Boolean adapter serves all seven nullable flags, from oc through pinned.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "oc")
    private val mediaTypeAdapter: JsonAdapter<MediaType> =
        moshi.adapter(MediaType::class.java, emptySet(), "mediaType")
    private val mediaAdapter: JsonAdapter<Media?> =
        moshi.adapter(Media::class.java, emptySet(), "preview")
    /**
     * Builds the parameterized type List<Media>, so Moshi resolves a list adapter whose elements
     * go through Media's adapter instead of an untyped list.
     */
    private val mediaListAdapter: JsonAdapter<List<Media>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(), "media")
    private val posterTypeAdapter: JsonAdapter<PosterType> =
        moshi.adapter(PosterType::class.java, emptySet(), "posterType")

    /**
     * Volatile, so a constructor stored by one thread is seen by others. Two first calls may each
     * look it up, but both find the same constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<Post>? = null

    /**
     * Every property starts as null, so a missing key and an explicit JSON null for a nullable
     * property both leave null. For required properties, a null value throws unexpectedNull while
     * the key is being read, and a missing key throws missingProperty only after the object has
     * been read.
     */
    override fun fromJson(reader: JsonReader): Post {
        var service: Service? = null
        var id: String? = null
        var postType: PostType? = null
        var community: String? = null
        var title: String? = null
        var author: String? = null
        var score: Int? = null
        var commentCount: Int? = null
        var url: String? = null
        var refLink: String? = null
        var created: Long? = null
        var body: String? = null
        var ratio: Double? = null
        var domain: String? = null
        var edited: Long? = null
        var oc: Boolean? = null
        var self: Boolean? = null
        var nsfw: Boolean? = null
        var spoiler: Boolean? = null
        var archived: Boolean? = null
        var locked: Boolean? = null
        var pinned: Boolean? = null
        var mediaType: MediaType? = null
        var preview: Media? = null
        var media: List<Media>? = null
        var posterType: PosterType? = null
        // Held as a primitive with a placeholder instead of null, because the defaults constructor
        // takes a primitive long. mask0, not nullness, records whether "time" was read.
        var time: Long = 0L
        // -1 has all 32 bits set. Bit 26 is the zero-based position of time among Post's 27
        // parameters.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // branch just reassigns its variable.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields in a
                    // backup do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The adapter can return null for a JSON null; the elvis turns that into an
                    // error naming both the property and its JSON key.
                    service = serviceAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("service", "service", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    postType = postTypeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("postType", "post_type", reader)
                }
                3 -> {
                    community = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("community", "community", reader)
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("title", "title", reader)
                }
                5 -> {
                    author = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("author", "author", reader)
                }
                6 -> {
                    score = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("score", "score", reader)
                }
                7 -> {
                    commentCount = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("commentCount", "comment_count", reader)
                }
                8 -> {
                    url = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("url", "url", reader)
                }
                9 -> {
                    refLink = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("refLink", "ref_link", reader)
                }
                10 -> {
                    created = longAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("created", "created", reader)
                }
                11 -> {
                    // No elvis here, so an explicit null is accepted and stored as-is.
                    body = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    ratio = doubleAdapter.fromJson(reader)
                }
                13 -> {
                    domain = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    edited = nullableLongAdapter.fromJson(reader)
                }
                15 -> {
                    oc = booleanAdapter.fromJson(reader)
                }
                16 -> {
                    self = booleanAdapter.fromJson(reader)
                }
                17 -> {
                    nsfw = booleanAdapter.fromJson(reader)
                }
                18 -> {
                    spoiler = booleanAdapter.fromJson(reader)
                }
                19 -> {
                    archived = booleanAdapter.fromJson(reader)
                }
                20 -> {
                    locked = booleanAdapter.fromJson(reader)
                }
                21 -> {
                    pinned = booleanAdapter.fromJson(reader)
                }
                22 -> {
                    // mediaType and posterType are required like the strings above, unlike the
                    // preview and media fields between them.
                    mediaType = mediaTypeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("mediaType", "media_type", reader)
                }
                23 -> {
                    preview = mediaAdapter.fromJson(reader)
                }
                24 -> {
                    // A null list stays null; it is not replaced with an empty list.
                    media = mediaListAdapter.fromJson(reader)
                }
                25 -> {
                    posterType = posterTypeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("posterType", "poster_type", reader)
                }
                26 -> {
                    // The local time starts as a non-null 0L, so only the elvis keeps a JSON null
                    // from being accepted.
                    time = longAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("time", "time", reader)
                    // Clears only bit 26: -1 and 0xfbffffff gives 0xfbffffff. The check after the
                    // loop compares against exactly this value, so this is the only way to reach
                    // the direct-constructor branch.
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
            }
        }
        // Fails if the reader is not positioned at the end of this object, so it must follow the
        // loop that consumed every name.
        reader.endObject()
        // Only "time" has a default; if it was absent, the synthetic defaults constructor fills it in.
        return if (mask0 == 0xfbffffff.toInt()) {
            // Reached only when "time" was read, so every argument is known and no reflection is
            // needed. The required checks run as the arguments are evaluated, in order, so the
            // first missing one is the one reported.
            Post(
                service = service ?: throw JsonErrors.missingProperty("service", "service", reader),
                id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
                postType = postType ?: throw JsonErrors.missingProperty("postType", "post_type", reader),
                community = community ?: throw JsonErrors.missingProperty("community", "community", reader),
                title = title ?: throw JsonErrors.missingProperty("title", "title", reader),
                author = author ?: throw JsonErrors.missingProperty("author", "author", reader),
                score = score ?: throw JsonErrors.missingProperty("score", "score", reader),
                commentCount = commentCount ?: throw JsonErrors.missingProperty("commentCount", "comment_count", reader),
                url = url ?: throw JsonErrors.missingProperty("url", "url", reader),
                refLink = refLink ?: throw JsonErrors.missingProperty("refLink", "ref_link", reader),
                created = created ?: throw JsonErrors.missingProperty("created", "created", reader),
                body = body,
                ratio = ratio,
                domain = domain,
                edited = edited,
                oc = oc,
                self = self,
                nsfw = nsfw,
                spoiler = spoiler,
                archived = archived,
                locked = locked,
                pinned = pinned,
                mediaType = mediaType ?: throw JsonErrors.missingProperty("mediaType", "media_type", reader),
                preview = preview,
                media = media,
                posterType = posterType ?: throw JsonErrors.missingProperty("posterType", "poster_type", reader),
                time = time,
            )
        } else {
            // The signature must match the synthetic defaults constructor exactly: the 27 property
            // types, then one Int mask, then the marker type. Primitive classes are used for
            // non-null Int and Long, and boxed classes for nullable ones. Any change to Post's
            // parameters requires this list to change with it.
            val localConstructor = cachedConstructor
                ?: (Post::class.java.getDeclaredConstructor(
                    Service::class.java,
                    String::class.java,
                    PostType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    MediaType::class.java,
                    Media::class.java,
                    List::class.java,
                    PosterType::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it })
            // Here mask0 is still -1 and the final argument fills the marker slot with null.
            // Arguments are evaluated before the call, so a missing required property throws
            // before any reflection runs. An exception thrown inside Post's constructor reaches
            // the caller wrapped in Java's InvocationTargetException.
            localConstructor.newInstance(
                service ?: throw JsonErrors.missingProperty("service", "service", reader),
                id ?: throw JsonErrors.missingProperty("id", "id", reader),
                postType ?: throw JsonErrors.missingProperty("postType", "post_type", reader),
                community ?: throw JsonErrors.missingProperty("community", "community", reader),
                title ?: throw JsonErrors.missingProperty("title", "title", reader),
                author ?: throw JsonErrors.missingProperty("author", "author", reader),
                score ?: throw JsonErrors.missingProperty("score", "score", reader),
                commentCount ?: throw JsonErrors.missingProperty("commentCount", "comment_count", reader),
                url ?: throw JsonErrors.missingProperty("url", "url", reader),
                refLink ?: throw JsonErrors.missingProperty("refLink", "ref_link", reader),
                created ?: throw JsonErrors.missingProperty("created", "created", reader),
                body,
                ratio,
                domain,
                edited,
                oc,
                self,
                nsfw,
                spoiler,
                archived,
                locked,
                pinned,
                mediaType ?: throw JsonErrors.missingProperty("mediaType", "media_type", reader),
                preview,
                media,
                posterType ?: throw JsonErrors.missingProperty("posterType", "poster_type", reader),
                time,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes through the adapters without any null checks of its own. Whether a null nullable
     * value still emits its key depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Post?) {
        if (value == null) {
            // A null Post is rejected instead of being written as JSON null; callers that need
            // null must wrap this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key names written here must match the options list in spelling, or fromJson will
        // skip the written values as unknown.
        writer.name("service")
        serviceAdapter.toJson(writer, value.service)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("post_type")
        postTypeAdapter.toJson(writer, value.postType)
        writer.name("community")
        stringAdapter.toJson(writer, value.community)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("author")
        stringAdapter.toJson(writer, value.author)
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.name("comment_count")
        intAdapter.toJson(writer, value.commentCount)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("ref_link")
        stringAdapter.toJson(writer, value.refLink)
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        writer.name("body")
        // body and domain go through the nullable String adapter, while the required strings use
        // stringAdapter, even though both were looked up from the same class.
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("ratio")
        doubleAdapter.toJson(writer, value.ratio)
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value.domain)
        writer.name("edited")
        nullableLongAdapter.toJson(writer, value.edited)
        writer.name("oc")
        booleanAdapter.toJson(writer, value.oc)
        writer.name("self")
        booleanAdapter.toJson(writer, value.self)
        writer.name("nsfw")
        booleanAdapter.toJson(writer, value.nsfw)
        writer.name("spoiler")
        booleanAdapter.toJson(writer, value.spoiler)
        writer.name("archived")
        booleanAdapter.toJson(writer, value.archived)
        writer.name("locked")
        booleanAdapter.toJson(writer, value.locked)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value.pinned)
        writer.name("media_type")
        mediaTypeAdapter.toJson(writer, value.mediaType)
        writer.name("preview")
        mediaAdapter.toJson(writer, value.preview)
        writer.name("media")
        // Written with the same parameterized list adapter used for reading, so each element goes
        // through Media's adapter.
        mediaListAdapter.toJson(writer, value.media)
        writer.name("poster_type")
        posterTypeAdapter.toJson(writer, value.posterType)
        writer.name("time")
        // Always written, even when Post holds its default time, so reading the output back takes
        // the direct-constructor branch.
        longAdapter.toJson(writer, value.time)
        // Closes the object opened at the top; the writer needs this call to be paired with
        // beginObject.
        writer.endObject()
    }

    /**
     * The capacity 26 matches the length of the literal, so the builder does not grow.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Post)") }
}
