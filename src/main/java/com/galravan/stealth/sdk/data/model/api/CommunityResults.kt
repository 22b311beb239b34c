/*
 * A page of community search results with an optional after cursor. Its search type is fixed to
 * SearchType.community.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.SearchType
import app.model.Cursor

@JsonClass(generateAdapter = true)
data class CommunityResults(
    @Json(name = "results") val results: List<CommunityInfo>,
    @Json(name = "after") val after: Cursor?,
): SearchResults(SearchType.community)
