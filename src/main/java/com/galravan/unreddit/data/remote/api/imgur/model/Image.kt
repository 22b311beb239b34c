package com.galravan.unreddit.data.remote.api.imgur.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One album image; its file is the hash followed by the extension (".jpg", ".mp4", ...).
 */
@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "hash")
    val hash: String,
    @Json(name = "ext")
    val ext: String
)
