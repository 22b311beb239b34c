/*
 * A single badge entry: a required BadgeType plus text and url, which default to null.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.BadgeType

@JsonClass(generateAdapter = true)
data class BadgeData(
    @Json(name = "type") val type: BadgeType,
    @Json(name = "text") val text: String? = null,
    @Json(name = "url") val url: String? = null
)
