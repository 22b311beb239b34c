/*
 * Runs one suspending save of a Feedable into the given store.
 */
package app.core

import app.data.store.FeedableStore
import com.galravan.stealth.sdk.data.model.api.Feedable

class FeedableStoreJob(private val store: FeedableStore) {
    suspend fun run(feedable: Feedable) = store.save(feedable)
}
