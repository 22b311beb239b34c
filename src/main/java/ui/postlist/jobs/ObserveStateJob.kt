/*
 * Collects view-model state into a fragment-bound collector built with 3.
 */
package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment

internal suspend fun PostListFragment.observeState() {
    viewModel.state.collect(PostListFlowCollector(this, 3))
}
