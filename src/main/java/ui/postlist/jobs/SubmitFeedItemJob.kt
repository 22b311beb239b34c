/*
 * Passes a page snapshot to the feed adapter, whose submitData suspends until newer data replaces
 * it.
 */
package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment
import androidx.paging.PagingData
import com.galravan.stealth.sdk.data.model.api.Feedable

internal suspend fun PostListFragment.submitFeedItem(
    pages: PagingData<Feedable>
) {
    feedItemListAdapter.submitData(pages)
}
