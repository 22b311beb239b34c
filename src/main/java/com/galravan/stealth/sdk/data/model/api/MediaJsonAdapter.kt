/*
 * Reads and writes Media as JSON by hand, one key at a time. fromJson matches each key by its
 * index in options and hands the value to a per-field adapter. It also clears a bit in mask0 for
 * each optional key it sees. Once the object closes, it calls the Media constructor directly, or,
 * if some optional key was absent, a reflective defaults constructor that is cached after its
 * first lookup. toJson writes all six fields in a fixed order.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
  /**
   * The order here fixes the indices that selectName returns, so the when branches in fromJson
   * must use the same numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mime", "source", "id", "resolutions", "alternatives", "caption")

  private val mimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mime")

  private val sourceAdapter: JsonAdapter<MediaSource> = moshi.adapter(MediaSource::class.java, emptySet(), "source")

  /**
   * Reused for caption as well as id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val resolutionsAdapter: JsonAdapter<List<MediaSource>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaSource::class.java), emptySet(), "resolutions")

  private val alternativesAdapter: JsonAdapter<List<Media>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(), "alternatives")

  /**
   * Looked up once and then reused. A concurrent first call may look it up twice, and each stores
   * the same constructor.
   */
  @Volatile
  private var constructorCache: Constructor<Media>? = null

  override fun fromJson(reader: JsonReader): Media {
    var mime: String? = null
    var source: MediaSource? = null
    var id: String? = null
    var resolutions: List<MediaSource>? = null
    var alternatives: List<Media>? = null
    var caption: String? = null
    // All bits start set. Bits 2 to 5 stand for id, resolutions, alternatives and caption, and
    // each is cleared when its key appears, even if the value is an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, however deeply nested.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for mime or source fails here, while an absent key only fails after the
        // object is closed.
        0 -> mime = mimeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("mime", "mime", reader)
        1 -> source = sourceAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("source", "source", reader)
        2 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          resolutions = resolutionsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          alternatives = alternativesAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        // caption shares the adapter with id because both are nullable strings with no qualifiers.
        5 -> {
          caption = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 is -1 with bits 2 to 5 cleared, so this branch runs only when all four optional
    // keys were present. With only mime, source and id, mask0 is 0xfffffffb and the reflective
    // path is taken.
    return if (mask0 == 0xffffffc3.toInt()) {
      @Suppress("UNCHECKED_CAST")
      Media(
          mime = mime ?: throw Util.missingProperty("mime", "mime", reader),
          source = source ?: throw Util.missingProperty("source", "source", reader),
          id = id,
          resolutions = resolutions,
          alternatives = alternatives,
          caption = caption
      )
    } else {
      // The trailing Int mask and marker follow Kotlin's defaults-constructor form. Each set bit
      // makes Media use that parameter's default value instead of the null passed in.
      val localConstructor: Constructor<Media> = this.constructorCache ?:
          Media::class.java.getDeclaredConstructor(String::class.java, MediaSource::class.java, String::class.java, List::class.java,
          List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      localConstructor.newInstance(
          mime ?: throw Util.missingProperty("mime", "mime", reader),
          source ?: throw Util.missingProperty("source", "source", reader),
          id,
          resolutions,
          alternatives,
          caption,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Media?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mime")
    mimeAdapter.toJson(writer, value_.mime)
    writer.name("source")
    sourceAdapter.toJson(writer, value_.source)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("resolutions")
    resolutionsAdapter.toJson(writer, value_.resolutions)
    writer.name("alternatives")
    alternativesAdapter.toJson(writer, value_.alternatives)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value_.caption)
    writer.endObject()
  }

  /**
   * The capacity of 27 is the exact length of "GeneratedJsonAdapter(Media)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Media").append(')') }
}
