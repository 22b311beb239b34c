/*
 * Collects the shared view model's searchEvents into a SearchEventCollector. Collection happens
 * only while the fragment's view lifecycle is at least STARTED, stopping below it and restarting
 * upstream when STARTED is reached again.
 */
package app.search.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope

class SearchCommunitiesObserver(private val fragment: SearchCommunitiesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.searchViewModel
        viewModel.searchEvents.flowWithLifecycle(
            fragment.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED,
        ).collect(SearchEventCollector(fragment))
    }
}
