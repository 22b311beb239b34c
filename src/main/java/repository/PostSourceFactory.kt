package repository

import app.data.FeedService
import app.data.Filtering
import app.paging.FeedPagingSource

/** Makes the home feed's paging source for [query]'s feeds; a new one on each refresh. */
class PostSourceFactory(
    private val query: List<FeedService>,
    private val filtering: Filtering,
    private val repository: StealthRepository,
    private val pageSize: Int,
    private val kind: Int,
) : () -> FeedPagingSource {
    /**
     * A new source is made on each call, because Paging needs a new PagingSource after every
     * invalidation.
     */
    override fun invoke() = FeedPagingSource(repository, query, filtering)
}

/** Makes the search's paging source; [kind] 3 searches communities, 4 posts and comments, 5 users. */
class SearchPagingSourceFactory(
    private val query: app.data.Query,
    private val filtering: Filtering,
    private val repository: StealthRepository,
    private val pageSize: Int,
    private val kind: Int,
) : () -> app.paging.SearchPagingSource {
    /**
     * kind - 3 maps 3, 4 and 5 to 0, 1 and 2. For example, kind 5 (users) gives 2.
     */
    override fun invoke() =
        app.paging.SearchPagingSource(repository, query.service, query.text, query.community, kind - 3, filtering)
}
