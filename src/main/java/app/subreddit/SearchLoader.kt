/*
 * Builds the flow that a community search emits from an integer selector and an untyped input
 * value, casting that value to the shape the chosen branch expects.
 */
package app.subreddit

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.model.ListOptions
import app.model.SearchParams
import app.paging.FilteredPagingFlow
import app.repository.CommunitySearchSourceFactory
import app.search.ui.ParamsMappedFlow
import com.galravan.unreddit.ui.subreddit.SubredditSearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Selector 0 forwards the view model's results, any other value runs the paged community search.
suspend fun searchLoader(selector: Int, model: SubredditSearchViewModel, collector: FlowCollector<Any?>, value: Any?) {
  when (selector) {
    0 -> {
      // A value that is not SearchParams fails here with a ClassCastException.
      val params = value as SearchParams
      return collector.emitAll(ParamsMappedFlow(model.searchResults, params, 1))
    }

    else -> {
      // A non-zero selector needs a Pair of SearchParams and ListOptions, and any other shape
      // throws a ClassCastException.
      val pair = value as Pair<*, *>
      val params = pair.first as SearchParams
      val options = pair.second as ListOptions

      val query = params.query
      // The query is read once, so later changes to it do not reach this pager.
      val inputQuery = model.query.value
      val repository = model.repository
      val filtering = params.filtering
      // Pages are loaded 25 items at a time, and the same size is passed to the source factory.
      val pagingFlow =
        Pager(PagingConfig(25), pagingSourceFactory = CommunitySearchSourceFactory(query, filtering, inputQuery, repository, 25))
          .flow

      // emitAll suspends until the filtered paging flow completes or the caller is cancelled.
      return collector.emitAll(FilteredPagingFlow(pagingFlow, model, options, 1))
    }
  }
}
