/*
 * Converts Badge to and from a JSON object with the list under "data" and the optional background
 * under "background". fromJson records in mask0 whether background appeared. It then builds the
 * Badge directly, or through the defaults constructor cached in constructorRef. toJson writes both
 * keys.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {

    @Volatile
    private var constructorRef: Constructor<Badge>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data", "background")

    private val badgeDataListAdapter: JsonAdapter<List<BadgeData>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        BadgeData::class.java), emptySet(), "badgeDataList")

    private val backgroundAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    override fun toString(): String = "GeneratedJsonAdapter(Badge)"

    override fun fromJson(reader: JsonReader): Badge {
        var badgeDataList: List<BadgeData>? = null
        // Only bit 1, for background, is ever cleared; 0xFFFFFFFD is -1 with that bit cleared,
        // meaning background was present.
        var mask0 = -1
        var background: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { badgeDataList = badgeDataListAdapter.fromJson(reader)
                    if (badgeDataList == null) {
                        // Errors name both the Kotlin property badgeDataList and the JSON key
                        // data, since the two differ.
                        throw Util.unexpectedNull("badgeDataList", "data", reader)
                    }
                }
                1 -> {
                    background = backgroundAdapter.fromJson(reader)
                    // The bit clears even for a JSON null background, so that null is kept rather
                    // than replaced by the default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every optional property was read, so the defaults constructor is not needed
        val result = if (mask0 == 0xFFFFFFFD.toInt()) {
            Badge(
                badgeDataList = badgeDataList ?: throw Util.missingProperty("badgeDataList", "data", reader),
                background = background
            )
        } else {
            // When background is absent, mask0 stays -1. The reflected constructor takes the list,
            // the string, the int mask and the marker, and applies the declared default for
            // background.
            val localConstructor: Constructor<Badge> = this.constructorRef
                ?: Badge::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // A missing data key throws here, before the constructor is invoked.
            localConstructor.newInstance(
                badgeDataList ?: throw Util.missingProperty("badgeDataList", "data", reader),
                background, mask0, null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Badge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        badgeDataListAdapter.toJson(writer, value.badgeDataList)
        writer.name("background")
        // A null background reaches the writer as a null value; whether it appears in the output
        // depends on the writer's serializeNulls setting.
        backgroundAdapter.toJson(writer, value.background)
        writer.endObject()
    }

}
