/*
 * Holds the Reddit thing types and their data. Each Child subclass fixes its kind and wraps a data
 * object, and Listing holds a page of children plus an after cursor. The @Edited and @Replies
 * fields go through their qualifier adapters.
 */
package com.galravan.unreddit.data.remote.api.reddit.model

import com.galravan.unreddit.data.remote.api.reddit.adapter.Edited
import com.galravan.unreddit.data.remote.api.reddit.adapter.Replies
import com.squareup.moshi.Json

/**
 * kind comes from the subclass, not from the JSON, because Child's kind field is transient.
 */
data class CommentChild(@Json(name = "data") val data: CommentData) : Child(Kind.t1)

data class AboutUserChild(@Json(name = "data") val data: AboutUserData) : Child(Kind.t2)

data class AboutChild(@Json(name = "data") val data: AboutData) : Child(Kind.t5)

data class MoreChild(@Json(name = "data") val data: MoreData) : Child(Kind.more)

/**
 * Only id, name, title, author and subreddit have no default value.
 */
data class PostData(
    val id: String,
    val name: String,
    val title: String,
    val author: String,
    val subreddit: String,
    val score: Int = 0,
    val created: Long = 0,
    @Json(name = "num_comments") val numComments: Int = 0,
    val selftext: String = "",
    val url: String = "",
    val permalink: String = "",
    @Edited val edited: Long? = null
)

/**
 * replies holds another Listing, so a comment tree is read recursively; a comment with no replies
 * gets null.
 */
data class CommentData(
    val id: String,
    val name: String,
    val author: String,
    val body: String,
    val score: Int = 0,
    val created: Long = 0,
    @Json(name = "parent_id") val parentId: String = "",
    @Json(name = "link_id") val linkId: String = "",
    val depth: Int? = null,
    @Replies val replies: Listing? = null,
    @Edited val edited: Long? = null
)

data class AboutUserData(
    val id: String,
    val name: String,
    val created: Long = 0,
    @Json(name = "link_karma") val linkKarma: Int = 0,
    @Json(name = "comment_karma") val commentKarma: Int = 0
)

data class AboutData(
    val id: String,
    @Json(name = "display_name") val displayName: String,
    val title: String = "",
    @Json(name = "public_description") val publicDescription: String = "",
    val subscribers: Int = 0
)

/**
 * parentId is read from a key of the same name, and children is a list of id strings.
 */
data class MoreData(
    val count: Int,
    val name: String,
    val id: String,
    val depth: Int?,
    val parentId: String,
    val children: List<String>
)

/** A page of things: Reddit's "Listing". */
data class Listing(@Json(name = "data") val data: ListingData)

/**
 * after is null by default, as when a page gives no cursor.
 */
data class ListingData(
    @Json(name = "children") val children: List<Child>,
    @Json(name = "after") val after: String? = null
)
