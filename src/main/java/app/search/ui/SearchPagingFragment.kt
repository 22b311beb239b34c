package app.search.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import app.ui.actions.ContentFragment
import com.galravan.unreddit.R
import com.galravan.unreddit.ui.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

/**
 * A page of the search screen: the list of one kind of result, filled from the search's view model, with a retry
 * bar when the results can't be loaded.
 */
abstract class SearchPagingFragment<A : PagingDataAdapter<T, *>, T : Any> : ContentFragment(R.layout.fragment_search_results) {
    abstract val viewModel: SearchViewModel

    /** A new adapter at each read: read once, when the view is made. */
    abstract val newAdapter: PagingDataAdapter<*, *>

    /** The pages of results this page shows. */
    abstract val results: StateFlow<*>

    /**
     * Reading it before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var pageAdapter: A

    override fun getAdapter(): A = pageAdapter

    @Suppress("UNCHECKED_CAST")
    override val items: Flow<PagingData<*>> get() = results as Flow<PagingData<*>>

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first so getAdapter() already returns it during super.onViewCreated. The cast
        // to A is unchecked.
        pageAdapter = newAdapter as A
        super.onViewCreated(view, savedInstanceState)
        // Runs after the superclass has set up the view, so jobs started here can use it.
        bindViewModel()
    }

    /** Starts the page's other jobs, with its view. */
    open fun bindViewModel() {}
}

/** A search page whose results are its [tabResults]. */
abstract class SearchTabFragment<A : PagingDataAdapter<T, *>, T : Any> : SearchPagingFragment<A, T>() {
    abstract val tabResults: StateFlow<*>

    override val results: StateFlow<*> get() = tabResults
}

/** Shows the search's messages on a search page. */
class SearchEventCollector(private val fragment: Fragment) : FlowCollector<String> {
    /**
     * requireContext throws if a message arrives while the fragment is detached.
     */
    override suspend fun emit(value: String) = Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
}
