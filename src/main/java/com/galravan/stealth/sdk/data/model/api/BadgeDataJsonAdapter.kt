/*
 * Reads and writes BadgeData, whose text and url have default values. While reading, each optional
 * key that appears clears its bit in mask0. After the object ends, the plain constructor is used
 * when both keys were seen. Otherwise the Kotlin defaults constructor is called with the mask, so
 * unseen fields take their defaults.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.model.BadgeType

class BadgeDataJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeData>() {

    /**
     * Holds the defaults constructor, looked up by reflection on first need. It is volatile so
     * other threads see the stored reference; a concurrent first lookup just stores an equivalent
     * one.
     */
    @Volatile
    private var constructorRef: Constructor<BadgeData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "url")

    private val typeAdapter: JsonAdapter<BadgeType> = moshi.adapter(BadgeType::class.java,
        emptySet(), "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(BadgeData)"

    override fun fromJson(reader: JsonReader): BadgeData {
        var type: BadgeType? = null
        // All bits start set. Bit 1 stands for text and bit 2 for url; bit 0, for type, is never
        // cleared because type has no default.
        var mask0 = -1
        var text: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type",
                            reader)
                    }
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    // The bit clears whenever the key appears, even with a null value, so an
                    // explicit null overrides the default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every optional property was read, so the defaults constructor is not needed
        val result = if (mask0 == 0xFFFFFFF9.toInt()) {
            BadgeData(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                text = text,
                url = url
            )
        } else {
            // Example: JSON with only type and text leaves mask0 at 0xFFFFFFFD, so bit 2 stays set
            // and the constructor gives url its default.
            val localConstructor: Constructor<BadgeData> = this.constructorRef
                ?: BadgeData::class.java.getDeclaredConstructor(BadgeType::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Type is checked in both branches, so a missing type always fails; the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(type ?:
            throw Util.missingProperty("type", "type",
                reader), text, url, mask0, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: BadgeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

}
