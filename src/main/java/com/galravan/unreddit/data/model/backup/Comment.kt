package com.galravan.unreddit.data.model.backup

import com.squareup.moshi.JsonClass
import com.galravan.unreddit.data.model.PosterType

/**
 * A saved comment as the backup holds it, under the forum's own field names: the score is text,
 * "edited" is -1 when the comment was not edited, and the service is always the forum's.
 */
@JsonClass(generateAdapter = true)
data class Comment(
    val totalAwards: Int,
    val linkId: String,
    val author: String,
    val score: String,
    val bodyHtml: String,
    val edited: Long,
    val isSubmitter: Boolean,
    val stickied: Boolean,
    val scoreHidden: Boolean,
    val permalink: String,
    val id: String,
    val created: Long,
    val controversiality: Int,
    val posterType: PosterType,
    val linkTitle: String?,
    val linkPermalink: String?,
    val linkAuthor: String?,
    val subreddit: String,
    val name: String,
    val time: Long = System.currentTimeMillis()
)
