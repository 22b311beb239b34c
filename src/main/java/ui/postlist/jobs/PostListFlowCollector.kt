/*
 * Connects the post list's flows and paging load states to its views. One collector class, with an
 * int kind choosing the flow it serves, writes texts and visibilities or triggers adapter actions.
 * PostListAction pushes the adapter's load states into the view model.
 */
package ui.postlist.jobs

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.galravan.unreddit.R
import com.galravan.unreddit.ui.postlist.PostListFragment
import kotlinx.coroutines.flow.FlowCollector
import model.PostQuery

/**
 * Hands the post list's flows to its views: 0 the feed (no subscriptions), 1 a failed first page, 2 loading,
 * 3 the load states (the empty text), 4 a refresh, 5 a one-time message.
 */
class PostListFlowCollector(private val fragment: PostListFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values that arrive while the fragment has no view are dropped.
        val view = fragment.view ?: return
        when (kind) {
            0 -> view.requireViewById<TextView>(R.id.text_empty).setText(
                if ((value as PostQuery).query.isEmpty()) R.string.post_list_no_subscriptions else R.string.post_list_empty
            )
            1 -> view.requireViewById<TextView>(R.id.text_error).apply {
                text = value as String
                // An empty message hides the error text.
                visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            }
            2 -> view.requireViewById<View>(R.id.progress_loading).visibility = if (value == true) View.VISIBLE else View.GONE
            // Only a settled refresh decides whether the empty text shows; a null value, or a
            // refresh still loading or failed, leaves it as it is.
            3 -> if ((value as CombinedLoadStates?)?.refresh is LoadState.NotLoading) {
                view.requireViewById<View>(R.id.text_empty).visibility =
                    if (fragment.feedItemListAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
            4 -> fragment.feedItemListAdapter.refresh()
            5 -> Toast.makeText(fragment.requireContext(), value as String, Toast.LENGTH_SHORT).show()
        }
    }
}

/** Hands the adapter's load states to the view model (5). */
class PostListAction(private val fragment: PostListFragment, private val kind: Int) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(states: CombinedLoadStates) {
        fragment.viewModel.state.value = states
    }
}
