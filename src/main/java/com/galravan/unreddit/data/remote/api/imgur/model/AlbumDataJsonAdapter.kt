/*
 * Reads AlbumData from an object with count and images keys, each required and non-null, and skips
 * every other key. Writing emits those two keys back in that order.
 */
package com.galravan.unreddit.data.remote.api.imgur.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AlbumDataJsonAdapter(moshi: Moshi) : JsonAdapter<AlbumData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("count", "images")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    /**
     * Builds the List<Image> type so that Moshi hands back a list adapter that reads each element
     * with Image's adapter.
     */
    private val imagesAdapter: JsonAdapter<List<Image>> = moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "images")

    override fun fromJson(reader: JsonReader): AlbumData {
        var count: Int? = null
        var images: List<Image>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // count is kept as sent; it is not checked against the number of images.
                0 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                // An empty array is accepted and gives an empty list; only a JSON null throws
                // here.
                1 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"images":[]} reads the list, then throws missingProperty for count.
        return AlbumData(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlbumData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AlbumData)"
}
