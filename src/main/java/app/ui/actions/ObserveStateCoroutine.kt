package app.ui.actions

import android.view.View
import androidx.paging.LoadState
import app.flow.InfoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/** Shows the retry bar when the list's load fails; once it is loaded, hides the bar and shows the list from its top. */
class ObserveStateCoroutine(private val target: ContentFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the refresh state counts, and distinctUntilChanged keeps a repeated state from
     * rerunning the actions. Loading matches neither branch and changes nothing.
     */
    override suspend operator fun invoke(scope: CoroutineScope) =
        target.adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged().collect { refresh ->
            if (refresh is LoadState.Error) {
                FragmentActionRunner(target, 1).invoke()
            } else if (refresh is LoadState.NotLoading) {
                (target.binding.info as InfoBinding).infoRetry.visibility = View.GONE
                FragmentActionRunner(target, 0).invoke()
            }
        }
}
