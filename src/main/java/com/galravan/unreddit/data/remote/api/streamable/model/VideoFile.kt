/*
 * One Streamable file entry; its url key is required and non-null.
 */
package com.galravan.unreddit.data.remote.api.streamable.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFile(
    @Json(name = "url")
    val url: String
)
