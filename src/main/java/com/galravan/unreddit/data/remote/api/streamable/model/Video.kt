package com.galravan.unreddit.data.remote.api.streamable.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A Streamable video: its files by format name ("mp4", "mp4-mobile").
 */
@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "files")
    val files: Map<String, VideoFile>
)
