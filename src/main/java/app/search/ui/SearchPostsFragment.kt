package app.search.ui

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.paging.PagingDataAdapter
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.unreddit.R
import com.galravan.unreddit.ui.postlist.PostListAdapter
import com.galravan.unreddit.ui.postlist.postRows
import com.galravan.unreddit.ui.search.SearchViewModel
import kotlinx.coroutines.flow.StateFlow

/** The posts found (SearchPageLoader case 1), in the home feed's post rows; a row opens its post. */
class SearchPostsFragment : SearchPagingFragment<PostListAdapter, Feedable>() {
    // shared with the other search pages through the search navigation graph
    override val viewModel: SearchViewModel by hiltNavGraphViewModels(R.id.search)

    /**
     * postRows() runs at each read, so every view gets its own adapter.
     */
    override val newAdapter: PagingDataAdapter<*, *> get() = postRows()

    /**
     * Posts come from the shared view model's postResults.
     */
    override val results: StateFlow<*> get() = viewModel.postResults
}
