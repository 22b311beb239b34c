package app.paging

import app.data.KeyedEntry
import app.data.ListItem
import app.data.ProfileEntityLike
import app.data.SubscriptionItem
import app.datastore.PreferencesState
import app.model.InstanceType
import app.result.InstanceTypeResult
import app.result.ListResource
import app.result.ResourceStatus
import com.galravan.unreddit.data.model.Service
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.wrapWithContent
import io.ktor.client.content.ObservableContent
import io.ktor.client.plugins.DownloadProgressListenerAttributeKey
import io.ktor.client.plugins.LOGGER
import io.ktor.client.plugins.UploadProgressListenerAttributeKey
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.complete
import io.ktor.client.utils.observable
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentLength
import io.ktor.http.contentType
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each kind selects one two-argument step; any kind above 11 runs the response stream step.
 */
internal class PipelineStepRunner(private val kind: Int) {

  @Suppress("UNCHECKED_CAST")
  suspend fun run(arg1: Any?, arg2: Any?): Any? {
    return when (kind) {
      // Closes the first generation's snapshot and returns the second generation.
      0 -> { (arg1 as SnapshotGeneration).snapshot.close(); arg2 as SnapshotGeneration }
      1 -> retryOnIOException(arg1 as FlowCollector<Any?>, arg2 as Throwable)
      2 -> applyIdSelection(arg1, arg2 as List<Any?>)
      3 -> applyIdSelectionToAll(arg1, arg2 as List<Any?>)
      4 -> ListResource(arg1 as List<*>, arg2 as ResourceStatus)
      // Replaces the entry with the first list entry that has the same key, or keeps it when none
      // matches.
      5 -> (arg1 as KeyedEntry).let { entry -> (arg2 as List<KeyedEntry>).firstOrNull { it.key == entry.key } ?: entry }
      6 -> (arg1 as Service?).let { service ->
        (arg2 as List<SubscriptionItem>).let { list ->
          when (service?.type) {
            // With no service, or a service with no type, the answer is false; types other than
            // lemmy are never limited.
            null -> false
            InstanceType.lemmy -> {
              // At most ten entries of the same lemmy instance are allowed.
              list.count { it.serviceType == InstanceType.lemmy && it.instance == service?.instance } < 10
            }
            else -> true
          }
        }
      }
      7 -> (arg1 as List<SubscriptionItem>).let { list ->
        val query = arg2 as String
        // Matching ignores case; an empty query keeps every item.
        list.filter { it.name.contains(query, ignoreCase = true) }
      }
      8 -> retryOnIOException(arg1 as FlowCollector<Any?>, arg2 as Throwable)
      9 -> transformOutgoing(arg1 as PipelineContext<Any, HttpRequestBuilder>, arg2)
      10 -> transformWithProvider(arg1 as PipelineContext<HttpResponse, Unit>, arg2 as HttpResponse)
      11 -> transformRequest(arg1 as PipelineContext<Any, HttpRequestBuilder>, arg2 as Any)
      else -> transformStream(arg1 as PipelineContext<HttpResponseContainer, HttpClientCall>, arg2 as HttpResponseContainer)
    }
  }

  /**
   * Only IOException is absorbed, by emitting a PreferencesState built with true; any other error
   * is rethrown.
   */
  private suspend fun retryOnIOException(collector: FlowCollector<Any?>, error: Throwable) {
    if (error !is IOException) {
      throw error
    }
    collector.emit(PreferencesState(true))
  }

  /**
   * The item is marked listed exactly when its id is in ids; other results are returned unchanged.
   */
  private fun applyIdSelection(result: Any?, ids: List<Any?>): Any? {
    if (result is InstanceTypeResult) {
      val item = result.data as ListItem
      item.markListed(ids.contains(item.id))
    }
    return result
  }

  @Suppress("UNCHECKED_CAST")
  private fun applyIdSelectionToAll(result: Any?, ids: List<Any?>): Any? {
    if (result is InstanceTypeResult) {
      // Items that are not ProfileEntityLike are left untouched.
      for (item in result.data as Iterable<ListItem>) {
        (item as? ProfileEntityLike)?.listed = ids.contains(item.id)
      }
    }
    return result
  }

  private suspend fun transformOutgoing(context: PipelineContext<Any, HttpRequestBuilder>, body: Any?) {
    val listener = context.context.attributes.getOrNull(UploadProgressListenerAttributeKey)
    // Without an upload listener the body passes on unchanged; with one, the body must be
    // OutgoingContent or the cast throws.
    if (listener != null) {
      val content = body as OutgoingContent
      val job = context.context.executionContext
      context.proceedWith(ObservableContent(content, job, listener))
    }
  }

  private suspend fun transformWithProvider(context: PipelineContext<HttpResponse, Unit>, response: HttpResponse) {
    val listener = response.call.request.attributes.getOrNull(DownloadProgressListenerAttributeKey)
    if (listener != null) {
      // The length may be null when no Content-Length header is present.
      val channel = response.content.observable(response.coroutineContext, response.contentLength(), listener)
      val observed = response.call.wrapWithContent(channel).response
      context.proceedWith(observed)
    }
  }

  private suspend fun transformRequest(context: PipelineContext<Any, HttpRequestBuilder>, body: Any) {
    val request = context.context
    val accept = request.headers["Accept"]
    // An Accept header set by the caller is kept; the wildcard is only added when none exists.
    if (accept == null) {
      request.headers.append("Accept", "*/*")
    }
    val bodyType = request.contentType()
    // Strings fall back to text/plain; other bodies take the request's content type, which may be
    // null.
    val content: OutgoingContent? = when (body) {
      is String -> TextContent(body, bodyType ?: ContentType.Text.Plain)
      is ByteArray -> object : OutgoingContent.ByteArrayContent() {
        override val contentType: ContentType? = bodyType
        override val contentLength: Long = body.size.toLong()
        override fun bytes(): ByteArray = body
      }
      is ByteReadChannel -> object : OutgoingContent.ReadChannelContent() {
        override val contentType: ContentType? = bodyType
        override fun readFrom(): ByteReadChannel = body
      }
      is OutgoingContent -> body
      else -> if (body is InputStream) {
        object : OutgoingContent.ReadChannelContent() {
          override val contentType: ContentType? = bodyType
          override fun readFrom(): ByteReadChannel = body.toByteReadChannel()
        }
      } else {
        null
      }
    }
    // A body with no content type is left for later steps; otherwise the header is dropped because
    // the content carries its own type.
    if (content?.contentType != null) {
      request.headers.remove("Content-Type")
      LOGGER.trace("Transformed with default transformers request body for ${request.url} from ${body::class}")
      context.proceedWith(content)
    }
  }

  private suspend fun transformStream(
    context: PipelineContext<HttpResponseContainer, HttpClientCall>,
    container: HttpResponseContainer
  ) {
    val info = container.expectedType
    val body = container.response
    // Converts only when an InputStream was asked for and the body is a raw channel.
    if (body is ByteReadChannel && info.type == InputStream::class) {
      val job = context.context.coroutineContext[Job]
      val stream = body.toInputStream(job)
      // Completes the response once the stream is closed.
      val wrapped = object : InputStream() {
        override fun read(): Int = stream.read()

        override fun read(b: ByteArray, off: Int, len: Int): Int = stream.read(b, off, len)

        override fun close() {
          super.close()
          stream.close()
          // Without this, closing the stream would leave the response uncompleted.
          context.context.response.complete()
        }
      }
      context.proceedWith(HttpResponseContainer(info, wrapped))
    }
  }
}
