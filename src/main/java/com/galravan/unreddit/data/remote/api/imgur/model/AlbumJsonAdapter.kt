/*
 * Reads Album from an object whose only used key is data. data is optional: an absent key leaves
 * it null, and whatever the data adapter returns, null included, is kept without a check.
 */
package com.galravan.unreddit.data.remote.api.imgur.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlbumJsonAdapter(moshi: Moshi) : JsonAdapter<Album>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * How the value is handled, including what an empty array gives, rests on the AlbumData
     * adapter that the Moshi instance supplies.
     */
    private val dataAdapter: JsonAdapter<AlbumData?> = moshi.adapter(AlbumData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): Album {
        var data: AlbumData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated data key overwrites the earlier value.
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Album(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: Album?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Album)"
}
