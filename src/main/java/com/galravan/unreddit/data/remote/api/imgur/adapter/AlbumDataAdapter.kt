package com.galravan.unreddit.data.remote.api.imgur.adapter

import com.galravan.unreddit.data.remote.api.imgur.model.AlbumData
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Imgur sends "data": [] instead of an object when there is no album: that reads as null.
 */
class AlbumDataAdapter {

    @FromJson
    fun fromJson(reader: JsonReader, delegate: JsonAdapter<AlbumData>): AlbumData? {
        // peek does not consume the token, so the delegate still sees the whole object. Any array
        // reads as null, whether it is empty or not.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.skipValue()
            return null
        }
        return delegate.fromJson(reader)
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: AlbumData?, delegate: JsonAdapter<AlbumData>) {
        // A null value is written as JSON null, not as an empty array.
        delegate.nullSafe().toJson(writer, value)
    }
}
