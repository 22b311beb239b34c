/*
 * Maps a JSON object with four string keys to a Token and back, using one shared String adapter
 * for every field. fromJson fills a nullable local for each recognised key and discards
 * unrecognised ones. After the closing brace it fails on the first absent field in declaration
 * order. toJson writes the same four keys in a fixed order.
 */
package com.galravan.unreddit.data.remote.api.redgifs.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenJsonAdapter(moshi: Moshi) : JsonAdapter<Token>() {

    /**
     * Indices 0 to 3 in this list must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "addr", "agent", "rtfm")

    /**
     * Looked up under the name token, but the same adapter also reads and writes addr, agent and
     * rtfm.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token"
    )

    override fun fromJson(reader: JsonReader): Token {
        reader.beginObject()

        var token: String? = null
        var addr: String? = null
        var agent: String? = null
        var rtfm: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and then the value keeps the reader on the next key, even
                    // when the unknown value is an array or an object.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but null fails at once, naming the field.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token",
                    "token",
                    reader
                )
                1 -> addr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "addr",
                    "addr",
                    reader
                )
                2 -> agent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "agent",
                    "agent",
                    reader
                )
                3 -> rtfm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rtfm",
                    "rtfm",
                    reader
                )
            }
        }
        reader.endObject()
        // With {"token":"a","addr":"b"}, the loop ends with agent and rtfm null, and the error
        // reports agent, the first missing field checked.
        return Token(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            addr = addr ?: throw Util.missingProperty("addr", "addr", reader),
            agent = agent ?: throw Util.missingProperty("agent", "agent", reader),
            rtfm = rtfm ?: throw Util.missingProperty("rtfm", "rtfm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Token?) {
        if (value_ == null) {
            // A null Token throws instead of producing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("addr")
        stringAdapter.toJson(writer, value_.addr)
        writer.name("agent")
        stringAdapter.toJson(writer, value_.agent)
        writer.name("rtfm")
        stringAdapter.toJson(writer, value_.rtfm)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(27) { append("GeneratedJsonAdapter(Token)") }
    }
}
