/*
 * Converts UserInfo to and from a JSON object of fifteen members, using adapters that are obtained
 * once from Moshi when the adapter is built. fromJson reads names in any order into locals and
 * requires non-null values for type, service, id, name and created. It also records in a bit mask
 * which of the other ten members appeared. When all ten appeared it calls the UserInfo constructor
 * directly; otherwise it hands the mask to Kotlin's default-arguments constructor, found by
 * reflection and cached, so that absent members take their defaults. toJson writes all fifteen
 * names in one fixed order.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import app.model.PosterType

class UserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfo>() {
  /**
   * The position of each name is the index selectName returns, so the when cases in fromJson must
   * follow this order; inserting or moving a name shifts every case after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "service", "id", "name",
      "created", "icon", "header", "description", "subscribers", "subscribees", "nsfw",
      "postCount", "commentCount", "score", "refLink")

  private val typeAdapter: JsonAdapter<PosterType> = moshi.adapter(PosterType::class.java, emptySet(),
      "type")

  private val serviceAdapter: JsonAdapter<Service> = moshi.adapter(Service::class.java, emptySet(),
      "service")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * A primitive long adapter, so a JSON null for "created" fails inside the adapter; the check
   * below is a second guard.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "created")

  private val mediaAdapter: JsonAdapter<Media?> = moshi.adapter(Media::class.java, emptySet(),
      "icon")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "subscribers")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "nsfw")

  @Volatile
  private var constructor: Constructor<UserInfo>? = null

  override fun fromJson(reader: JsonReader): UserInfo {
    var type: PosterType? = null
    var service: Service? = null
    var id: String? = null
    var name: String? = null
    var created: Long? = null
    var icon: Media? = null
    var header: Media? = null
    var description: String? = null
    var subscribers: Int? = null
    var subscribees: Int? = null
    var nsfw: Boolean? = null
    var postCount: Int? = null
    var commentCount: Int? = null
    var score: Int? = null
    var refLink: String? = null
    // Starts with every bit set; each of the ten optional members clears its own bit when read
    // (icon bit 5, header bit 6, through refLink bit 14), and any bit left set tells the defaults
    // constructor to use that parameter's default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the matched index in options or -1; if a name repeats, the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A required member given as explicit null fails here with unexpectedNull; one that
          // never appears is caught after the loop with missingProperty.
          type = typeAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          service = serviceAdapter.fromJson(reader)
          if (service == null) {
            throw Util.unexpectedNull("service", "service", reader)
          }
        }
        2 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        3 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        4 -> {
          created = longAdapter.fromJson(reader)
          if (created == null) {
            throw Util.unexpectedNull("created", "created", reader)
          }
        }
        5 -> {
          icon = mediaAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null is kept
          // rather than replaced by the default; the nine cases below work the same way.
          mask = mask and 0xFFFFFFDF.toInt()
        }
        6 -> {
          header = mediaAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFBF.toInt()
        }
        7 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFF7F.toInt()
        }
        8 -> {
          subscribers = integerAdapter.fromJson(reader)
          mask = mask and 0xFFFFFEFF.toInt()
        }
        9 -> {
          subscribees = integerAdapter.fromJson(reader)
          mask = mask and 0xFFFFFDFF.toInt()
        }
        10 -> {
          nsfw = booleanAdapter.fromJson(reader)
          mask = mask and 0xFFFFFBFF.toInt()
        }
        11 -> {
          postCount = integerAdapter.fromJson(reader)
          mask = mask and 0xFFFFF7FF.toInt()
        }
        12 -> {
          commentCount = integerAdapter.fromJson(reader)
          mask = mask and 0xFFFFEFFF.toInt()
        }
        13 -> {
          score = integerAdapter.fromJson(reader)
          mask = mask and 0xFFFFDFFF.toInt()
        }
        14 -> {
          refLink = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFBFFF.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFF801F is -1 with bits 5–14 (0x7FE0) cleared, meaning all ten optional names appeared;
    // if "nsfw" is absent, bit 10 (0x400) survives, mask is 0xFFFF841F, and the reflective branch
    // runs.
    if (mask == 0xFFFF801F.toInt()) {
      // Every parameter with a default was present, so the primary constructor can be called directly.
      if (type == null) {
        throw Util.missingProperty("type", "type", reader)
      }
      if (service == null) {
        throw Util.missingProperty("service", "service", reader)
      }
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      if (name == null) {
        throw Util.missingProperty("name", "name", reader)
      }
      if (created == null) {
        throw Util.missingProperty("created", "created", reader)
      }
      return UserInfo(
          type = type,
          service = service,
          id = id,
          name = name,
          created = created,
          icon = icon,
          header = header,
          description = description,
          subscribers = subscribers,
          subscribees = subscribees,
          nsfw = nsfw,
          postCount = postCount,
          commentCount = commentCount,
          score = score,
          refLink = refLink
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserInfo> = this.constructor ?:
          UserInfo::class.java.getDeclaredConstructor(PosterType::class.java, Service::class.java,
          String::class.java, String::class.java, Long::class.javaPrimitiveType, Media::class.java,
          Media::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructor = it; it }
      // Arguments are the fifteen properties, then the mask, then null for the
      // DefaultConstructorMarker slot; this list and the parameter types above must change with
      // UserInfo's constructor, and created is unboxed into the primitive long parameter.
      return localConstructor.newInstance(
          if (type == null) throw Util.missingProperty("type", "type", reader) else type,
          if (service == null) throw Util.missingProperty("service", "service", reader) else service,
          if (id == null) throw Util.missingProperty("id", "id", reader) else id,
          if (name == null) throw Util.missingProperty("name", "name", reader) else name,
          if (created == null) throw Util.missingProperty("created", "created", reader) else created, 
          icon,
          header,
          description,
          subscribers,
          subscribees,
          nsfw,
          postCount,
          commentCount,
          score,
          refLink,
          mask,
          null
      )
    }
  }

  /**
   * A null value_ is rejected rather than written as JSON null; every member is passed to its
   * adapter, including null optional ones.
   */
  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("service")
    serviceAdapter.toJson(writer, value_.service)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("icon")
    mediaAdapter.toJson(writer, value_.icon)
    writer.name("header")
    mediaAdapter.toJson(writer, value_.header)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("subscribers")
    integerAdapter.toJson(writer, value_.subscribers)
    writer.name("subscribees")
    integerAdapter.toJson(writer, value_.subscribees)
    writer.name("nsfw")
    booleanAdapter.toJson(writer, value_.nsfw)
    writer.name("postCount")
    integerAdapter.toJson(writer, value_.postCount)
    writer.name("commentCount")
    integerAdapter.toJson(writer, value_.commentCount)
    writer.name("score")
    integerAdapter.toJson(writer, value_.score)
    writer.name("refLink")
    nullableStringAdapter.toJson(writer, value_.refLink)
    writer.endObject()
  }

  /**
   * The capacity 30 is the exact length of "GeneratedJsonAdapter(UserInfo)": 21 + 8 + 1
   * characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }
}
