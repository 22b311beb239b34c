/*
 * Builds a result flow from each input and forwards everything it emits to the given collector.
 * Case 0 wraps the view model's content flow with a SearchQuery. Every other case expects a Pair
 * of SearchQuery and ContentPreferences, builds a Pager over a SearchPagingSourceFactory, and
 * wraps its flow together with the preferences and view model. The latest collector and input stay
 * in fields.
 */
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
    private var collector: FlowCollector<Any?>? = null
    var data: Any? = null

    /**
     * This suspends until the built flow completes, because emitAll collects it fully. The input's
     * runtime type must match caseIndex, or a cast throws ClassCastException.
     */
    suspend fun createAndRun(collector: FlowCollector<Any?>, value: Any?) {
        this.collector = collector
        data = value

        // Any caseIndex other than 0, 1 or 2 takes the else branch, so for example 7 behaves like
        // 3.
        when (caseIndex) {
            0 -> {
                val query = data as SearchQuery
                collector.emitAll(QueryResultFlow(viewModel.contentFlow, query, 0))
            }
            1 -> {
                val pair = data as Pair<*, *>
                // If either element of the pair has the wrong type, the cast throws before any
                // Pager is built.
                val (query, preferences) = pair.first as SearchQuery to pair.second as ContentPreferences
                // Page size 25 goes to both PagingConfig and the source factory. Across the paging cases
                // only the factory's last argument changes: 4, 3 or 5.
                val paginationFlow = Pager(
                    PagingConfig(25), pagingSourceFactory =
                    SearchPagingSourceFactory(query.query, query.filtering, viewModel.repository, 25, 4),
                )
                    .flow
                // Unlike the later cases, there is no flowOn here, so the paging flow runs in the
                // caller's context. The constructor also takes the preferences before the view
                // model.
                collector.emitAll(PagingResultFlow(paginationFlow, preferences, viewModel))
            }
            2 -> {
                val pair = data as Pair<*, *>
                val (query, preferences) = pair.first as SearchQuery to pair.second as ContentPreferences
                val paginationFlow = Pager(
                    PagingConfig(25), pagingSourceFactory =
                    SearchPagingSourceFactory(query.query, query.filtering, viewModel.repository, 25, 3),
                )
                    .flow
                // flowOn moves the upstream paging work onto viewModel.dispatcher, while emissions
                // still reach the collector in the caller's context.
                collector.emitAll(PagingResultFlow(paginationFlow, viewModel, preferences, 1).flowOn(viewModel.dispatcher))
            }
            else -> {
                val pair = data as Pair<*, *>
                val (query, preferences) = pair.first as SearchQuery to pair.second as ContentPreferences

                val paginationFlow = Pager(
                    PagingConfig(25), pagingSourceFactory =
                    SearchPagingSourceFactory(query.query, query.filtering, viewModel.repository, 25, 5),
                )
                    .flow
                collector.emitAll(PagingResultFlow(paginationFlow, viewModel, preferences, 2).flowOn(viewModel.dispatcher))
            }
        }
    }
}
