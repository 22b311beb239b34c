package com.galravan.unreddit.data.remote.api.imgur.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply of the album endpoint; data is null when Imgur answers with an empty array (no album).
 */
@JsonClass(generateAdapter = true)
data class Album(
    @Json(name = "data")
    val data: AlbumData?
)
