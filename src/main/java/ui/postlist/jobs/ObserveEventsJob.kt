/*
 * Collects view-model events into a fragment-bound collector built with 5.
 */
package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment

internal suspend fun PostListFragment.observeEvents() {
    viewModel.events.collect(PostListFlowCollector(this, 5))
}
