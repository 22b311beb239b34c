/*
 * Collects view-model posts into a fragment-bound collector built with 0.
 */
package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment

internal suspend fun PostListFragment.observePosts() {
    viewModel.posts.collect(PostListFlowCollector(this, 0))
}
