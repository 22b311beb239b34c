/*
 * Reads and writes Item objects by handing the single gif value to the adapter Moshi supplies for
 * Gif, and skips any other keys.
 */
package com.galravan.unreddit.data.remote.api.redgifs.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {

    private val options: JsonReader.Options = JsonReader.Options.of("gif")

    /**
     * Resolved once per ItemJsonAdapter, so the nested object is parsed with the Gif adapter's own
     * required-field checks.
     */
    private val gifAdapter: JsonAdapter<Gif> = moshi.adapter(
        Gif::class.java,
        emptySet(),
        "gif"
    )

    override fun fromJson(reader: JsonReader): Item {
        reader.beginObject()

        var gif: Gif? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A gif value of JSON null is rejected here. Errors thrown while parsing the
                // nested Gif propagate out of this call.
                0 -> gif = gifAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gif",
                    "gif",
                    reader
                )
            }
        }
        reader.endObject()
        // An object with no gif key, such as {}, fails here, only after both braces have been
        // consumed.
        return Item(
            gif = gif ?: throw Util.missingProperty("gif", "gif", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gif")
        gifAdapter.toJson(writer, value_.gif)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(26) { append("GeneratedJsonAdapter(Item)") }
    }
}
