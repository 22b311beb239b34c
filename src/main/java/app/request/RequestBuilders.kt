/*
 * Mutable request builders that the paging sources fill in. Their build methods turn the fields
 * into the API's request objects. Community, user and search requests take sort, time and order
 * bundled as Sorting, while the feed request takes them as separate fields. ServiceRequestBuilder
 * gathers one service's communities for a feed request.
 */
package app.request

import app.model.AfterKey
import app.model.InstanceType
import app.model.Order
import app.model.SearchType
import app.model.Sort
import app.model.TimeRange
import app.model.UserType
import com.galravan.stealth.sdk.data.model.api.After
import com.galravan.stealth.sdk.data.model.api.FeedRequest
import com.galravan.stealth.sdk.data.model.api.Service
import com.galravan.stealth.sdk.data.model.api.ServiceRequest
import model.CommunityRequest
import model.SearchRequest
import model.Sorting
import model.UserRequest

/** Fields of a listing request that the paging sources fill in; null leaves the server's default. */
abstract class ListingRequestBuilder {
    @JvmField var sort: Sort? = null
    @JvmField var order: Order? = null
    @JvmField var time: TimeRange? = null
    @JvmField var limit: Int? = null
    @JvmField var extras: Map<String, String>? = null

    /**
     * The argument order is sort, time, order, which differs from the order the fields are
     * declared in.
     */
    protected fun sorting() = Sorting(sort, time, order)
}

class CommunityRequestBuilder(private val community: String, private val service: Service) : ListingRequestBuilder() {
    @JvmField var after: AfterKey? = null

    fun build() = CommunityRequest(community, service, sorting(), limit, after)
}

class UserRequestBuilder(private val user: String, private val service: Service) : ListingRequestBuilder() {
    @JvmField var after: AfterKey? = null
    @JvmField var content: UserType = UserType.posts

    fun build() = UserRequest(user, service, sorting(), limit, after, content)
}

class SearchRequestBuilder(private val service: Service) : ListingRequestBuilder() {
    @JvmField var after: AfterKey? = null
    /**
     * An empty string is sent when no query is set.
     */
    @JvmField var query: String = ""
    /** The community searched in, if any. */
    @JvmField var target: String? = null
    /**
     * Without a type set, the search looks for posts and comments.
     */
    @JvmField var type: SearchType = SearchType.feedable

    fun build() = SearchRequest(target, service, type, query, null, sorting(), limit, after)
}

class FeedRequestBuilder : ListingRequestBuilder() {
    @JvmField val services = ArrayList<ServiceRequest>()
    @JvmField var afterKeys: List<After>? = null

    fun build() = FeedRequest(services, afterKeys, sort, order, time, extras)
}

/** The communities asked of one service in a feed request. */
class ServiceRequestBuilder(@JvmField val service: Service) {
    @JvmField val communities = ArrayList<String>()

    /** Adds [communities]; Lemmy takes at most 10 in one feed request. */
    fun addCommunities(communities: List<String>) {
        // The check applies only to Lemmy; other instance types take any number of communities.
        if (service.instanceType == InstanceType.lemmy) {
            // Example: 11 communities make require throw an IllegalArgumentException before any
            // are added.
            require(communities.size <= 10) { "Feed request for Lemmy is limited to 10 communities." }
        }
        // The communities are appended after any already added.
        this.communities.addAll(communities)
    }
}
