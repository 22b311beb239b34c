/*
 * Describes one media source by its required URL, with width and height that default to null.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaSource(
    @Json(name = "url") val url: String,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "height") val height: Int? = null
)
