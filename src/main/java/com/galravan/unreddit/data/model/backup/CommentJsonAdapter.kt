/*
 * Converts a comment backup record between JSON and the Comment model, using Moshi adapters for
 * each field type. fromJson walks the object once, matches each key against a fixed name table by
 * index, and keeps the values in locals. It then builds a Comment directly, or, when "time" is
 * missing, through Kotlin's default-arguments constructor, which it finds by reflection and
 * caches. toJson writes every property back under the same JSON names in the same order. The
 * options table, the when branches and the constructor argument order must stay aligned.
 */
package com.galravan.unreddit.data.model.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor
import com.galravan.unreddit.data.model.PosterType

/**
 * Holds one delegate adapter per value type, so the same string, long, int and boolean adapters
 * each serve several properties.
 */
class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {

    /**
     * selectName returns positions in this list, so branch 0 is "total_awards" and branch 19 is
     * "time"; inserting or reordering a name shifts every branch after it.
     */
    private val options = JsonReader.Options.of(
        "total_awards",
        "link_id",
        "author",
        "score",
        "body_html",
        "edited",
        "submitter",
        "stickied",
        "score_hidden",
        "permalink",
        "id",
        "created",
        "controversiality",
        "poster_type",
        "link_title",
        "link_permalink",
        "link_author",
        "subreddit",
        "name",
        "time"
    )

    /**
     * Shared by total_awards and controversiality, the two Int properties.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "totalAwards")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "linkId")

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "edited")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isSubmitter")

    private val posterTypeAdapter = moshi.adapter<PosterType>(PosterType::class.java, emptySet(), "posterType")

    /**
     * Kept apart from stringAdapter because link_title, link_permalink and link_author may be JSON
     * null, while the other string fields reject null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "linkTitle")

    /**
     * Filled on the first fromJson call that lacks "time" and reused after that. Volatile makes a
     * stored constructor visible to other threads. If two threads race, both look up the same
     * constructor, so either write gives the same result.
     */
    @Volatile
    private var constructorRef: Constructor<Comment>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Comment)"

    /**
     * Reads one JSON object. A required field that is JSON null fails at once with unexpectedNull,
     * a required field never seen fails after the object ends with missingProperty, and a key that
     * appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Comment {
        var totalAwards: Int? = null

        var linkId: String? = null

        var author: String? = null

        var score: String? = null

        var bodyHtml: String? = null

        var edited: Long? = null

        var isSubmitter: Boolean? = null

        var stickied: Boolean? = null

        var scoreHidden: Boolean? = null

        var permalink: String? = null

        var id: String? = null

        var created: Long? = null

        var controversiality: Int? = null

        var posterType: PosterType? = null

        var linkTitle: String? = null

        var linkPermalink: String? = null

        var linkAuthor: String? = null

        var subreddit: String? = null

        var name: String? = null

        // Starts at 0L, not null, only as a placeholder; when "time" is absent the mask makes the
        // constructor ignore this value and apply Comment's own default.
        var time: Long? = 0L

        // One bit per constructor parameter, all set at first to mean "use the default"; only bit
        // 19, for time, is ever cleared here.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in a
                    // backup do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalAwards = intAdapter.fromJson(reader)
                    // A required value that is present but null fails here, before the
                    // missing-property checks that run after the loop.
                    if (totalAwards == null) throw JsonErrors.unexpectedNull("totalAwards", "total_awards", reader)
                }
                1 -> {
                    linkId = stringAdapter.fromJson(reader)
                    if (linkId == null) throw JsonErrors.unexpectedNull("linkId", "link_id", reader)
                }
                2 -> {
                    author = stringAdapter.fromJson(reader)
                    if (author == null) throw JsonErrors.unexpectedNull("author", "author", reader)
                }
                3 -> {
                    score = stringAdapter.fromJson(reader)
                    if (score == null) throw JsonErrors.unexpectedNull("score", "score", reader)
                }
                4 -> {
                    bodyHtml = stringAdapter.fromJson(reader)
                    if (bodyHtml == null) throw JsonErrors.unexpectedNull("bodyHtml", "body_html", reader)
                }
                5 -> {
                    edited = longAdapter.fromJson(reader)
                    if (edited == null) throw JsonErrors.unexpectedNull("edited", "edited", reader)
                }
                6 -> {
                    isSubmitter = booleanAdapter.fromJson(reader)
                    if (isSubmitter == null) throw JsonErrors.unexpectedNull("isSubmitter", "submitter", reader)
                }
                7 -> {
                    stickied = booleanAdapter.fromJson(reader)
                    if (stickied == null) throw JsonErrors.unexpectedNull("stickied", "stickied", reader)
                }
                8 -> {
                    scoreHidden = booleanAdapter.fromJson(reader)
                    if (scoreHidden == null) throw JsonErrors.unexpectedNull("scoreHidden", "score_hidden", reader)
                }
                9 -> {
                    permalink = stringAdapter.fromJson(reader)
                    if (permalink == null) throw JsonErrors.unexpectedNull("permalink", "permalink", reader)
                }
                10 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw JsonErrors.unexpectedNull("id", "id", reader)
                }
                11 -> {
                    created = longAdapter.fromJson(reader)
                    if (created == null) throw JsonErrors.unexpectedNull("created", "created", reader)
                }
                12 -> {
                    controversiality = intAdapter.fromJson(reader)
                    if (controversiality == null) throw JsonErrors.unexpectedNull("controversiality", "controversiality", reader)
                }
                13 -> {
                    posterType = posterTypeAdapter.fromJson(reader)
                    if (posterType == null) throw JsonErrors.unexpectedNull("posterType", "poster_type", reader)
                }
                14 -> {
                    // No null check: a null value and an absent key both leave the field null.
                    linkTitle = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    linkPermalink = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    linkAuthor = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    subreddit = stringAdapter.fromJson(reader)
                    if (subreddit == null) throw JsonErrors.unexpectedNull("subreddit", "subreddit", reader)
                }
                18 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw JsonErrors.unexpectedNull("name", "name", reader)
                }
                19 -> {
                    // Clearing 0x80000, which is bit 19, marks the time parameter as supplied; its
                    // position matches time's place in the constructor.
                    time = longAdapter.fromJson(reader)
                    if (time == null) throw JsonErrors.unexpectedNull("time", "time", reader)

                    // "time" was present, so its default value is not used
                    mask0 = mask0 and 0x80000.inv()
                }
            }
        }
        reader.endObject()

        // -524289 is -1 with bit 19 (0x80000 = 524288) cleared, so this branch runs only when
        // "time" was read. For example, a present time gives -1 and 0x80000.inv() = -524289, while
        // a missing time leaves mask0 at -1 and sends control to the else branch.
        if (mask0 == -524289) {
            // time!! cannot fail here: time starts non-null, and a null read throws inside the
            // loop.
            @Suppress("UNCHECKED_CAST")
            return Comment(
                totalAwards ?: throw JsonErrors.missingProperty("totalAwards", "total_awards", reader),
                linkId ?: throw JsonErrors.missingProperty("linkId", "link_id", reader),
                author ?: throw JsonErrors.missingProperty("author", "author", reader),
                score ?: throw JsonErrors.missingProperty("score", "score", reader),
                bodyHtml ?: throw JsonErrors.missingProperty("bodyHtml", "body_html", reader),
                edited ?: throw JsonErrors.missingProperty("edited", "edited", reader),
                isSubmitter ?: throw JsonErrors.missingProperty("isSubmitter", "submitter", reader),
                stickied ?: throw JsonErrors.missingProperty("stickied", "stickied", reader),
                scoreHidden ?: throw JsonErrors.missingProperty("scoreHidden", "score_hidden", reader),
                permalink ?: throw JsonErrors.missingProperty("permalink", "permalink", reader),
                id ?: throw JsonErrors.missingProperty("id", "id", reader),
                created ?: throw JsonErrors.missingProperty("created", "created", reader),
                controversiality ?: throw JsonErrors.missingProperty("controversiality", "controversiality", reader),
                posterType ?: throw JsonErrors.missingProperty("posterType", "poster_type", reader),
                linkTitle,
                linkPermalink,
                linkAuthor,
                subreddit ?: throw JsonErrors.missingProperty("subreddit", "subreddit", reader),
                name ?: throw JsonErrors.missingProperty("name", "name", reader),
                time!!
            )
        } else {
            // Synthetic constructor that applies the defaults selected by the mask
            val newInstance = this.constructorRef ?: Comment::class
                .java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    PosterType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }

            // The 20 property values plus the mask and the marker slot make 22 arguments, matching
            // the parameter list looked up above.
            val argCount = 22

            val args = arrayOfNulls<Any?>(argCount)
            // Required values are still checked on this path, because the defaults path covers
            // only time.
            args[0] = totalAwards ?: throw JsonErrors.missingProperty("totalAwards", "total_awards", reader)
            args[1] = linkId ?: throw JsonErrors.missingProperty("linkId", "link_id", reader)
            args[2] = author ?: throw JsonErrors.missingProperty("author", "author", reader)
            args[3] = score ?: throw JsonErrors.missingProperty("score", "score", reader)
            args[4] = bodyHtml ?: throw JsonErrors.missingProperty("bodyHtml", "body_html", reader)
            args[5] = edited ?: throw JsonErrors.missingProperty("edited", "edited", reader)
            args[6] = isSubmitter ?: throw JsonErrors.missingProperty("isSubmitter", "submitter", reader)
            args[7] = stickied ?: throw JsonErrors.missingProperty("stickied", "stickied", reader)
            args[8] = scoreHidden ?: throw JsonErrors.missingProperty("scoreHidden", "score_hidden", reader)
            args[9] = permalink ?: throw JsonErrors.missingProperty("permalink", "permalink", reader)
            args[10] = id ?: throw JsonErrors.missingProperty("id", "id", reader)
            args[11] = created ?: throw JsonErrors.missingProperty("created", "created", reader)
            args[12] = controversiality ?: throw JsonErrors.missingProperty("controversiality", "controversiality", reader)
            args[13] = posterType ?: throw JsonErrors.missingProperty("posterType", "poster_type", reader)
            args[14] = linkTitle
            args[15] = linkPermalink
            args[16] = linkAuthor
            args[17] = subreddit ?: throw JsonErrors.missingProperty("subreddit", "subreddit", reader)
            args[18] = name ?: throw JsonErrors.missingProperty("name", "name", reader)
            // Holds the 0L placeholder when "time" was absent; the constructor replaces it because
            // bit 19 of the mask is still set.
            args[19] = time

            // Tells the synthetic constructor which parameters take their defaults.
            args[20] = mask0
            // The marker parameter only sets the synthetic signature apart and is passed as null.
            args[21] = null
            // The array is spread so that each element fills the matching parameter of the cached
            // constructor, in order.
            return newInstance.newInstance(*args)
        }
    }

    /**
     * Writes every property on each call, under the same names and in the same order as the
     * options table. Output read back by fromJson therefore always includes time and takes the
     * direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: Comment?) {
        if (value_ == null) {
            // Null values are refused; a caller that needs null support wraps this adapter with
            // nullSafe, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("total_awards")
            intAdapter.toJson(writer, value_.totalAwards)
            writer.name("link_id")
            stringAdapter.toJson(writer, value_.linkId)
            writer.name("author")
            stringAdapter.toJson(writer, value_.author)
            writer.name("score")
            stringAdapter.toJson(writer, value_.score)
            writer.name("body_html")
            stringAdapter.toJson(writer, value_.bodyHtml)
            writer.name("edited")
            longAdapter.toJson(writer, value_.edited)
            writer.name("submitter")
            booleanAdapter.toJson(writer, value_.isSubmitter)
            writer.name("stickied")
            booleanAdapter.toJson(writer, value_.stickied)
            writer.name("score_hidden")
            booleanAdapter.toJson(writer, value_.scoreHidden)
            writer.name("permalink")
            stringAdapter.toJson(writer, value_.permalink)
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("created")
            longAdapter.toJson(writer, value_.created)
            writer.name("controversiality")
            intAdapter.toJson(writer, value_.controversiality)
            writer.name("poster_type")
            posterTypeAdapter.toJson(writer, value_.posterType)
            writer.name("link_title")
            // A null link field goes through the nullable adapter, which writes a JSON null
            // instead of failing.
            nullableStringAdapter.toJson(writer, value_.linkTitle)
            writer.name("link_permalink")
            nullableStringAdapter.toJson(writer, value_.linkPermalink)
            writer.name("link_author")
            nullableStringAdapter.toJson(writer, value_.linkAuthor)
            writer.name("subreddit")
            stringAdapter.toJson(writer, value_.subreddit)
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.name("time")
            longAdapter.toJson(writer, value_.time)
            writer.endObject()
        }
    }

}
