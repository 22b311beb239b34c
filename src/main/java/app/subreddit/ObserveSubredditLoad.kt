/*
 * Feeds each value of the view model's info flow to a SubredditCollector.
 */
package app.subreddit

import com.galravan.unreddit.ui.subreddit.SubredditFragment

suspend fun observeSubredditLoad(fragment: SubredditFragment) {
  fragment.viewModel.info.collect(SubredditCollector(fragment, 5))
}
