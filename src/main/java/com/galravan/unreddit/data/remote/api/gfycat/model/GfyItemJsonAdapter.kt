/*
 * Reads and writes GfyItem as a JSON object with one string key, mp4Url. Other keys are skipped,
 * and a missing or null mp4Url fails the read.
 */
package com.galravan.unreddit.data.remote.api.gfycat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GfyItemJsonAdapter(moshi: Moshi) : JsonAdapter<GfyItem>() {

    /**
     * selectName returns index 0 for mp4Url and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mp4Url")

    private val mp4UrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mp4Url")

    override fun fromJson(reader: JsonReader): GfyItem {
        var mp4Url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, unlike an absent key, which throws only after
                // the object ends.
                0 -> mp4Url = mp4UrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mp4Url", "mp4Url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"a":1} skips a, then throws missingProperty because mp4Url was never set.
        return GfyItem(
            mp4Url = mp4Url ?: throw Util.missingProperty("mp4Url", "mp4Url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GfyItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mp4Url")
        mp4UrlAdapter.toJson(writer, value_.mp4Url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GfyItem)"
}
