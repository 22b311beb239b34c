/*
 * Reads and writes Image as an object with the string keys hash and ext, both required and
 * non-null; all other keys are skipped.
 */
package com.galravan.unreddit.data.remote.api.imgur.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

    /**
     * selectName returns 0 for hash, 1 for ext and -1 for any other name, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "ext")

    private val hashAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hash")

    private val extAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ext")

    override fun fromJson(reader: JsonReader): Image {
        var hash: String? = null
        var ext: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The keys may come in any order; each is read when its name is met.
                0 -> hash = hashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
                // ext is stored as sent, with no check of its form.
                1 -> ext = extAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ext", "ext", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"hash":"ab","ext":".jpg","size":3} skips size and gives Image(hash="ab",
        // ext=".jpg").
        return Image(
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
            ext = ext ?: throw Util.missingProperty("ext", "ext", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes hash before ext, in the same order as options.
        writer.beginObject()
        writer.name("hash")
        hashAdapter.toJson(writer, value_.hash)
        writer.name("ext")
        extAdapter.toJson(writer, value_.ext)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Image)"
}
