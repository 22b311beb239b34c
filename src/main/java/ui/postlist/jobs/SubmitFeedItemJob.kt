package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment
import app.paging.l3_2

internal suspend fun PostListFragment.submitFeedItem(
    feedItemFilter: l3_2
) {
    // Runs in the caller's coroutine and returns when the adapter call returns.
    feedItemListAdapter.z(feedItemFilter)
}
