/*
 * Forwards every value of the view model's query to a SearchCollector.
 */
package app.subreddit

import com.galravan.unreddit.ui.subreddit.SubredditSearchFragment

suspend fun observeSearchQuery(fragment: SubredditSearchFragment) {
  fragment.viewModel.query.collect(SearchCollector(fragment, 1))
}
