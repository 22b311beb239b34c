/*
 * Sends each searchResults emission of the view model to a fragment-bound SearchCollector.
 */
package app.subreddit

import com.galravan.unreddit.ui.subreddit.SubredditSearchFragment

suspend fun observeSearchResults(fragment: SubredditSearchFragment) {
  fragment.viewModel.searchResults.collect(SearchCollector(fragment, 0))
}
