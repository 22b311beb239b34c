package ui.postlist.jobs

import com.galravan.unreddit.ui.postlist.PostListFragment

internal suspend fun PostListFragment.collectAdapter() {
    // Passes index 5 to PostListAction, the same number the events job uses.
    ib.c_2.s1(feedItemListAdapter, PostListAction(this, 5))
}
