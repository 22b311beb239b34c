/*
 * Pairs a Service with an AfterKey; JSON must supply both, and neither may be null.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.AfterKey

@JsonClass(generateAdapter = true)
data class After(
    @Json(name = "service") val service: Service,
    @Json(name = "key") val key: AfterKey
)
