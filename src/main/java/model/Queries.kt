package model

import app.data.FeedService
import app.data.Filtering

/** The search of the search screen. */
typealias SearchQuery = app.model.SearchParams

/** How the search screen's results are shown. */
typealias ContentPreferences = app.model.ListOptions

/** How the post list's posts are shown. */
typealias PostListSettings = app.model.ListOptions

/** The post list's feed: the communities of each service ([query]) and their sorting. */
data class PostQuery(val query: List<FeedService>, val filtering: Filtering = Filtering())
