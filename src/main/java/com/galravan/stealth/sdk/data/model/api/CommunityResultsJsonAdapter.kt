/*
 * Reads and writes CommunityResults as an object holding a required results array and an optional
 * after cursor. The list adapter is built from a parameterized List of CommunityInfo, so each
 * element goes through the CommunityInfo adapter that Moshi resolves. No search type key is read
 * or written, because CommunityResults fixes that value itself.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.Cursor

class CommunityResultsJsonAdapter( moshi: Moshi) : JsonAdapter<CommunityResults>() {

     private val options: JsonReader.Options = JsonReader.Options.of("results", "after")

     /**
      * The parameterized type gives Moshi the element type, which a raw List class would not
      * carry.
      */
     private val resultsAdapter: JsonAdapter<List<CommunityInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CommunityInfo::class.java),
        emptySet(), "results"
    )

     private val afterAdapter: JsonAdapter<Cursor?> =
        moshi.adapter(Cursor::class.java, emptySet(), "after")

     override fun fromJson(reader: JsonReader): CommunityResults {
        var results: List<CommunityInfo>? = null
        var after: Cursor? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = resultsAdapter.fromJson(reader)
                    if (results == null) {
                        throw Util.unexpectedNull("results", "results", reader)
                    }
                }
                1 -> {
                    // A missing after key and an explicit null both leave after null, so unlike
                    // results it never throws.
                    after = afterAdapter.fromJson(reader)
                    // nullable поле — null не ошибка
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CommunityResults(
            results = results ?: throw Util.missingProperty("results", "results", reader),
            after = after
        )
    }

     override fun toJson(writer: JsonWriter, value: CommunityResults?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.name("after")
        // after is named even when it is null. The writer's serializeNulls setting decides whether
        // the entry appears.
        afterAdapter.toJson(writer, value.after)
        writer.endObject()
    }

     override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(CommunityResults)") }
    }
}
