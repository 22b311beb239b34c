package app.search.ui

import com.galravan.unreddit.ui.search.SearchViewModel
import f.u0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import model.ContentPreferences
import model.SearchQuery
import ng.e_2
import r1.i2_2
import r1.j3_2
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
                scope.emitAll(QueryResultFlow(i2_2(viewModel.contentFlow, 1, 2), subreddit, 0))
            }
            1 -> {
                val data = data as Pair<*, *>
                // Both halves are cast at once, so a pair in the wrong order fails here.
                val (subreddit, sort) = data.first as SearchQuery to data.second as ContentPreferences
                // Page size 25 goes to both j3_2 and the source factory. Across the paging cases
                // only the factory's last argument changes: 4, 3 or 5.
                val paginationFlow = u0_2(
                    j3_2(25),
                    SearchPagingSourceFactory(subreddit.query, subreddit.filtering, viewModel.repository, 25, 4),
                )
                    .y
                scope.emitAll(PagingResultFlow(paginationFlow, sort, viewModel))
            }
            2 -> {
                val data = data as Pair<*, *>
                val (subreddit, sort) = data.first as SearchQuery to data.second as ContentPreferences
                val paginationFlow = u0_2(
                    j3_2(25),
                    SearchPagingSourceFactory(subreddit.query, subreddit.filtering, viewModel.repository, 25, 3),
                )
                    .y
                // Unlike case 1, this case and the next wrap the result flow with the view model's
                // dispatcher.
                scope.emitAll(e_2.a0(PagingResultFlow(paginationFlow, viewModel, sort, 1), viewModel.dispatcher))
            }
            else -> {
                val data = data as Pair<*, *>
                val (subreddit, sort) = data.first as SearchQuery to data.second as ContentPreferences

                val paginationFlow = u0_2(
                    j3_2(25),
                    SearchPagingSourceFactory(subreddit.query, subreddit.filtering, viewModel.repository, 25, 5),
                )
                    .y
                scope.emitAll(e_2.a0(PagingResultFlow(paginationFlow, viewModel, sort, 2), viewModel.dispatcher))
            }
        }
    }
}
