package com.galravan.unreddit.data.model.backup

import com.galravan.unreddit.data.model.Subscription

/**
 * One profile of a backup with its subscriptions, saved posts and saved comments.
 */
data class Profile(
    val name: String,
    val subscriptions: List<Subscription>,
    val posts: List<Post>,
    val comments: List<Comment>
)
