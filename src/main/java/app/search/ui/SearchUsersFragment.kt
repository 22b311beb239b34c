/*
 * Shows user search results through the tab base, which reads the view model's userResults. It
 * builds a ResultListAdapter that receives this fragment as both of its arguments. After the base
 * binding, it passes a SearchUsersObserver to launchRepeat at STARTED.
 */
package app.search.ui

import adapter.ResultListAdapter
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import com.galravan.unreddit.R
import com.galravan.unreddit.ui.search.SearchViewModel
import entity.ResultItem
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.StateFlow
import util.launchRepeat

class SearchUsersFragment : SearchTabFragment<ResultListAdapter, ResultItem>() {
    companion object {
        const val DEFAULT_SORT = 0
    }

    // shared with the other search pages through the search navigation graph
    val searchViewModel: SearchViewModel by hiltNavGraphViewModels(R.id.search)
    override val viewModel: SearchViewModel
        get() = searchViewModel

    /**
     * This getter builds a new adapter on each read.
     */
    override val newAdapter: PagingDataAdapter<*, *> get() = ResultListAdapter(this, this)

    override fun bindViewModel() {
        super.bindViewModel()

        launchRepeat(Lifecycle.State.STARTED, SearchUsersObserver(this, null))
    }

    override val tabResults: StateFlow<*> get() = viewModel.userResults
}
