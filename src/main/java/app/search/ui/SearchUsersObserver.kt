package app.search.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands the search's messages to the users page while it is started. */
class SearchUsersObserver(private val fragment: SearchUsersFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Unlike the communities page, no flowWithLifecycle here. Collection stops only when the
        // scope it runs in does.
        fragment.viewModel.searchEvents.collect(SearchEventCollector(fragment))
    }
}
