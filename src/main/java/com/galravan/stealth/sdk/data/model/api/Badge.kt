/*
 * Holds a required list of BadgeData under JSON key "data" and an optional background string.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badge(
    @Json(name = "data") val badgeDataList: List<BadgeData>,
    @Json(name = "background") val background: String? = null
)
