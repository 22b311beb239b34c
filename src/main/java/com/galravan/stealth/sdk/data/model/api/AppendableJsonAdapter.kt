/*
 * Reads and writes Appendable as a JSON object with eight named keys. fromJson walks the object
 * once, sending each known key to a per-type adapter by its index in options and skipping the
 * rest. After endObject it checks that service, id, count, content and depth were seen; parentId,
 * parentLinkId and refLink stay null when they are absent or null. toJson writes all eight keys in
 * declaration order.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppendableJsonAdapter(moshi: Moshi) : JsonAdapter<Appendable>() {

    /**
     * Indexes 0 through 7 follow this order and must match the branches in fromJson; reordering
     * names without the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service", "id", "count", "content",
        "parentId", "parentLinkId", "refLink", "depth")


    private val serviceAdapter: JsonAdapter<Service> = moshi.adapter(Service::class.java,
        emptySet(), "service")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * One Int adapter serves both count and depth; the label passed names only the first of those
     * fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "count")

    private val contentAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "content")

    /**
     * Shared by parentId, parentLinkId and refLink; it yields null for a JSON null, so those
     * branches need no null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "parentId")

    override fun fromJson(reader: JsonReader): Appendable {
        var service: Service? = null
        var id: String? = null
        // Count and depth are held as nullable Int so a missing key can be told apart from a value
        // of zero.
        var count: Int? = null
        var content: List<String>? = null
        var parentId: String? = null
        var parentLinkId: String? = null
        var refLink: String? = null
        var depth: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> service = serviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service", "service", reader)
                1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                3 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                4 -> parentId = nullableStringAdapter.fromJson(reader)
                5 -> parentLinkId = nullableStringAdapter.fromJson(reader)
                6 -> refLink = nullableStringAdapter.fromJson(reader)
                // Depth goes through the same intAdapter as count, with the same rejection of an
                // explicit null.
                7 -> depth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("depth", "depth", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in parameter order. If service is present but both id and
        // count are absent, the error names id.
        return Appendable(
            service = service ?: throw Util.missingProperty("service", "service", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            parentId = parentId,
            parentLinkId = parentLinkId,
            refLink = refLink,
            depth = depth ?: throw Util.missingProperty("depth", "depth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Appendable?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service")
        serviceAdapter.toJson(writer, value.service)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("parentId")
        // Null strings reach the writer as null values; whether the name and null appear in the
        // output follows the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("parentLinkId")
        nullableStringAdapter.toJson(writer, value.parentLinkId)
        writer.name("refLink")
        nullableStringAdapter.toJson(writer, value.refLink)
        writer.name("depth")
        intAdapter.toJson(writer, value.depth)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 matches the label length: 20 characters, an opening parenthesis, 10 for
        // Appendable and a closing parenthesis.
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter")
            append('(')
            append("Appendable")
            append(')')
        }.toString()
    }



}
