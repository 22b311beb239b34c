/*
 * Converts between JSON objects and Gif values with Moshi's streaming reader and writer. Field
 * adapters are fetched from the Moshi instance once, at construction, and reused on every call;
 * intAdapter serves createDate, width and height alike. fromJson gathers each recognised key into
 * a nullable local and skips the rest. Only after the closing brace does it check that all seven
 * keys were seen. toJson writes the seven keys back in one fixed order.
 */
package com.galravan.unreddit.data.remote.api.redgifs.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GifJsonAdapter(moshi: Moshi) : JsonAdapter<Gif>() {

    /**
     * Each name's position here is the index matched in fromJson's when, so reordering this list
     * means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "createDate", "hasAudio", "width", "height", "duration", "urls")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    /**
     * A number with a fraction or beyond the Int range fails when it is read through this adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "createDate"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "hasAudio"
        )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType!!,
            emptySet(),
            "duration"
        )

    private val urlsAdapter: JsonAdapter<Urls> =
        moshi.adapter(
            Urls::class.java,
            emptySet(),
            "urls"
        )

    override fun fromJson(reader: JsonReader): Gif {
        reader.beginObject()

        var id: String? = null
        var createDate: Int? = null
        var hasAudio: Boolean? = null
        var width: Int? = null
        var height: Int? = null
        var duration: Double? = null
        var urls: Urls? = null

        // A repeated key simply overwrites the earlier local, so the last occurrence of that key
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key such as "extra" gives -1. Skipping both the name and the
                    // value, nested values included, keeps the reader on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with JSON null is rejected here. An absent key is
                // different and surfaces only after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> createDate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createDate",
                    "createDate",
                    reader
                )
                2 -> hasAudio = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasAudio",
                    "hasAudio",
                    reader
                )
                3 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "width",
                    "width",
                    reader
                )
                4 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "height",
                    "height",
                    reader
                )
                5 -> duration = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "duration",
                    "duration",
                    reader
                )
                6 -> urls = urlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "urls",
                    "urls",
                    reader
                )
            }
        }
        // Presence checks run after endObject and in argument order. So if both id and urls are
        // absent, the whole object is consumed and the error names id.
        reader.endObject()
        return Gif(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createDate = createDate ?: throw Util.missingProperty(
                "createDate",
                "createDate",
                reader
            ),
            hasAudio = hasAudio ?: throw Util.missingProperty(
                "hasAudio",
                "hasAudio",
                reader
            ),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            duration = duration ?: throw Util.missingProperty(
                "duration",
                "duration",
                reader
            ),
            urls = urls ?: throw Util.missingProperty("urls", "urls", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Gif?) {
        // Null is refused rather than written as JSON null; wrap this adapter with nullSafe to
        // write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed whatever the input order, and skipped unknown keys are not kept,
        // so a round trip need not reproduce the source text.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("createDate")
        intAdapter.toJson(writer, value_.createDate)
        writer.name("hasAudio")
        booleanAdapter.toJson(writer, value_.hasAudio)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("duration")
        doubleAdapter.toJson(writer, value_.duration)
        writer.name("urls")
        urlsAdapter.toJson(writer, value_.urls)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 25 is the label's exact length.
        return buildString(25) { append("GeneratedJsonAdapter(Gif)") }
    }
}
