/*
 * Reads and writes a Community as a JSON object with two required keys, info and feed, each handed
 * to the adapter Moshi supplies for its type. Unknown keys are skipped. An explicit null for
 * either key fails immediately, and a key that never appears fails after the object closes.
 * Neither property has a default, so construction is a plain constructor call.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityJsonAdapter(moshi: Moshi) : JsonAdapter<Community>() {

     private val options: JsonReader.Options = JsonReader.Options.of("info", "feed")

     /**
      * Resolved through Moshi, so a nested info object is parsed by whatever adapter that Moshi
      * instance provides for CommunityInfo.
      */
     private val infoAdapter: JsonAdapter<CommunityInfo> =
        moshi.adapter(CommunityInfo::class.java, emptySet(), "info")

     private val feedAdapter: JsonAdapter<Feed> =
        moshi.adapter(Feed::class.java, emptySet(), "feed")

     override fun fromJson(reader: JsonReader): Community {
        var info: CommunityInfo? = null
        var feed: Feed? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    info = infoAdapter.fromJson(reader)
                    if (info == null) {
                        throw Util.unexpectedNull("info", "info", reader)
                    }
                }
                1 -> {
                    feed = feedAdapter.fromJson(reader)
                    if (feed == null) {
                        throw Util.unexpectedNull("feed", "feed", reader)
                    }
                }
                -1 -> {
                    // The unmatched name is still pending after selectName, so both it and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Community(
            info = info ?: throw Util.missingProperty("info", "info", reader),
            feed = feed ?: throw Util.missingProperty("feed", "feed", reader)
        )
    }

     override fun toJson(writer: JsonWriter, value: Community?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("feed")
        feedAdapter.toJson(writer, value.feed)
        writer.endObject()
    }

     override fun toString(): String {
        return buildString(31) { append("GeneratedJsonAdapter(Community)") }
    }
}
