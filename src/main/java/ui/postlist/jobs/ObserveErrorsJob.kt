/*
 * Collects view-model errors into a fragment-bound collector built with 1.
 */
package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment

internal suspend fun PostListFragment.observeErrors() {
    viewModel.errors.collect(PostListFlowCollector(this, 1))
}
