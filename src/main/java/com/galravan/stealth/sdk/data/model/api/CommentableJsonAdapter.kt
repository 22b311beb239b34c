/*
 * Converts Commentable objects to and from JSON with Moshi, covering the 21 property names in
 * fieldOptions. fromJson passes each property to a per-type delegate adapter. It rejects JSON null
 * for the ten required properties and for posterType, and records in a bit mask which of the
 * eleven defaulted properties appeared. If all of them appeared, it calls the primary constructor.
 * Otherwise it looks up Kotlin's synthetic defaults constructor once, caches it in
 * constructorCache, and passes the mask so that omitted properties take their declared defaults.
 * toJson writes all 21 properties in the same fixed order.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import app.model.PosterType

/**
 * The type parameter is nullable, but fromJson either builds an object or throws, and toJson
 * throws on a null value.
 */
class CommentableJsonAdapter(moshi: Moshi) : JsonAdapter<Commentable?>() {

    /**
     * The defaults constructor is looked up lazily on the first partial object and then reused.
     * Because the field is volatile, a store from one thread is seen by the others. Concurrent
     * first calls may each do the lookup, and each stores an equivalent constructor.
     */
    @Volatile
    var constructorCache: Constructor<Commentable?>? = null

    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * rely on that: position 0 is "service" and position 20 is "postRefLink". Reordering,
     * inserting or removing a name shifts every later branch, and also shifts the mask bits tied
     * to positions 10 to 20.
     */
    val fieldOptions: JsonReader.Options = JsonReader.Options.of(
        "service",
        "id",
        "postId",
        "community",
        "body",
        "author",
        "score",
        "refLink",
        "created",
        "submitter",
        "posterType",
        "depth",
        "replies",
        "edited",
        "pinned",
        "controversial",
        "reactions",
        "authorBadge",
        "postAuthor",
        "postTitle",
        "postRefLink"
    )

    val serviceAdapter: JsonAdapter<Service> = moshi.adapter(
        Service::class.java,
        emptySet(),
        "service"
    )

    /**
     * Shared by all six required string properties (id, postId, community, body, author, refLink).
     * A JSON null is not rejected here; each branch that uses this adapter checks for null and
     * throws.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Uses the primitive int type, so score maps to the primitive parameter in the defaults
     * constructor lookup below.
     */
    val scoreAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "score"
    )

    val createdAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "created"
    )

    val submitterAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "submitter"
    )

    val posterTypeAdapter: JsonAdapter<PosterType?> = moshi.adapter(
        PosterType::class.java,
        emptySet(),
        "posterType"
    )

    /**
     * Uses the boxed Integer type, so JSON null decodes to a null depth instead of failing.
     */
    val depthAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "depth"
    )

    /**
     * The parameterized List<Feedable> type makes Moshi decode each reply element as a Feedable.
     */
    val repliesAdapter: JsonAdapter<List<Feedable>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Feedable::class.java),
        emptySet(),
        "replies"
    )

    val editedAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "edited"
    )

    /**
     * Shared by pinned and controversial, because both are nullable Booleans.
     */
    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "pinned"
    )

    val reactionsAdapter: JsonAdapter<Reactions?> = moshi.adapter(
        Reactions::class.java,
        emptySet(),
        "reactions"
    )

    val authorBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(
        Badge::class.java,
        emptySet(),
        "authorBadge"
    )

    /**
     * Shared by postAuthor, postTitle and postRefLink.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "postAuthor"
    )

    /**
     * Reads a single JSON object. Each key overwrites its local variable, so if a key appears
     * twice the later value wins. Clearing a mask bit twice has no further effect.
     */
    override fun fromJson(reader: JsonReader): Commentable? {
        reader.beginObject()
        var service: Service? = null
        var id: String? = null
        var postId: String? = null
        var community: String? = null
        var body: String? = null
        var author: String? = null
        var score: Int? = null
        var refLink: String? = null
        var created: Long? = null
        var submitter: Boolean? = null
        var posterType: PosterType? = null
        var depth: Int? = null
        var replies: List<Feedable>? = null
        var edited: Long? = null
        var pinned: Boolean? = null
        var controversial: Boolean? = null
        var reactions: Reactions? = null
        var authorBadge: Badge? = null
        var postAuthor: String? = null
        var postTitle: String? = null
        var postRefLink: String? = null
        // Each set bit means "use the default". Bits 10 to 20 match positions 10 to 20 in
        // fieldOptions and are cleared when their key appears. Bits 0 to 9 are never cleared,
        // because those ten properties are always passed explicitly.
        var mask: Int = -1
        while (reader.hasNext()) {
            // An unknown key returns -1 and leaves the name unread. That is why that branch must
            // skip both the name and its value.
            when (reader.selectName(fieldOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    service = serviceAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails here with unexpectedNull.
                    // A key that is absent fails later with missingProperty.
                    if (service == null) {
                        throw Util.unexpectedNull(
                            "service", "service",
                            reader
                        )
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    postId = stringAdapter.fromJson(reader)
                    if (postId == null) {
                        throw Util.unexpectedNull(
                            "postId", "postId",
                            reader
                        )
                    }
                }
                3 -> {
                    community = stringAdapter.fromJson(reader)
                    if (community == null) {
                        throw Util.unexpectedNull(
                            "community", "community",
                            reader
                        )
                    }
                }
                4 -> {
                    body = stringAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                5 -> {
                    author = stringAdapter.fromJson(reader)
                    if (author == null) {
                        throw Util.unexpectedNull("author", "author", reader)
                    }
                }
                6 -> {
                    score = scoreAdapter.fromJson(reader)
                    if (score == null) {
                        throw Util.unexpectedNull("score", "score", reader)
                    }
                }
                7 -> {
                    refLink = stringAdapter.fromJson(reader)
                    if (refLink == null) {
                        throw Util.unexpectedNull(
                            "refLink", "refLink",
                            reader
                        )
                    }
                }
                8 -> {
                    created = createdAdapter.fromJson(reader)
                    if (created == null) {
                        throw Util.unexpectedNull("created", "created", reader)
                    }
                }
                9 -> {
                    submitter = submitterAdapter.fromJson(reader)
                    if (submitter == null) {
                        throw Util.unexpectedNull(
                            "submitter", "submitter",
                            reader
                        )
                    }
                }
                10 -> {
                    // posterType is optional but not nullable. An explicit null fails, while an
                    // absent key leaves its bit set so the constructor default is used.
                    posterType = posterTypeAdapter.fromJson(reader)
                    if (posterType == null) {
                        throw Util.unexpectedNull(
                            "posterType", "posterType",
                            reader
                        )
                    }
                    // 0xfffffbff clears bit 10 (0x400), the bit for posterType.
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    // For nullable optionals, an explicit JSON null still clears the bit. In that
                    // case null is passed in place of the default.
                    depth = depthAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    replies = repliesAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    edited = editedAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    pinned = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    controversial = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    reactions = reactionsAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    authorBadge = authorBadgeAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    postAuthor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    postTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                20 -> {
                    postRefLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }
            }
        }
        reader.endObject()
        // Every optional property was present: call the primary constructor directly
        if (mask == 0xffe003ff.toInt()) {
            // These checks catch required keys that never appeared. A key that appeared with a
            // null value already threw during the read loop.
            if (service == null) {
                throw Util.missingProperty("service", "service", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (postId == null) {
                throw Util.missingProperty("postId", "postId", reader)
            }
            if (community == null) {
                throw Util.missingProperty("community", "community", reader)
            }
            if (body == null) {
                throw Util.missingProperty("body", "body", reader)
            }
            if (author == null) {
                throw Util.missingProperty("author", "author", reader)
            }
            if (score == null) {
                throw Util.missingProperty("score", "score", reader)
            }
            if (refLink == null) {
                throw Util.missingProperty("refLink", "refLink", reader)
            }
            if (created == null) {
                throw Util.missingProperty("created", "created", reader)
            }
            if (submitter == null) {
                throw Util.missingProperty("submitter", "submitter", reader)
            }
            // The cast cannot fail here: reaching this branch means the posterType key was read,
            // and a null value would already have thrown.
            return Commentable(
                service = service,
                id = id,
                postId = postId,
                community = community,
                body = body,
                author = author,
                score = score,
                refLink = refLink,
                created = created,
                submitter = submitter,
                posterType = posterType as PosterType,
                depth = depth,
                replies = replies,
                edited = edited,
                pinned = pinned,
                controversial = controversial,
                reactions = reactions,
                authorBadge = authorBadge,
                postAuthor = postAuthor,
                postTitle = postTitle,
                postRefLink = postRefLink
            )
        } else {
            // Some optional properties are missing: the synthetic constructor fills in their defaults
            var localConstructor: Constructor<Commentable?>? = this.constructorCache
            if (localConstructor == null) {
                // The argument types must match Commentable's primary constructor exactly, in
                // order, followed by the Int default mask and the marker type. Any change to that
                // constructor's parameters must be mirrored here, or getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = Commentable::class.java.getDeclaredConstructor(
                    Service::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    Long::class.javaPrimitiveType!!,
                    Boolean::class.javaPrimitiveType!!,
                    PosterType::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Long::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Reactions::class.java,
                    Badge::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Cached so the reflective lookup happens only once per adapter instance.
                this.constructorCache = localConstructor
            }
            // The trailing mask tells the synthetic constructor which of the eleven optional
            // parameters to replace with defaults. The final null fills the marker parameter. The
            // absence checks for required values run in argument order, before the constructor is
            // called.
            return localConstructor!!.newInstance(
                service ?: throw Util.missingProperty("service", "service", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                postId ?: throw Util.missingProperty("postId", "postId", reader),
                community ?: throw Util.missingProperty("community", "community", reader),
                body ?: throw Util.missingProperty("body", "body", reader),
                author ?: throw Util.missingProperty("author", "author", reader),
                score ?: throw Util.missingProperty("score", "score", reader),
                refLink ?: throw Util.missingProperty("refLink", "refLink", reader),
                created ?: throw Util.missingProperty("created", "created", reader),
                submitter ?: throw Util.missingProperty("submitter", "submitter", reader),
                posterType,
                depth,
                replies,
                edited,
                pinned,
                controversial,
                reactions,
                authorBadge,
                postAuthor,
                postTitle,
                postRefLink,
                mask,
                null
            )
        }
    }

    /**
     * Every property is written, in the order of fieldOptions. Null optionals go through their
     * nullable adapters, so whether their names and null values appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Commentable?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("service")
        serviceAdapter.toJson(writer, value.service)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("postId")
        stringAdapter.toJson(writer, value.postId)
        writer.name("community")
        stringAdapter.toJson(writer, value.community)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("author")
        stringAdapter.toJson(writer, value.author)
        writer.name("score")
        scoreAdapter.toJson(writer, value.score)
        writer.name("refLink")
        stringAdapter.toJson(writer, value.refLink)
        writer.name("created")
        createdAdapter.toJson(writer, value.created)
        writer.name("submitter")
        submitterAdapter.toJson(writer, value.submitter)
        writer.name("posterType")
        // posterType is always non-null on a built object, because fromJson never stores a null
        // for it.
        posterTypeAdapter.toJson(writer, value.posterType)
        writer.name("depth")
        depthAdapter.toJson(writer, value.depth)
        writer.name("replies")
        repliesAdapter.toJson(writer, value.replies)
        writer.name("edited")
        editedAdapter.toJson(writer, value.edited)
        writer.name("pinned")
        nullableBooleanAdapter.toJson(writer, value.pinned)
        writer.name("controversial")
        nullableBooleanAdapter.toJson(writer, value.controversial)
        writer.name("reactions")
        reactionsAdapter.toJson(writer, value.reactions)
        writer.name("authorBadge")
        authorBadgeAdapter.toJson(writer, value.authorBadge)
        writer.name("postAuthor")
        nullableStringAdapter.toJson(writer, value.postAuthor)
        writer.name("postTitle")
        nullableStringAdapter.toJson(writer, value.postTitle)
        writer.name("postRefLink")
        nullableStringAdapter.toJson(writer, value.postRefLink)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact length of "GeneratedJsonAdapter(Commentable)": 20 + 1 + 11 +
     * 1.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter")
            append('(')
            append("Commentable")
            append(')')
        }

}
