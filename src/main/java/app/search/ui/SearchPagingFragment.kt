package app.search.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galravan.unreddit.R
import com.galravan.unreddit.ui.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import util.launchRepeat

/** A page of the search screen: the list of one kind of result, filled from the search's view model. */
abstract class SearchPagingFragment<A : PagingDataAdapter<T, *>, T : Any> : Fragment(R.layout.fragment_search_results) {
    abstract val viewModel: SearchViewModel

    /** A new adapter at each read: read once, when the view is made. */
    abstract val binding: PagingDataAdapter<*, *>

    /** The pages of results this page shows. */
    abstract val siteSidebar: StateFlow<*>

    lateinit var adapter: A

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = binding as A
        view.requireViewById<RecyclerView>(R.id.list_content).adapter = adapter
        bindViewModel()
    }

    /** Shows each new set of results while the view is started. */
    @Suppress("UNCHECKED_CAST")
    open fun bindViewModel() {
        launchRepeat(Lifecycle.State.STARTED) { (siteSidebar as StateFlow<PagingData<T>>).collectLatest { adapter.submitData(it) } }
    }
}

/** A search page whose results are the view model's [siteHeader]. */
abstract class SearchTabFragment<A : PagingDataAdapter<T, *>, T : Any> : SearchPagingFragment<A, T>() {
    abstract val siteHeader: StateFlow<*>

    override val siteSidebar: StateFlow<*> get() = siteHeader
}

/** Shows the search's messages on a search page. */
class SearchEventCollector(private val fragment: Fragment) : FlowCollector<String> {
    override suspend fun emit(value: String) = Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
}
