/*
 * Collects loading updates into a fragment-bound collector built with 2.
 */
package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment

internal suspend fun PostListFragment.observeLoading() {
    viewModel.loading.collect(PostListFlowCollector(this, 2))
}
