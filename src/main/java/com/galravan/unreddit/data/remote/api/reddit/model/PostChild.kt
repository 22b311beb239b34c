/*
 * Wraps PostData under the JSON key "data" as a Child of kind t3.
 */
package com.galravan.unreddit.data.remote.api.reddit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
data class PostChild(
    @Json(name = "data")
    val data: PostData
) : Child(Kind.t3)
