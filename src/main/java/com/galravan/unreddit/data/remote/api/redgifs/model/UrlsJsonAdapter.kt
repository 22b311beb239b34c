/*
 * Converts a JSON object with poster, thumbnail, hd and sd string keys to and from Urls, sharing
 * one String adapter across all four. Reading gathers each recognised key into a nullable local,
 * skips the others, and checks presence only after the object closes. Writing emits the four keys
 * in that same order.
 */
package com.galravan.unreddit.data.remote.api.redgifs.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UrlsJsonAdapter(moshi: Moshi) : JsonAdapter<Urls>() {

    /**
     * A name's position in this list is the index matched in fromJson, from 0 for poster through 3
     * for sd.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("poster", "thumbnail", "hd", "sd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "poster"
    )

    override fun fromJson(reader: JsonReader): Urls {
        reader.beginObject()

        var poster: String? = null
        var thumbnail: String? = null
        var hd: String? = null
        var sd: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are skipped, so parsing
                    // resumes at the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, and a null value throws at once.
                0 -> poster = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poster", "poster", reader)
                1 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                2 -> hd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hd", "hd",
                    reader
                )
                3 -> sd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sd", "sd",
                    reader
                )
            }
        }
        reader.endObject()
        // If only poster is present, the check fails on thumbnail first, because the arguments are
        // evaluated in written order.
        return Urls(
            poster = poster ?: throw Util.missingProperty("poster", "poster", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            hd = hd ?: throw Util.missingProperty("hd", "hd", reader),
            sd = sd ?: throw Util.missingProperty("sd", "sd", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Urls?) {
        if (value_ == null) {
            // Writing a null Urls throws; a nullSafe wrapper is needed to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("poster")
        stringAdapter.toJson(writer, value_.poster)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("hd")
        stringAdapter.toJson(writer, value_.hd)
        writer.name("sd")
        stringAdapter.toJson(writer, value_.sd)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(26) { append("GeneratedJsonAdapter(Urls)") }
    }
}
