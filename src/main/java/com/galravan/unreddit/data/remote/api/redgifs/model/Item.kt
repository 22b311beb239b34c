/*
 * Wraps a single required Gif under the JSON key gif.
 */
package com.galravan.unreddit.data.remote.api.redgifs.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(
    @Json(name = "gif")
    val gif: Gif
)
