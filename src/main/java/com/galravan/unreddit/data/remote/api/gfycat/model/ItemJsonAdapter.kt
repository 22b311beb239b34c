/*
 * Reads Item by finding the gfyItem key and passing its object to the GfyItem adapter from the
 * Moshi instance. Unknown keys are skipped, and gfyItem must appear with a non-null value.
 */
package com.galravan.unreddit.data.remote.api.gfycat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {

    private val options: JsonReader.Options = JsonReader.Options.of("gfyItem")

    /**
     * Comes from the same Moshi instance, so the nested object is parsed by whatever GfyItem
     * adapter that instance holds.
     */
    private val gfyItemAdapter: JsonAdapter<GfyItem> = moshi.adapter(GfyItem::class.java, emptySet(), "gfyItem")

    override fun fromJson(reader: JsonReader): Item {
        var gfyItem: GfyItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If gfyItem occurs twice, the later value wins.
                0 -> gfyItem = gfyItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gfyItem", "gfyItem", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after the whole object is read, so a key that appears late is still
        // found.
        return Item(
            gfyItem = gfyItem ?: throw Util.missingProperty("gfyItem", "gfyItem", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gfyItem")
        gfyItemAdapter.toJson(writer, value_.gfyItem)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Item)"
}
