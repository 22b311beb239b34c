/*
 * Paging sources that load forum API listings page by page: a community's feed, a multi-service
 * home feed, a user's content, and search results. Each subclass implements page and fills the
 * repository's request builder from the page key, its filtering fields and the load size. It then
 * returns one page whose previous key is always null and whose next key is the server's cursor, so
 * paging only goes forward. The base load wraps page so that an exception other than cancellation
 * becomes an error result.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.FeedService
import app.data.Filtering
import app.model.AfterKey
import app.model.SearchType
import app.model.UserType
import app.request.ServiceRequestBuilder
import com.galravan.stealth.sdk.data.model.api.After
import com.galravan.stealth.sdk.data.model.api.CommunityResults
import com.galravan.stealth.sdk.data.model.api.Feed
import com.galravan.stealth.sdk.data.model.api.FeedableResults
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.Service
import com.galravan.stealth.sdk.data.model.api.ServiceRequest
import com.galravan.stealth.sdk.data.model.api.UserResults
import kotlinx.coroutines.CancellationException
import repository.StealthRepository

/** A paging source over the forum API: a failed call becomes an error page. */
abstract class StealthPagingSource<K : Any, V : Any> : PagingSource<K, V>() {
    /**
     * Loads one page for the given key; it may throw, because load turns the failure into an error
     * result.
     */
    abstract suspend fun page(params: LoadParams<K>): LoadResult.Page<K, V>

    override suspend fun load(params: LoadParams<K>): LoadResult<K, V> = try {
        page(params)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * With null, a refresh loads again without a key, which starts from the first page rather than
     * near the visible items.
     */
    override fun getRefreshKey(state: PagingState<K, V>): K? = null
}

/** A community's feed (GET v1/community); the key is the service's cursor. */
class CommunityPagingSource(
    private val repository: StealthRepository,
    private val community: String,
    private val service: Service,
    @JvmField val filtering: Filtering,
    @JvmField val extras: Map<String, String>? = null,
) : StealthPagingSource<After, Feedable>() {
    override suspend fun page(params: LoadParams<After>): LoadResult.Page<After, Feedable> {
        val feed = repository.getCommunity(community, service) {
            // The first load has a null key and sends no cursor; each later load sends the cursor
            // taken from the previous page.
            params.key?.let { after = it.key }
            // Each filter field is copied only when set, so a null leaves the builder's default.
            filtering.sort?.let { sort = it }
            filtering.order?.let { order = it }
            filtering.time?.let { time = it }
            // This is the size Paging asks for, which can differ between the first load and later
            // ones.
            limit = params.loadSize
            extras = this@CommunityPagingSource.extras
        }.feed
        // Only the first cursor is kept as the next key; an empty list gives null, which ends
        // paging.
        return LoadResult.Page(feed.items, null, feed.after.firstOrNull())
    }
}

/** The home feed across several services (POST v1/feed); the key holds one cursor per service. */
class FeedPagingSource(
    private val repository: StealthRepository,
    @JvmField val feeds: List<FeedService>,
    @JvmField val filtering: Filtering,
    @JvmField val extras: Map<String, String>? = null,
) : StealthPagingSource<List<After>, Feedable>() {
    override suspend fun page(params: LoadParams<List<After>>): LoadResult.Page<List<After>, Feedable> {
        val feed: Feed = repository.getFeed {
            // Builds one ServiceRequest per feed, in feed order.
            for (source in feeds) {
                // For a Lemmy service with more than 10 communities, addCommunities throws, and
                // load turns that into an error page.
                val serviceRequest = ServiceRequestBuilder(source.service)
                serviceRequest.addCommunities(source.communities)
                services.add(ServiceRequest(source.service, serviceRequest.communities))
            }
            // The first load sends an empty cursor list; later loads send the whole list the
            // previous page returned.
            afterKeys = params.key.orEmpty()
            filtering.sort?.let { sort = it }
            filtering.order?.let { order = it }
            filtering.time?.let { time = it }
            extras = this@FeedPagingSource.extras
        }
        // An empty cursor list becomes null and ends paging; otherwise the list itself, one cursor
        // per service, is the next key.
        return LoadResult.Page(feed.items, null, feed.after.ifEmpty { null })
    }
}

/** A user's posts or comments (GET v1/user). */
class UserPagingSource(
    private val repository: StealthRepository,
    private val user: String,
    private val service: Service,
    @JvmField val content: UserType,
    @JvmField val filtering: Filtering,
    @JvmField val extras: Map<String, String>? = null,
) : StealthPagingSource<After, Feedable>() {
    override suspend fun page(params: LoadParams<After>): LoadResult.Page<After, Feedable> {
        val feed = repository.getUser(user, service) {
            params.key?.let { after = it.key }
            filtering.sort?.let { sort = it }
            filtering.order?.let { order = it }
            filtering.time?.let { time = it }
            // Selects whether the user's posts or their comments are listed.
            content = this@UserPagingSource.content
            limit = params.loadSize
            extras = this@UserPagingSource.extras
        }.feed
        return LoadResult.Page(feed.items, null, feed.after.firstOrNull())
    }
}

/**
 * Search results (GET v1/search) of one type: [typeIndex] 0 is communities, 1 posts and comments,
 * any other value users.
 */
class SearchPagingSource(
    private val repository: StealthRepository,
    private val service: Service,
    @JvmField val query: String?,
    @JvmField val target: String?,
    @JvmField val typeIndex: Int,
    @JvmField val filtering: Filtering,
    @JvmField val extras: Map<String, String>? = null,
) : StealthPagingSource<AfterKey, Any>() {
    override suspend fun page(params: LoadParams<AfterKey>): LoadResult.Page<AfterKey, Any> {
        val results = repository.search(service) {
            // Here the key is the AfterKey itself, not an After that wraps one.
            params.key?.let { after = it }
            filtering.sort?.let { sort = it }
            filtering.order?.let { order = it }
            filtering.time?.let { time = it }
            // A null query leaves the builder's default of an empty string.
            this@SearchPagingSource.query?.let { query = it }
            this@SearchPagingSource.target?.let { target = it }
            // Example: typeIndex 2 or -1 falls to the else branch and searches users.
            type = when (typeIndex) {
                0 -> SearchType.community
                1 -> SearchType.feedable
                else -> SearchType.user
            }
            limit = params.loadSize
            extras = this@SearchPagingSource.extras
        }
        // The subtype of the results decides the item type, which is why pages are typed Any. Any
        // other subtype throws, and load turns that into an error page.
        return when (results) {
            is CommunityResults -> LoadResult.Page(results.results, null, results.after)
            is FeedableResults -> LoadResult.Page(results.results, null, results.after)
            is UserResults -> LoadResult.Page(results.results, null, results.after)
            else -> error("Unknown search results ${results.type}")
        }
    }
}
