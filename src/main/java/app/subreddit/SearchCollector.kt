package app.subreddit

import androidx.paging.PagingData
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.unreddit.ui.subreddit.SubredditSearchFragment
import kotlinx.coroutines.flow.FlowCollector

/** Hands the community search's flows to its views: kind 1 the query to the search field, 0 the pages of posts found to the list. */
class SearchCollector(private val fragment: SubredditSearchFragment, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // setText only when the text differs. Writing the same text would reset the cursor and
            // re-fire text watchers.
            1 -> fragment.searchInput?.let { input -> if (input.text.toString() != value) input.setText(value as String) }
            else -> fragment.adapter.submitData(value as PagingData<Feedable>)
        }
    }
}
