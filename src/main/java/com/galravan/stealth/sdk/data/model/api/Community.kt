/*
 * Pairs a community's info with its feed; a generated Moshi adapter maps both JSON keys.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Community(
    @Json(name = "info") val info: CommunityInfo,
    @Json(name = "feed") val feed: Feed,
)
