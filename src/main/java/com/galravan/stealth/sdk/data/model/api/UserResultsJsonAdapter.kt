/*
 * Reads and writes UserResults as a JSON object with a required "results" array and an optional
 * "after" cursor. Unknown names are skipped. A null or absent "results" throws unexpectedNull or
 * missingProperty. toJson writes both names in fixed order.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import app.model.Cursor
import com.squareup.moshi.Types

class UserResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserResults>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results", "after")

  /**
   * The parameterized type List<UserInfo> makes Moshi build a list adapter that decodes each
   * element with the adapter it resolves for UserInfo.
   */
  private val resultsAdapter: JsonAdapter<List<UserInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserInfo::class.java), emptySet(), "results")

  private val afterAdapter: JsonAdapter<Cursor?> = moshi.adapter(Cursor::class.java, emptySet(),
      "after")

  override fun fromJson(reader: JsonReader): UserResults {
    var results: List<UserInfo>? = null
    var after: Cursor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          results = resultsAdapter.fromJson(reader)
          if (results == null) {
            throw Util.unexpectedNull("results", "results", reader)
          }
        }
        // No null check here: an explicit null and an absent "after" both leave after as null
        // without an error.
        1 -> after = afterAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UserResults(
        results = results ?: throw Util.missingProperty("results", "results", reader),
        after = after
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserResults?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.name("after")
    afterAdapter.toJson(writer, value_.after)
    writer.endObject()
  }

  /**
   * 33 is the length of "GeneratedJsonAdapter(UserResults)".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserResults").append(')') }
}
