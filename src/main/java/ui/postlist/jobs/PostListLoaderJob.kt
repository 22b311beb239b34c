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
    channel: FlowCollector<Any?>,
    inputData: PostQuery
) {
    // Forwards every value of the query flow; returns only when that flow completes.
    channel.emitAll(QueryFlow(interactors, 3, inputData))
}

internal suspend fun PostListViewModel.loadPostListFromPlaceholder(
    channel: FlowCollector<Any?>,
    placeholder: Pair<PostQuery, PostListSettings>
) {
    val value = placeholder.first
    val settings = placeholder.second
    // Pages of 25 items built from the query and its filtering
    val pagingData = Pager(PagingConfig(25), pagingSourceFactory = PostSourceFactory(value.query, value.filtering, repository, 25, 6)).flow
    // Suspends until the paged flow completes, forwarding every value to channel.
    channel.emitAll(PostListFlow(pagingData, this, settings, 0))
}
