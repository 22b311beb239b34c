/*
 * Converts After to and from a JSON object with keys "service" and "key", handing each value to
 * the adapter Moshi resolves for its type. Reading collects both fields in a single loop and skips
 * unknown keys. Only after the object is consumed does it check that each field was seen, and then
 * it builds the After. Writing emits both keys in a fixed order.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.AfterKey

class AfterJsonAdapter(moshi: Moshi) : JsonAdapter<After>() {

    /**
     * Key order fixes the indexes selectName returns: 0 for service, 1 for key, and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service", "key")

    private val serviceAdapter: JsonAdapter<Service> = moshi.adapter(Service::class.java,
        emptySet(), "service")

    private val keyAdapter: JsonAdapter<AfterKey> = moshi.adapter(AfterKey::class.java,
        emptySet(), "key")

    override fun fromJson(reader: JsonReader): After {
        var service: Service? = null
        var key: AfterKey? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once; a repeated key
                // simply overwrites the earlier value.
                0 -> service = serviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service", "service", reader)
                1 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object fails here, only after the whole object has been
        // consumed.
        return After(
            service = service ?: throw Util.missingProperty("service", "service", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: After?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service")
        serviceAdapter.toJson(writer, value.service)
        writer.name("key")
        keyAdapter.toJson(writer, value.key)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 27 is the exact length of the label: 20 + 1 + 5 + 1 characters.
        return StringBuilder(27).apply {
            append("GeneratedJsonAdapter")
            append('(')
            append("After")
            append(')')
        }.toString()
    }
}
