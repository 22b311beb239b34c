package app.data

import app.model.Order
import app.model.Sort
import app.model.TimeRange
import com.galravan.stealth.sdk.data.model.api.Service

/** The sort, order and time range picked for a listing; null leaves the server's default. */
data class Filtering(val sort: Sort? = null, val order: Order? = null, val time: TimeRange? = null)

/** The communities of one service that make up part of the home feed. */
data class FeedService(val service: Service, val communities: List<String>)

/** What a search runs on: the service, the text and, for a search inside one, the community. */
data class Query(val service: Service, val text: String = "", val community: String? = null)
