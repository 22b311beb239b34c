package app.subreddit

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.galravan.unreddit.ui.subreddit.SubredditFragment
import kotlinx.coroutines.flow.FlowCollector

/** Hands each load state of [adapter] to [collector], for as long as the adapter lives. */
suspend fun collectAdapter(adapter: PagingDataAdapter<*, *>, collector: FlowCollector<CombinedLoadStates>) {
    adapter.loadStateFlow.collect(collector)
}

/**
 * Hands the community list's load states (kind 3) to its loading state: loading while the first page loads, the
 * error with a retry when it failed; a finished load ends the pull refresh.
 */
class FeedItemCollector(private val fragment: SubredditFragment, private val kind: Int) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // After the view is destroyed _binding is null and the state is dropped.
        val content = fragment._binding?.subredditContent ?: return
        val state = content.loadingState ?: return
        val refresh = value.refresh
        state.progress.visibility = if (refresh is LoadState.Loading) View.VISIBLE else View.GONE
        state.error.visibility = if (refresh is LoadState.Error) View.VISIBLE else View.GONE
        // Null for any state but Error, which clears the old message.
        state.errorText.text = (refresh as? LoadState.Error)?.error?.message
        // Both NotLoading and Error end the pull-refresh spinner.
        if (refresh !is LoadState.Loading) content.pullRefresh.isRefreshing = false
    }
}
