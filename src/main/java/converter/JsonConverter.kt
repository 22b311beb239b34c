/*
 * Converts Ktor request and response bodies to and from JSON with Moshi, and runs the JSON work on
 * the given dispatcher. Both directions look up their adapter the same way, from the body's type
 * information.
 */
package converter

import com.squareup.moshi.Moshi
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.withCharsetIfNeeded
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import java.nio.charset.Charset
import kotlin.reflect.javaType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Ktor content converter that reads and writes JSON bodies with [moshi], on [dispatcher].
 */
class JsonConverter(private val moshi: Moshi, private val dispatcher: CoroutineDispatcher) : ContentConverter {

    /**
     * The full Kotlin type keeps generic arguments such as a list's element type, so Moshi can
     * build the right adapter; the raw class is used only when no Kotlin type is known.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun adapter(typeInfo: TypeInfo) =
        moshi.adapter<Any?>(typeInfo.kotlinType?.javaType ?: typeInfo.type.java)

    override suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?
    ): OutgoingContent = withContext(dispatcher) {
        TextContent(adapter(typeInfo).toJson(value), contentType.withCharsetIfNeeded(charset))
    }

    override suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? {
        // The whole body is read into memory in the caller's context before parsing; only the
        // parse itself moves to the dispatcher.
        val text = String(content.toByteArray(), charset)
        return withContext(dispatcher) { adapter(typeInfo).fromJson(text) }
    }
}
