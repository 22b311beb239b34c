/*
 * Moshi models for the feed API. A feed request names services with their communities, plus an
 * optional cursor list, sort, order, time range and string extras. A feed response carries items
 * and per-service cursors, which default to an empty list. The user and search result models wrap
 * this data: a user pairs an info record with a feed, and feedable search results pair a results
 * list with one cursor.
 */
package com.galravan.stealth.sdk.data.model.api

import app.model.InstanceType
import app.model.Order
import app.model.SearchType
import app.model.Sort
import app.model.TimeRange
import com.squareup.moshi.Json

/** A forum service: its kind and, where there are several, which instance. */
data class Service(
    @Json(name = "type") val instanceType: InstanceType,
    @Json(name = "instance") val instance: String,
)

/** A page of feed items and the cursor of the next page of each service that has one. */
data class Feed(
    @Json(name = "items") val items: List<Feedable>,
    @Json(name = "after") val after: List<After> = emptyList(),
)

/**
 * One service and the communities to read from it; this is one entry of FeedRequest.services.
 */
data class ServiceRequest(
    @Json(name = "service") val service: Service,
    @Json(name = "communities") val communities: List<String>,
)

/** Body of POST v1/feed. */
data class FeedRequest(
    @Json(name = "services") val services: List<ServiceRequest>,
    @Json(name = "after") val after: List<After>? = null,
    @Json(name = "sort") val sort: Sort? = null,
    @Json(name = "order") val order: Order? = null,
    @Json(name = "time") val time: TimeRange? = null,
    @Json(name = "extras") val extras: Map<String, String>? = null,
)

/**
 * A user's info record together with a page of their feed.
 */
data class User(
    @Json(name = "info") val info: UserInfo,
    @Json(name = "feed") val feed: Feed,
)

/**
 * The first five fields are required, and every field from icon onward is nullable with a null
 * default.
 */
data class UserInfo(
    @Json(name = "type") val type: app.model.PosterType,
    @Json(name = "service") val service: Service,
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "created") val created: Long,
    @Json(name = "icon") val icon: Media? = null,
    @Json(name = "header") val header: Media? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "subscribers") val subscribers: Int? = null,
    @Json(name = "subscribees") val subscribees: Int? = null,
    @Json(name = "nsfw") val nsfw: Boolean? = null,
    @Json(name = "postCount") val postCount: Int? = null,
    @Json(name = "commentCount") val commentCount: Int? = null,
    @Json(name = "score") val score: Int? = null,
    @Json(name = "refLink") val refLink: String? = null,
)

/** Search results; their JSON "type" picks the subtype. */
abstract class SearchResults(@Transient val type: SearchType)

/**
 * Search results of the feedable type: a list of feed items and an optional cursor for more.
 */
data class FeedableResults(
    @Json(name = "results") val results: List<Feedable>,
    @Json(name = "after") val after: app.model.Cursor? = null,
) : SearchResults(SearchType.feedable)
