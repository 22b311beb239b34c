/*
 * Moshi adapter that reads a JSON object into a Video holding only its "files" map. Each value is
 * decoded as a VideoFile by an adapter that Moshi builds for Map<String, VideoFile>. Writing emits
 * that single key.
 */
package com.galravan.unreddit.data.remote.api.streamable.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {

    private val options: JsonReader.Options = JsonReader.Options.of("files")

    private val filesAdapter: JsonAdapter<Map<String, VideoFile>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, VideoFile::class.java), emptySet(), "files")

    override fun fromJson(reader: JsonReader): Video {
        var files: Map<String, VideoFile>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "files" key holding a JSON null fails here at once, and a later duplicate
                // "files" key replaces the earlier map.
                0 -> files = filesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("files", "files", reader)
                -1 -> {
                    // Any other key (index -1) is skipped along with its whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a "files" key arrives here with files still null, so it throws a
        // missing-property error.
        return Video(
            files = files ?: throw Util.missingProperty("files", "files", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Video?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("files")
        filesAdapter.toJson(writer, value_.files)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Video)"
}
