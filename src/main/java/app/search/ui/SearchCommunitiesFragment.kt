/*
 * Shows community search results. It gives its paging base a fresh SubredditListAdapter and the
 * view model's subredditResults. After the base binding runs, it starts a
 * SearchCommunitiesObserver on the view's lifecycle scope.
 */
package app.search.ui

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import callback.FragmentCallback
import com.galravan.unreddit.R
import com.galravan.unreddit.ui.search.SearchViewModel
import kotlinx.coroutines.launch
import model.SubredditData
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.StateFlow

class SearchCommunitiesFragment : SearchPagingFragment<SubredditListAdapter, SubredditData>() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    // shared with the other search pages through the search navigation graph
    val searchViewModel: SearchViewModel by hiltNavGraphViewModels(R.id.search)
    override val viewModel: SearchViewModel
        get() = searchViewModel

    /**
     * This is a getter, so each read builds a new adapter instance rather than returning a cached
     * one.
     */
    override val newAdapter: PagingDataAdapter<*, *> get() = SubredditListAdapter(FragmentCallback(17, this))

    override fun bindViewModel() {
        super.bindViewModel()

        // Launching on the view lifecycle scope cancels the collection when the view is destroyed,
        // even if the fragment itself survives.
        viewLifecycleOwner.lifecycleScope.launch(block = SearchCommunitiesObserver(this))
    }

    override val results: StateFlow<*> get() = viewModel.subredditResults
}
