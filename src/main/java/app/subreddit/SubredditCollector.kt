/*
 * Routes each value from a community screen's flows to its views, choosing by kind. For kind 5, a
 * success result fills the header and the about drawer, and an error result shows its message in a
 * short toast. Any other kind casts the value to paged feed items and submits it to the post list
 * adapter.
 */
package app.subreddit

import android.widget.Toast
import androidx.paging.PagingData
import app.result.ErrorResult
import app.result.SuccessResult
import com.galravan.stealth.sdk.data.model.api.CommunityInfo
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.unreddit.ui.subreddit.SubredditFragment
import kotlinx.coroutines.flow.FlowCollector
import model.SubredditData

/** Hands the community screen's flows to its views: kind 5 the info to the header and the about drawer, 6 the pages of posts to the list. */
class SubredditCollector(private val fragment: SubredditFragment, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> when (value) {
                is SuccessResult -> {
                    // A null binding ends this emit without touching any view.
                    val binding = fragment._binding ?: return
                    val subreddit = SubredditData(value.data as CommunityInfo)
                    binding.subredditAbout.setSubreddit(subreddit)
                    binding.subredditContent.mSubreddit = subreddit
                    // Marks every binding expression dirty so the new mSubreddit is read on the
                    // next pass.
                    binding.subredditContent.invalidateAll()
                }
                is ErrorResult -> Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_SHORT).show()
            }
            else -> fragment.feedItemListAdapter.submitData(value as PagingData<Feedable>)
        }
    }
}
