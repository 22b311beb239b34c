package app.paging

import app.result.SuccessResult
import com.galravan.unreddit.data.model.Post
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.data.model.Subscription
import instance.InstanceType

/**
 * Each kind selects one two-argument step. Kinds 2, 3, 6 and 7 are the app's; the library steps
 * merged into this class (paging, DataStore, ktor) are not part of it here.
 */
internal class PipelineStepRunner(private val kind: Int) {

  @Suppress("UNCHECKED_CAST")
  suspend fun run(first: Any?, second: Any?): Any? {
    return when (kind) {
      2 -> markSeen(first, second as List<Any?>)
      3 -> markAllSeen(first, second as List<Any?>)
      6 -> (first as Service?).let { service ->
        (second as List<Subscription>).let { subscriptions ->
          when (service?.instanceType) {
            // With no service, or a service with no type, the answer is false; types other than
            // lemmy are never limited.
            null -> false
            InstanceType.lemmy -> {
              // At most ten entries of the same lemmy instance are allowed.
              subscriptions.count { it.service == InstanceType.lemmy && it.instance == service?.instance } < 10
            }
            else -> true
          }
        }
      }
      7 -> (first as List<Subscription>).let { subscriptions ->
        val query = second as String
        // Matching ignores case; an empty query keeps every item.
        subscriptions.filter { it.name.contains(query, ignoreCase = true) }
      }
      else -> throw IllegalArgumentException("PipelineStepRunner kind $kind")
    }
  }

  /**
   * The item is marked seen exactly when its id is in ids; other results are returned unchanged.
   */
  private fun markSeen(result: Any?, ids: List<Any?>): Any? {
    if (result is SuccessResult) {
      val item = result.data as Post
      item.seen = ids.contains(item.id)
    }
    return result
  }

  @Suppress("UNCHECKED_CAST")
  private fun markAllSeen(result: Any?, ids: List<Any?>): Any? {
    if (result is SuccessResult) {
      // Items that are not posts are left untouched.
      for (item in result.data as Iterable<Post>) {
        (item as? Post)?.seen = ids.contains(item.id)
      }
    }
    return result
  }
}
