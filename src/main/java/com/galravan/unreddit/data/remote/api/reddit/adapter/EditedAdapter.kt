/*
 * Converts the @Edited field between Reddit's JSON and Long?. Numbers become a Long, anything else
 * becomes null, and null is written back as false.
 */
package com.galravan.unreddit.data.remote.api.reddit.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** Marks Reddit's "edited" field: `false`, or the time of the edit in seconds. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Edited

class EditedAdapter {
    @FromJson
    @Edited
    fun fromJson(reader: JsonReader): Long? = when (reader.peek()) {
        // The number is read as a double and truncated, so 1500000000.9 gives 1500000000.
        JsonReader.Token.NUMBER -> reader.nextDouble().toLong()
        JsonReader.Token.NULL -> reader.nextNull<Long>()
        else -> {
            // false, true or any other value is consumed and becomes null.
            reader.skipValue()
            null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, @Edited value: Long?) {
        if (value == null) writer.value(false) else writer.value(value)
    }
}
