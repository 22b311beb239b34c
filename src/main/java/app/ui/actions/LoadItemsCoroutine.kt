/*
 * Collects the fragment's page flow and submits each PagingData to the list adapter. collectLatest
 * cancels a submit that is still running when a newer PagingData arrives, so the list ends up
 * following only the newest one.
 */
package app.ui.actions

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/** Shows each new set of the screen's pages in its list. */
class LoadItemsCoroutine(private val target: ContentFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(scope: CoroutineScope) =
        target.items.collectLatest { (target.adapter as PagingDataAdapter<Any, *>).submitData(it as PagingData<Any>) }
}
