/*
 * Passes the fragment's feed adapter and a FeedItemCollector to collectAdapter.
 */
package app.subreddit

import com.galravan.unreddit.ui.subreddit.SubredditFragment

suspend fun collectFeedItems(fragment: SubredditFragment) {
  collectAdapter(fragment.feedItemListAdapter, FeedItemCollector(fragment, 3))
}
