/*
 * Decodes and encodes CommunityInfo by sending each of fifteen keys to a delegate adapter that
 * Moshi resolves when this adapter is built. Reading collects values into locals and records in an
 * int bitmask which optional keys appeared. When every optional key appeared, it calls the
 * constructor directly. Otherwise it calls Kotlin's synthetic default-argument constructor by
 * reflection, so that absent properties take their declared defaults. Required properties fail
 * immediately on an explicit JSON null, and fail after the object closes if their key never
 * appeared.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.CommunityType
import java.lang.reflect.Constructor

class CommunityInfoJsonAdapter( moshi: Moshi) : JsonAdapter<CommunityInfo>() {

     /**
      * Option indices 0 to 14 follow this key order and are the cases matched in fromJson. For an
      * optional key, its index is also its bit position in the mask: title is index 5, bit 0x20.
      */
     private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "service", "id", "name", "created",
        "title", "shortDescription", "description",
        "icon", "header", "members", "active", "refLink", "nsfw", "color"
    )

     private val typeAdapter: JsonAdapter<CommunityType> =
        moshi.adapter(CommunityType::class.java, emptySet(), "type")

     private val serviceAdapter: JsonAdapter<Service> =
        moshi.adapter(Service::class.java, emptySet(), "service")

     /**
      * Shared by id and name. The null check after each read is what makes these two required.
      */
     private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

     /**
      * Uses the primitive long type because created is non-null.
      */
     private val createdAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "created")

     /**
      * Shared by title, shortDescription, description, refLink and color. A JSON null just leaves
      * the field null.
      */
     private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

     private val mediaAdapter: JsonAdapter<Media?> =
        moshi.adapter(Media::class.java, emptySet(), "icon")

     private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "members")

     private val nsfwAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nsfw")

     /**
      * Keeps the default-argument constructor after its first reflective lookup, so later partial
      * objects skip getDeclaredConstructor. Being volatile makes a stored value visible to other
      * threads using this adapter.
      */
     @Volatile
    private var constructorCache: Constructor<CommunityInfo>? = null

     override fun fromJson(reader: JsonReader): CommunityInfo {
        var type: CommunityType? = null
        var service: Service? = null
        var id: String? = null
        var name: String? = null
        var created: Long? = null

        var title: String? = null
        var shortDescription: String? = null
        var description: String? = null
        var icon: Media? = null
        var header: Media? = null
        var members: Int? = null
        var active: Int? = null
        var refLink: String? = null
        var nsfw: Boolean? = null
        var color: String? = null

        // Starts with all 32 bits set. Each optional key read clears its own bit (5 to 14), while
        // bits 0 to 4, for the required properties, stay set. A repeated key clears the same bit
        // again, and its later value wins.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for an unlisted key.
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // An explicit null for a required property is rejected here, at the reader's
                    // current path, rather than at construction.
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    service = serviceAdapter.fromJson(reader)
                    if (service == null) throw Util.unexpectedNull("service", "service", reader)
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                4 -> {
                    created = createdAdapter.fromJson(reader)
                    if (created == null) throw Util.unexpectedNull("created", "created", reader)
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Each following optional case clears the next higher bit, up to 0x4000 for
                    // color.
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    shortDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    icon = mediaAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    header = mediaAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    members = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    active = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    refLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    nsfw = nsfwAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Если все необязательные поля присутствуют - создаём напрямую
        if (mask == 0xFFFF801F.toInt()) {
            // The elvis throws still apply, since a required key can be absent even when every
            // optional key was present.
            return CommunityInfo(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                service = service ?: throw Util.missingProperty("service", "service", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                created = created ?: throw Util.missingProperty("created", "created", reader),
                title = title,
                shortDescription = shortDescription,
                description = description,
                icon = icon,
                header = header,
                members = members,
                active = active,
                refLink = refLink,
                nsfw = nsfw,
                color = color
            )
        }

        // Иначе через constructor.newInstance с mask
        @Suppress("UNCHECKED_CAST")
        val localConstructor =
            constructorCache ?: CommunityInfo::class.java.getDeclaredConstructor(
                CommunityType::class.java,
                Service::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Media::class.java,
                Media::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }

        // The lookup above lists the fifteen property types in order, then int for the mask and
        // the DefaultConstructorMarker class, which matches the constructor Kotlin generates for
        // default arguments. For each set bit, that constructor ignores the passed value and uses
        // the default. For example, with only title read, bits 6 to 14 give the other nine
        // optional properties their defaults. The bits 0 to 4 left set have no effect, because
        // those parameters declare no default. Missing required properties throw before
        // newInstance runs.
        return localConstructor.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            service ?: throw Util.missingProperty("service", "service", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            created ?: throw Util.missingProperty("created", "created", reader),
            title,
            shortDescription,
            description,
            icon,
            header,
            members,
            active,
            refLink,
            nsfw,
            color,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

     override fun toJson(writer: JsonWriter, value: CommunityInfo?) {
        // Writing a null value is refused here. Wrapping the adapter with nullSafe writes a JSON
        // null without reaching this method.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is named, even with a null value. The writer's serializeNulls setting decides
        // whether null entries appear. If they are dropped, reading the output back takes the
        // reflective path.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("service")
        serviceAdapter.toJson(writer, value.service)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("created")
        createdAdapter.toJson(writer, value.created)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("shortDescription")
        nullableStringAdapter.toJson(writer, value.shortDescription)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("icon")
        mediaAdapter.toJson(writer, value.icon)
        writer.name("header")
        mediaAdapter.toJson(writer, value.header)
        writer.name("members")
        nullableIntAdapter.toJson(writer, value.members)
        writer.name("active")
        nullableIntAdapter.toJson(writer, value.active)
        writer.name("refLink")
        nullableStringAdapter.toJson(writer, value.refLink)
        writer.name("nsfw")
        nsfwAdapter.toJson(writer, value.nsfw)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

     override fun toString(): String {
        // A capacity of 35 is exactly the length of the label.
        return buildString(35) { append("GeneratedJsonAdapter(CommunityInfo)") }
    }
}
