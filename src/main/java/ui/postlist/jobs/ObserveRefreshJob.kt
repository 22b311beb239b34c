/*
 * Collects refresh updates into a fragment-bound collector built with 4.
 */
package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment

internal suspend fun PostListFragment.observeRefresh() {
    viewModel.refresh.collect(PostListFlowCollector(this, 4))
}
