/*
 * Album contents: the image count and the image list, both required when read.
 */
package com.galravan.unreddit.data.remote.api.imgur.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlbumData(
    @Json(name = "count")
    val count: Int,
    @Json(name = "images")
    val images: List<Image>
)
