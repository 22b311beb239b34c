package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PostListFragment.observeFilter() {
    // collectLatest cancels a running submit when a newer filter arrives.
    viewModel.filter.collectLatest { submitFeedItem(it) }
}
