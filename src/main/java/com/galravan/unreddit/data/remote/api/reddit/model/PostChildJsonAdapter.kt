/*
 * Converts PostChild to and from JSON with Moshi, using a one-name table and delegating the nested
 * object to the PostData adapter. fromJson requires a non-null data value and skips every other
 * key; toJson writes just that one key.
 */
package com.galravan.unreddit.data.remote.api.reddit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PostChildJsonAdapter (
    moshi: Moshi,
) : JsonAdapter<PostChild>() {
    /**
     * With a single name, index 0 is the only match; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")
        private val postDataAdapter: JsonAdapter<PostData> = moshi.adapter(PostData::class.java,
        emptySet(), "data")
        
        override fun fromJson(reader: JsonReader): PostChild {
     var data: PostData? = null
     reader.beginObject()
     while (reader.hasNext()) {
       when (reader.selectName(options)) {
         // Errors label the property data_, while the JSON key is data.
         0 -> data = postDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
         -1 -> {
           // Unknown name, skip it.
           reader.skipName()
           // Both name and value are skipped so the reader lands on the next key.
           reader.skipValue()
         }
       }
     }
     reader.endObject()
     // An object without a data key throws here; a repeated key keeps its last value.
     return PostChild(
         data = data ?: throw Util.missingProperty("data_", "data", reader)
     )
          }

        
        override fun toJson(writer: JsonWriter, value_: PostChild?) {
     // Null input throws; nullable values need nullSafe().
     if (value_ == null) {
       throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
     writer.beginObject()
     writer.name("data")
     postDataAdapter.toJson(writer, value_.data)
     writer.endObject()
          }

        
        /**
         * The capacity of 31 matches GeneratedJsonAdapter(PostChild): 20 + 1 + 9 + 1 characters.
         */
        override fun toString(): String = StringBuilder(31)
     .append("GeneratedJsonAdapter").append('(').append("PostChild").append(')').toString()
           
}
