/*
 * Converts Post to and from JSON, passing the post and replies values to adapters obtained from
 * the Moshi instance. Both keys are required: an explicit null fails while reading, and an absent
 * key fails after the object closes. With no optional fields there is no mask and no reflective
 * constructor, so Post is built directly.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostJsonAdapter(moshi: Moshi) : JsonAdapter<Post>() {
  private val options: JsonReader.Options = JsonReader.Options.of("post", "replies")

  private val postAdapter: JsonAdapter<Feedable> = moshi.adapter(Feedable::class.java, emptySet(), "post")

  private val repliesAdapter: JsonAdapter<Feed> = moshi.adapter(Feed::class.java, emptySet(), "replies")

  override fun fromJson(reader: JsonReader): Post {
    var post: Feedable? = null
    var replies: Feed? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped with their whole value, so extra fields in the input do not
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> post = postAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("post", "post", reader)
        1 -> replies = repliesAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("replies", "replies", reader)
        else -> {
        }
      }
    }
    // Missing keys are checked only after the whole object is consumed, so keys may arrive in any
    // order.
    reader.endObject()
    return Post(
        post = post ?: throw Util.missingProperty("post", "post", reader),
        replies = replies ?: throw Util.missingProperty("replies", "replies", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Post?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("post")
    postAdapter.toJson(writer, value_.post)
    writer.name("replies")
    repliesAdapter.toJson(writer, value_.replies)
    writer.endObject()
  }

  /**
   * 26 is the exact length of "GeneratedJsonAdapter(Post)".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Post").append(')') }
}
