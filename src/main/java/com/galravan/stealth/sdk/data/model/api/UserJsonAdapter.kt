/*
 * Reads and writes a User as a JSON object with the members "info" and "feed", both required, and
 * hands each one to the adapter Moshi resolves for UserInfo or Feed. fromJson skips unknown names
 * and throws unexpectedNull when either member is an explicit null. It throws missingProperty when
 * either member is still absent once the object ends. toJson writes both names in that order and
 * rejects a null User.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("info", "feed")

  private val infoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java, emptySet(),
      "info")

  private val feedAdapter: JsonAdapter<Feed> = moshi.adapter(Feed::class.java, emptySet(), "feed")

  override fun fromJson(reader: JsonReader): User {
    var info: UserInfo? = null
    var feed: Feed? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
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
      }
    }
    reader.endObject()
    // A repeated name keeps its last value; the missing check runs only after endObject, so the
    // whole object is consumed first.
    return User(
        info = info ?: throw Util.missingProperty("info", "info", reader),
        feed = feed ?: throw Util.missingProperty("feed", "feed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("info")
    infoAdapter.toJson(writer, value_.info)
    writer.name("feed")
    feedAdapter.toJson(writer, value_.feed)
    writer.endObject()
  }

  /**
   * 26 is the length of "GeneratedJsonAdapter(User)".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }
}
