package com.galravan.stealth.sdk.data.network.adapter

import app.model.AfterKey
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** Reads a cursor as the string or number the server sent, and writes it back the same way. */
class AfterKeyAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): AfterKey? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull()
        // Reads the number as text, so a large integer cursor keeps every digit. For example,
        // 12345678901234567 stays a Long and only 1.5 becomes a Double.
        JsonReader.Token.NUMBER -> {
            val number = reader.nextString()
            AfterKey(number.toLongOrNull() ?: number.toDouble())
        }
        else -> AfterKey(reader.nextString())
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: AfterKey?) {
        // A Long cursor goes back out as a number, so the server gets back the same token it sent.
        when (val key = value?.value) {
            null -> writer.nullValue()
            is Number -> writer.value(key)
            else -> writer.value(key.toString())
        }
    }
}
