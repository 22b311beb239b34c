package app.repository

import app.data.Filtering
import app.data.Query
import app.paging.SearchPagingSource
import repository.StealthRepository

/** Makes the paging source of a search for posts inside [query]'s community. */
class SearchSourceFactory(
    private val query: Query,
    private val filtering: Filtering,
    private val repository: StealthRepository,
    private val pageSize: Int,
    private val kind: Int,
) : () -> SearchPagingSource {
    /**
     * Each call returns a new source, because a paging source can't be reused once invalidated.
     */
    override fun invoke() = SearchPagingSource(repository, query.service, query.text, query.community, 1, filtering)
}

/** Makes the paging source of a search for the typed [inputQuery] among the posts of [query]'s community. */
class CommunitySearchSourceFactory(
    private val query: Query,
    private val filtering: Filtering,
    private val inputQuery: String,
    private val repository: StealthRepository,
    private val pageSize: Int,
) : () -> SearchPagingSource {
    /**
     * Searches the typed inputQuery, not query.text. The community still comes from query.
     */
    override fun invoke() = SearchPagingSource(repository, query.service, inputQuery, query.community, 1, filtering)
}
