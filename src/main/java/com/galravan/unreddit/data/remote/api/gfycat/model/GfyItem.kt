/*
 * Holds a Gfycat item's mp4Url; its JSON adapter requires the key.
 */
package com.galravan.unreddit.data.remote.api.gfycat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GfyItem(
    @Json(name = "mp4Url")
    val mp4Url: String
)
