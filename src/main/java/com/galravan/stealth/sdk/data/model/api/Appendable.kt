/*
 * Describes a feed entry whose type, passed to Feedable, is FeedableType.more. Service, id, count,
 * content and depth are required, while the three parent and link fields may be null.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.FeedableType

@JsonClass(generateAdapter = true)
data class Appendable(
    @Json(name = "service") val service: Service,
    @Json(name = "id") val id: String,
    @Json(name = "count") val count: Int,
    @Json(name = "content") val content: List<String>,
    @Json(name = "parentId") val parentId: String?,
    @Json(name = "parentLinkId") val parentLinkId: String?,
    @Json(name = "refLink") val refLink: String?,
    @Json(name = "depth") val depth: Int,
) : Feedable(FeedableType.more)
