/*
 * Moshi models of feed items. The abstract Feedable records an item type that is excluded from
 * JSON by @Transient, and Postable and Commentable fix that type to post and comment. A comment
 * can hold further feed items as replies, so threads nest. Posts may carry media, and comments may
 * carry reactions and a badge.
 */
package com.galravan.stealth.sdk.data.model.api

import app.model.FeedableType
import app.model.PosterType
import com.squareup.moshi.Json

/**
 * An item of a feed; its JSON "type" (post, comment or more) picks the subtype.
 */
abstract class Feedable(@Transient val type: FeedableType)

/**
 * A post. The fields up to created are required, the rest default to null, and posterType falls
 * back to regular.
 */
data class Postable(
    @Json(name = "service") val service: Service,
    @Json(name = "id") val id: String,
    @Json(name = "community") val community: String,
    @Json(name = "title") val title: String,
    @Json(name = "author") val author: String,
    @Json(name = "score") val score: Int,
    @Json(name = "commentCount") val commentCount: Int,
    @Json(name = "url") val url: String,
    @Json(name = "refLink") val refLink: String,
    @Json(name = "created") val created: Long,
    @Json(name = "body") val body: String? = null,
    @Json(name = "edited") val edited: Long? = null,
    @Json(name = "nsfw") val nsfw: Boolean? = null,
    @Json(name = "pinned") val pinned: Boolean? = null,
    @Json(name = "media") val media: List<Media>? = null,
    @Json(name = "posterType") val posterType: PosterType = PosterType.regular,
) : Feedable(FeedableType.post)

/**
 * A comment. Replies is a list of Feedable, so any item type can nest under it. Only the fields up
 * to submitter are required, and posterType defaults to regular.
 */
data class Commentable(
    @Json(name = "service") val service: Service,
    @Json(name = "id") val id: String,
    @Json(name = "postId") val postId: String,
    @Json(name = "community") val community: String,
    @Json(name = "body") val body: String,
    @Json(name = "author") val author: String,
    @Json(name = "score") val score: Int,
    @Json(name = "refLink") val refLink: String,
    @Json(name = "created") val created: Long,
    @Json(name = "submitter") val submitter: Boolean,
    @Json(name = "posterType") val posterType: PosterType = PosterType.regular,
    @Json(name = "depth") val depth: Int? = null,
    @Json(name = "replies") val replies: List<Feedable>? = null,
    @Json(name = "edited") val edited: Long? = null,
    @Json(name = "pinned") val pinned: Boolean? = null,
    @Json(name = "controversial") val controversial: Boolean? = null,
    @Json(name = "reactions") val reactions: Reactions? = null,
    @Json(name = "authorBadge") val authorBadge: Badge? = null,
    @Json(name = "postAuthor") val postAuthor: String? = null,
    @Json(name = "postTitle") val postTitle: String? = null,
    @Json(name = "postRefLink") val postRefLink: String? = null,
) : Feedable(FeedableType.comment)

/**
 * A comment's up and down counts; either one may be absent.
 */
data class Reactions(
    @Json(name = "upvotes") val upvotes: Int? = null,
    @Json(name = "downvotes") val downvotes: Int? = null,
)

/**
 * A media item, made of a required mime type and source. Resolutions and alternatives are
 * optional, and alternatives are themselves media, so they can nest.
 */
data class Media(
    @Json(name = "mime") val mime: String,
    @Json(name = "source") val source: MediaSource,
    @Json(name = "id") val id: String? = null,
    @Json(name = "resolutions") val resolutions: List<MediaSource>? = null,
    @Json(name = "alternatives") val alternatives: List<Media>? = null,
    @Json(name = "caption") val caption: String? = null,
)
