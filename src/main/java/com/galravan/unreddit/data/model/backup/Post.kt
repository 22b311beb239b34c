package com.galravan.unreddit.data.model.backup

import com.galravan.unreddit.data.model.Media
import com.galravan.unreddit.data.model.MediaType
import com.galravan.unreddit.data.model.Service
import com.squareup.moshi.JsonClass
import com.galravan.unreddit.data.model.PostType
import com.galravan.unreddit.data.model.PosterType

/**
 * A saved post as the backup holds it: the post table's fields and the time it was saved.
 */
@JsonClass(generateAdapter = true)
data class Post(
    val service: Service,
    val id: String,
    val postType: PostType,
    val community: String,
    val title: String,
    val author: String,
    val score: Int,
    val commentCount: Int,
    val url: String,
    val refLink: String,
    val created: Long,
    val body: String?,
    val ratio: Double?,
    val domain: String?,
    val edited: Long?,
    val oc: Boolean?,
    val self: Boolean?,
    val nsfw: Boolean?,
    val spoiler: Boolean?,
    val archived: Boolean?,
    val locked: Boolean?,
    val pinned: Boolean?,
    val mediaType: MediaType,
    val preview: Media?,
    val media: List<Media>?,
    val posterType: PosterType,
    val time: Long = System.currentTimeMillis()
)
