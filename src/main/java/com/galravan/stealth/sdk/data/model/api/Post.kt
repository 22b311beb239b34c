/*
 * Holds a post together with its replies, read from the JSON keys post and replies.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Post(
    @Json(name = "post") val post: Feedable,
    @Json(name = "replies") val replies: Feed
)
