/*
 * Error payload whose code and message are both non-null and must be present when decoding.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
)
