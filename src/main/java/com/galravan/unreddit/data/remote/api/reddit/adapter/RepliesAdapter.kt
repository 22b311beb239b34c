/*
 * Converts the @Replies field. An object is parsed as a Listing by the delegate, any other value
 * is skipped and read as null, and null is written back as "".
 */
package com.galravan.unreddit.data.remote.api.reddit.adapter

import com.galravan.unreddit.data.remote.api.reddit.model.Listing
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** Marks Reddit's "replies" field: a Listing, or "" when a comment has no replies. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Replies

class RepliesAdapter {
    @FromJson
    @Replies
    fun fromJson(reader: JsonReader, delegate: JsonAdapter<Listing>): Listing? =
        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            // CommentData's replies field carries @Replies again, so nested comment trees come
            // back through this method at each level.
            delegate.fromJson(reader)
        } else {
            reader.skipValue()
            null
        }

    @ToJson
    fun toJson(writer: JsonWriter, @Replies value: Listing?, delegate: JsonAdapter<Listing>) {
        if (value == null) writer.value("") else delegate.toJson(writer, value)
    }
}
