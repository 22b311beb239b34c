package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListViewModel
import androidx.paging.Pager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import model.PostListSettings
import model.PostQuery
import androidx.paging.PagingConfig
import repository.PostSourceFactory
import viewmodel.QueryFlow

internal suspend fun PostListViewModel.loadPostList(
    collector: FlowCollector<Any?>,
    query: PostQuery
) {
    // Forwards every value of the query flow; returns only when that flow completes.
    collector.emitAll(QueryFlow(pages, 3, query))
}

internal suspend fun PostListViewModel.loadFeedPages(
    collector: FlowCollector<Any?>,
    queryAndSettings: Pair<PostQuery, PostListSettings>
) {
    val query = queryAndSettings.first
    val settings = queryAndSettings.second
    // Pages of 25 items built from the query and its filtering
    val pagingData = Pager(PagingConfig(25), pagingSourceFactory = PostSourceFactory(query.query, query.filtering, repository, 25, 6)).flow
    // Suspends until the paged flow completes, forwarding every value to collector.
    collector.emitAll(PostListFlow(pagingData, this, settings, 0))
}
