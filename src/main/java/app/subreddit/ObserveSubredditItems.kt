/*
 * Feeds each value of the view model's items flow to a SubredditCollector.
 */
package app.subreddit

import com.galravan.unreddit.ui.subreddit.SubredditFragment

suspend fun observeSubredditItems(fragment: SubredditFragment) {
  fragment.viewModel.items.collect(SubredditCollector(fragment, 6))
}
