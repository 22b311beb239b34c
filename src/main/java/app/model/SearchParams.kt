package app.model

import app.data.Filtering
import app.data.Query

/** A search: what and where ([query]), and how its results are sorted ([filtering]). */
data class SearchParams(val query: Query, val filtering: Filtering = Filtering())

/** How listed items are shown: NSFW posts and communities are left out unless [showNsfw]. */
data class ListOptions(val showNsfw: Boolean = false)
