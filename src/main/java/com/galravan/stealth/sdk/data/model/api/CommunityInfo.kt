/*
 * Describes one community as it arrives in JSON. It has five required properties, and ten optional
 * ones that default to null when their keys are absent.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.CommunityType

/**
 * CommunityInfoJsonAdapter looks up this class's constructor by exact parameter types and order.
 * Any reordering or retyping of parameters must be mirrored in that lookup.
 */
@JsonClass(generateAdapter = true)
data class CommunityInfo(
    @Json(name = "type") val type: CommunityType,
    @Json(name = "service") val service: Service,
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "created") val created: Long,
    @Json(name = "title") val title: String? = null,
    @Json(name = "shortDescription") val shortDescription: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "icon") val icon: Media? = null,
    @Json(name = "header") val header: Media? = null,
    @Json(name = "members") val members: Int? = null,
    @Json(name = "active") val active: Int? = null,
    @Json(name = "refLink") val refLink: String? = null,
    @Json(name = "nsfw") val nsfw: Boolean? = null,
    @Json(name = "color") val color: String? = null,
)
