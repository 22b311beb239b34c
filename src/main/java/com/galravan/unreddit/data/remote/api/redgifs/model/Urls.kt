/*
 * Holds four required string fields from one JSON object, poster, thumbnail, hd and sd, read by
 * UrlsJsonAdapter.
 */
package com.galravan.unreddit.data.remote.api.redgifs.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Urls(
    @Json(name = "poster")
    val poster: String,
    @Json(name = "thumbnail")
    val thumbnail: String,
    @Json(name = "hd")
    val hd: String,
    @Json(name = "sd")
    val sd: String
)
