/*
 * Converts MoreData objects to and from JSON with Moshi, matching keys by index against a fixed
 * name table and handing each value to a per-type adapter. fromJson gathers fields into nullable
 * locals while scanning the object, then builds MoreData, requiring every field except depth.
 * toJson writes all six keys in table order.
 */
package com.galravan.unreddit.data.remote.api.reddit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.Types

class MoreDataJsonAdapter (
    moshi: Moshi,
) : JsonAdapter<MoreData>() {
    /**
     * The order of these names fixes the indices matched by the when branches in fromJson, so
     * reordering them would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "name", "id", "depth",
     "parent_id", "children")
        /**
         * Built for the primitive Int, so a JSON null for count comes back as null and is rejected
         * in fromJson.
         */
        private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "count")

        /**
         * This one String adapter is shared by name, id and parent_id.
         */
        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

        /**
         * Uses the boxed Int type so depth can hold null; it is the only field where a null or
         * absent value is accepted.
         */
        private val depthAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "depth")

        /**
         * Built from a parameterized List<String> type so that the element type is kept when
         * reading and writing children.
         */
        private val childrenAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "children")

        
        override fun fromJson(reader: JsonReader): MoreData {
     // Every local starts null, so a null after the loop means the key never appeared.
     var count: Int? = null
     var name: String? = null
     var id: String? = null
     var depth: Int? = null
     var parentId: String? = null
     var children: List<String>? = null
     reader.beginObject()
     while (reader.hasNext()) {
       // selectName returns the key's index in options, or -1 for any other key.
       when (reader.selectName(options)) {
         // An explicit JSON null throws, with the error naming both the Kotlin property and the
         // JSON key.
         0 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
         1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
         2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
         // No throw here: a JSON null leaves depth null.
         3 -> depth = depthAdapter.fromJson(reader)
         4 -> parentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId", "parent_id", reader)
         5 -> children = childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
         -1 -> {
           // Unknown name, skip it.
           reader.skipName()
           // The name and then its value are both skipped, so the reader stays at the next key.
           reader.skipValue()
         }
       }
     }
     reader.endObject()
     // Missing required keys throw here; if a key repeats, its last value wins because each branch
     // overwrites the local.
     return MoreData(
         count = count ?: throw Util.missingProperty("count", "count", reader),
         name = name ?: throw Util.missingProperty("name", "name", reader),
         id = id ?: throw Util.missingProperty("id", "id", reader),
         depth = depth,
         parentId = parentId ?: throw Util.missingProperty("parentId", "parent_id", reader),
         children = children ?: throw Util.missingProperty("children", "children", reader)
     )
          }

        
        override fun toJson(writer: JsonWriter, value_: MoreData?) {
     if (value_ == null) {
       // Null input throws instead of writing a JSON null; callers needing nulls must use
       // nullSafe().
       throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
     writer.beginObject()
     writer.name("count")
     countAdapter.toJson(writer, value_.count)
     writer.name("name")
     stringAdapter.toJson(writer, value_.name)
     writer.name("id")
     stringAdapter.toJson(writer, value_.id)
     writer.name("depth")
     // The depth key is written even when depth is null, with the value left to depthAdapter.
     depthAdapter.toJson(writer, value_.depth)
     writer.name("parent_id")
     stringAdapter.toJson(writer, value_.parentId)
     writer.name("children")
     childrenAdapter.toJson(writer, value_.children)
     writer.endObject()
          }

        
        /**
         * The capacity of 30 matches the result, GeneratedJsonAdapter(MoreData): 20 + 1 + 8 + 1
         * characters.
         */
        override fun toString(): String = StringBuilder(30)
     .append("GeneratedJsonAdapter").append('(').append("MoreData").append(')').toString()
           
}
