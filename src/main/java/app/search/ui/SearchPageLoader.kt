package app.search.ui

import com.galravan.unreddit.ui.search.SearchViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import model.ContentPreferences
import model.SearchQuery
import kotlinx.coroutines.flow.flowOn
import repository.SearchPagingSourceFactory

/**
 * Turns each search input into the flow of results that is emitted next;
 * [caseIndex] picks which kind of result flow is built.
 */
class SearchPageLoader(private val viewModel: SearchViewModel, private val caseIndex: Int) {
    private var flow: FlowCollector<Any?>? = null
    var data: Any? = null

    /**
     * The collector and input are stored before branching. Case 0 needs a SearchQuery; every other
     * case needs a Pair of SearchQuery and ContentPreferences, or the cast throws
     * ClassCastException.
     */
    suspend fun createAndRun(scope: FlowCollector<Any?>, value: Any?) {
        flow = scope
        data = value

        when (caseIndex) {
            0 -> {
                val subreddit = data as SearchQuery
                scope.emitAll(QueryResultFlow(viewModel.contentFlow, subreddit, 0))
            }
            1 -> {
                val data = data as Pair<*, *>
                // Both halves are cast at once, so a pair in the wrong order fails here.
                val (subreddit, sort) = data.first as SearchQuery to data.second as ContentPreferences
                // Page size 25 goes to both PagingConfig and the source factory. Across the paging cases
                // only the factory's last argument changes: 4, 3 or 5.
                val paginationFlow = Pager(
                    PagingConfig(25), pagingSourceFactory =
                    SearchPagingSourceFactory(subreddit.query, subreddit.filtering, viewModel.repository, 25, 4),
                )
                    .flow
                scope.emitAll(PagingResultFlow(paginationFlow, sort, viewModel))
            }
            2 -> {
                val data = data as Pair<*, *>
                val (subreddit, sort) = data.first as SearchQuery to data.second as ContentPreferences
                val paginationFlow = Pager(
                    PagingConfig(25), pagingSourceFactory =
                    SearchPagingSourceFactory(subreddit.query, subreddit.filtering, viewModel.repository, 25, 3),
                )
                    .flow
                // Unlike case 1, this case and the next wrap the result flow with the view model's
                // dispatcher.
                scope.emitAll(PagingResultFlow(paginationFlow, viewModel, sort, 1).flowOn(viewModel.dispatcher))
            }
            else -> {
                val data = data as Pair<*, *>
                val (subreddit, sort) = data.first as SearchQuery to data.second as ContentPreferences

                val paginationFlow = Pager(
                    PagingConfig(25), pagingSourceFactory =
                    SearchPagingSourceFactory(subreddit.query, subreddit.filtering, viewModel.repository, 25, 5),
                )
                    .flow
                scope.emitAll(PagingResultFlow(paginationFlow, viewModel, sort, 2).flowOn(viewModel.dispatcher))
            }
        }
    }
}
