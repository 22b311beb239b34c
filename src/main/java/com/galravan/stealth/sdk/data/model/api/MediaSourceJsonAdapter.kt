/*
 * Converts MediaSource to and from JSON, requiring url and tracking in mask0 whether width and
 * height appeared. If both did, the constructor is called directly. Otherwise a cached reflective
 * defaults constructor fills in the missing ones with their declared null defaults.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaSourceJsonAdapter(moshi: Moshi) : JsonAdapter<MediaSource>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * The boxed Int type lets a JSON null map to a null Int; the same adapter serves width and
   * height.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

  @Volatile
  private var constructorCache: Constructor<MediaSource>? = null

  override fun fromJson(reader: JsonReader): MediaSource {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    // Bit 1 tracks width and bit 2 tracks height, and a key given as null still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> url = urlAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> {
          width = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          height = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared. For an object with only url, mask0 stays -1, so
    // the defaults constructor supplies null for both width and height.
    return if (mask0 == 0xfffffff9.toInt()) {
      MediaSource(
          url = url ?: throw Util.missingProperty("url", "url", reader),
          width = width,
          height = height
      )
    } else {
      // The parameter list must match MediaSource's three fields plus the mask Int and the marker,
      // or the lookup throws.
      val localConstructor: Constructor<MediaSource> = this.constructorCache ?:
          MediaSource::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      localConstructor.newInstance(
          url ?: throw Util.missingProperty("url", "url", reader),
          width,
          height,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MediaSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("width")
    integerAdapter.toJson(writer, value_.width)
    writer.name("height")
    integerAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  /**
   * 33 is the exact length of "GeneratedJsonAdapter(MediaSource)".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MediaSource").append(')') }
}
