/*
 * Handles adapter load states, cancelling the prior handler whenever a newer state arrives.
 */
package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PostListFragment.collectAdapter() {
    feedItemListAdapter.loadStateFlow.collectLatest(PostListAction(this, 5))
}
