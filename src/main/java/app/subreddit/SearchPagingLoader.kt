/*
 * Builds the flow that a subreddit search emits from an integer selector and an untyped value,
 * casting the value to the inputs of the chosen branch.
 */
package app.subreddit

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.model.ListOptions
import app.model.SearchParams
import app.paging.FilteredPagingFlow
import app.repository.SearchSourceFactory
import app.search.ui.ParamsMappedFlow
import com.galravan.unreddit.ui.subreddit.SubredditViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Selector 0 forwards the view model's pages, any other value runs the paged search.
suspend fun searchPagingLoader(selector: Int, model: SubredditViewModel, collector: FlowCollector<Any?>, value: Any?) {
  when (selector) {
    0 -> {
      val params = value as SearchParams
      return collector.emitAll(ParamsMappedFlow(model.pages, params, 2))
    }
    else -> {
      return run {
        // A non-zero selector needs a Pair of SearchParams and ListOptions, and any other shape
        // throws a ClassCastException.
        val pair = value as Pair<*, *>
        val params = pair.first as SearchParams
        val options = pair.second as ListOptions

        val query = params.query
        val repository = model.repository
        val filtering = params.filtering
        // Unlike the community search, no live query is read here, so the query and filtering come
        // only from params.
        val pagingFlow =
          Pager(PagingConfig(25), pagingSourceFactory = SearchSourceFactory(query, filtering, repository, 25, 0))
            .flow

        // This return exits the whole function, so run only scopes the locals.
        return collector.emitAll(FilteredPagingFlow(pagingFlow, model, options, 2))
      }
    }
  }
}
