/*
 * Holds one page of user search results as a list of UserInfo plus a nullable Cursor, and is
 * tagged SearchType.user through SearchResults.
 */
package com.galravan.stealth.sdk.data.model.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Cursor
import app.model.SearchType

@JsonClass(generateAdapter = true)
data class UserResults(
  @Json(name = "results")
  val results: List<UserInfo>,
  @Json(name = "after")
  val after: Cursor?
) : SearchResults(SearchType.user)
