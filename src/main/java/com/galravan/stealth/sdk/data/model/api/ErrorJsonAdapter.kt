/*
 * Reads and writes Error as an object with a required integer code and a string message, each
 * delegated to a Moshi adapter resolved at construction. Unknown keys are skipped. A JSON null for
 * either key fails at that point, and a missing key fails after endObject with the reader's path.
 * Output always names code first, then message.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorJsonAdapter( moshi: Moshi) : JsonAdapter<Error>() {

     private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

     /**
      * The primitive int adapter matches the non-null code property.
      */
     private val codeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

     private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

     override fun fromJson(reader: JsonReader): Error {
        var code: Int? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A fractional or out-of-range number makes the int adapter throw rather than
                    // return a value.
                    code = codeAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    message = messageAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

     override fun toJson(writer: JsonWriter, value: Error?) {
        // A null Error cannot be written directly. Wrapping the adapter with nullSafe writes a
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

     override fun toString(): String {
        return buildString(27) { append("GeneratedJsonAdapter(Error)") }
    }
}
