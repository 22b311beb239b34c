package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Returns only when feedPages completes or the calling coroutine is cancelled.
 */
internal suspend fun PostListFragment.observeFeedPages() {
    // collectLatest cancels a running submit when newer pages arrive.
    viewModel.feedPages.collectLatest { submitFeedItem(it) }
}
