package app.search.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands the search's messages to the users page while it is started. */
class SearchFragmentObserver(private val fragment: SearchFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.searchEvents.collect(SearchEventCollector(fragment))
    }
}
