// Stand-in for androidx.paging:paging-runtime (not served): a RecyclerView adapter over the pages of a PagingData,
// presented through paging-common's PagingDataPresenter on the main thread.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        // Every event rebinds all rows, ignoring the diff callback; androidx notifies changed
        // items only.
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = notifyDataSetChanged()
    }

    /** Shows the pages of [pagingData]; suspends until another PagingData replaces it. */
    suspend fun submitData(pagingData: PagingData<T>) = presenter.collectFrom(pagingData)

    /** The item at [position], telling the presenter it is shown so that the next page loads in time. */
    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size

    /** The load states of the pages shown, from the first PagingData on. */
    val loadStateFlow: kotlinx.coroutines.flow.Flow<CombinedLoadStates> = presenter.loadStateFlow.filterNotNull()

    /** Loads again the pages whose load failed. */
    fun retry() = presenter.retry()

    /** Loads the pages again from a new paging source. */
    fun refresh() = presenter.refresh()
}
