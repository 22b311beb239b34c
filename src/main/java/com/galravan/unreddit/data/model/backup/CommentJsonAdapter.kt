package com.galravan.unreddit.data.model.backup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor
import com.galravan.unreddit.data.model.PosterType

class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {

    /**
     * The indexes returned by selectName follow this order, so the branches in fromJson must be
     * renumbered if a name is added, removed or moved.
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
     * The names passed here only label adapter errors. Each adapter is shared by every field of
     * its type.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "totalAwards")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "linkId")

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "edited")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isSubmitter")

    private val posterTypeAdapter = moshi.adapter<PosterType>(PosterType::class.java, emptySet(), "posterType")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "linkTitle")

    @Volatile
    private var constructorRef: Constructor<Comment>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Comment)"

    /**
     * The whole object is consumed before any constructor runs. All required properties other than
     * "time" and the three link fields must be present, or missingProperty is thrown after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): Comment {
        var result0: Int? = null

        var result1: String? = null

        var result2: String? = null

        var result3: String? = null

        var result4: String? = null

        var result5: Long? = null

        var result6: Boolean? = null

        var result7: Boolean? = null

        var result8: Boolean? = null

        var result9: String? = null

        var result10: String? = null

        var result11: Long? = null

        var result12: Int? = null

        var result13: PosterType? = null

        var result14: String? = null

        var result15: String? = null

        var result16: String? = null

        var result22: String? = null

        var result23: String? = null

        // This is a placeholder rather than the real default. When "time" is absent, the synthetic
        // constructor supplies the declared default because its mask bit stays set.
        var result24: Long? = 0L

        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys are matched without regard to their order in the object. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in a backup do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = intAdapter.fromJson(reader)
                    // An explicit JSON null on a non-null field fails here with unexpectedNull. An
                    // absent field fails later with missingProperty, so the two cases give
                    // different errors.
                    if (result0 == null) throw JsonErrors.unexpectedNull("totalAwards", "total_awards", reader)
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                    if (result1 == null) throw JsonErrors.unexpectedNull("linkId", "link_id", reader)
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader)
                    if (result2 == null) throw JsonErrors.unexpectedNull("author", "author", reader)
                }
                3 -> {
                    result3 = stringAdapter.fromJson(reader)
                    if (result3 == null) throw JsonErrors.unexpectedNull("score", "score", reader)
                }
                4 -> {
                    result4 = stringAdapter.fromJson(reader)
                    if (result4 == null) throw JsonErrors.unexpectedNull("bodyHtml", "body_html", reader)
                }
                5 -> {
                    result5 = longAdapter.fromJson(reader)
                    if (result5 == null) throw JsonErrors.unexpectedNull("edited", "edited", reader)
                }
                6 -> {
                    result6 = booleanAdapter.fromJson(reader)
                    if (result6 == null) throw JsonErrors.unexpectedNull("isSubmitter", "submitter", reader)
                }
                7 -> {
                    result7 = booleanAdapter.fromJson(reader)
                    if (result7 == null) throw JsonErrors.unexpectedNull("stickied", "stickied", reader)
                }
                8 -> {
                    result8 = booleanAdapter.fromJson(reader)
                    if (result8 == null) throw JsonErrors.unexpectedNull("scoreHidden", "score_hidden", reader)
                }
                9 -> {
                    result9 = stringAdapter.fromJson(reader)
                    if (result9 == null) throw JsonErrors.unexpectedNull("permalink", "permalink", reader)
                }
                10 -> {
                    result10 = stringAdapter.fromJson(reader)
                    if (result10 == null) throw JsonErrors.unexpectedNull("id", "id", reader)
                }
                11 -> {
                    result11 = longAdapter.fromJson(reader)
                    if (result11 == null) throw JsonErrors.unexpectedNull("created", "created", reader)
                }
                12 -> {
                    result12 = intAdapter.fromJson(reader)
                    if (result12 == null) throw JsonErrors.unexpectedNull("controversiality", "controversiality", reader)
                }
                13 -> {
                    result13 = posterTypeAdapter.fromJson(reader)
                    if (result13 == null) throw JsonErrors.unexpectedNull("posterType", "poster_type", reader)
                }
                14 -> {
                    // The link fields accept both an explicit null and absence, and both leave the
                    // value as null.
                    result14 = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    result15 = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    result16 = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    result22 = stringAdapter.fromJson(reader)
                    if (result22 == null) throw JsonErrors.unexpectedNull("subreddit", "subreddit", reader)
                }
                18 -> {
                    result23 = stringAdapter.fromJson(reader)
                    if (result23 == null) throw JsonErrors.unexpectedNull("name", "name", reader)
                }
                19 -> {
                    result24 = longAdapter.fromJson(reader)
                    // Unlike absence, an explicit null for "time" is rejected. Absence falls back
                    // to the constructor default.
                    if (result24 == null) throw JsonErrors.unexpectedNull("time", "time", reader)

                    // "time" was present, so its default value is not used
                    mask0 = mask0 and 0x80000.inv()
                }
            }
        }
        reader.endObject()

        // mask0 starts as -1, meaning every parameter uses its default. Only bit 19 (0x80000, the
        // "time" parameter) is ever cleared, so -524289 is -1 with exactly that bit off: "time"
        // was read and the primary constructor can be called directly.
        if (mask0 == -524289) {
            @Suppress("UNCHECKED_CAST")
            return Comment(
                result0 ?: throw JsonErrors.missingProperty("totalAwards", "total_awards", reader),
                result1 ?: throw JsonErrors.missingProperty("linkId", "link_id", reader),
                result2 ?: throw JsonErrors.missingProperty("author", "author", reader),
                result3 ?: throw JsonErrors.missingProperty("score", "score", reader),
                result4 ?: throw JsonErrors.missingProperty("bodyHtml", "body_html", reader),
                result5 ?: throw JsonErrors.missingProperty("edited", "edited", reader),
                result6 ?: throw JsonErrors.missingProperty("isSubmitter", "submitter", reader),
                result7 ?: throw JsonErrors.missingProperty("stickied", "stickied", reader),
                result8 ?: throw JsonErrors.missingProperty("scoreHidden", "score_hidden", reader),
                result9 ?: throw JsonErrors.missingProperty("permalink", "permalink", reader),
                result10 ?: throw JsonErrors.missingProperty("id", "id", reader),
                result11 ?: throw JsonErrors.missingProperty("created", "created", reader),
                result12 ?: throw JsonErrors.missingProperty("controversiality", "controversiality", reader),
                result13 ?: throw JsonErrors.missingProperty("posterType", "poster_type", reader),
                result14,
                result15,
                result16,
                result22 ?: throw JsonErrors.missingProperty("subreddit", "subreddit", reader),
                result23 ?: throw JsonErrors.missingProperty("name", "name", reader),
                result24!!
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

            // The count is 20 constructor parameters, plus the mask, plus the marker slot, giving
            // 22. It must match the parameter list passed to getDeclaredConstructor above.
            val _looperCount = 22

            val _args = arrayOfNulls<Any?>(_looperCount)
            // The required-field checks here repeat the ones in the direct-construction branch.
            // Both branches must stay in sync when fields change.
            _args[0] = result0 ?: throw JsonErrors.missingProperty("totalAwards", "total_awards", reader)
            _args[1] = result1 ?: throw JsonErrors.missingProperty("linkId", "link_id", reader)
            _args[2] = result2 ?: throw JsonErrors.missingProperty("author", "author", reader)
            _args[3] = result3 ?: throw JsonErrors.missingProperty("score", "score", reader)
            _args[4] = result4 ?: throw JsonErrors.missingProperty("bodyHtml", "body_html", reader)
            _args[5] = result5 ?: throw JsonErrors.missingProperty("edited", "edited", reader)
            _args[6] = result6 ?: throw JsonErrors.missingProperty("isSubmitter", "submitter", reader)
            _args[7] = result7 ?: throw JsonErrors.missingProperty("stickied", "stickied", reader)
            _args[8] = result8 ?: throw JsonErrors.missingProperty("scoreHidden", "score_hidden", reader)
            _args[9] = result9 ?: throw JsonErrors.missingProperty("permalink", "permalink", reader)
            _args[10] = result10 ?: throw JsonErrors.missingProperty("id", "id", reader)
            _args[11] = result11 ?: throw JsonErrors.missingProperty("created", "created", reader)
            _args[12] = result12 ?: throw JsonErrors.missingProperty("controversiality", "controversiality", reader)
            _args[13] = result13 ?: throw JsonErrors.missingProperty("posterType", "poster_type", reader)
            _args[14] = result14
            _args[15] = result15
            _args[16] = result16
            _args[17] = result22 ?: throw JsonErrors.missingProperty("subreddit", "subreddit", reader)
            _args[18] = result23 ?: throw JsonErrors.missingProperty("name", "name", reader)
            _args[19] = result24

            // Bit 19 is still set here, so the constructor replaces the 0L placeholder in slot 19
            // with the declared default for "time".
            _args[20] = mask0
            // The marker parameter is only there to make the synthetic signature distinct. Null is
            // passed for it.
            _args[21] = null
            return newInstance.newInstance(*_args)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Comment?) {
        // Null is rejected instead of being written as JSON null. Callers that need nulls must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property is always written, and the link fields are written as null when they
            // are null. Output therefore round-trips through fromJson, including "time", which is
            // written even when it holds its default.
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
