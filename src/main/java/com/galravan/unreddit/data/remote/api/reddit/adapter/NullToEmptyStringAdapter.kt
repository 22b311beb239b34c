/*
 * Handles plain String values for any Moshi instance it is added to: it turns null into "" on read
 * and writes strings unchanged.
 */
package com.galravan.unreddit.data.remote.api.reddit.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** Reads a JSON null where a string is expected as "". */
class NullToEmptyStringAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): String =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>().orEmpty() else reader.nextString()

    /**
     * An empty string is written as "", not back as null.
     */
    @ToJson
    fun toJson(writer: JsonWriter, value: String) {
        writer.value(value)
    }
}
