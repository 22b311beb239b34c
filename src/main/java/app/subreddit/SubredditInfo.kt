package app.subreddit

import app.result.Result
import com.galravan.unreddit.ui.subreddit.SubredditViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Marks the community's info as loading when its request starts. */
class InfoLoadStart(private val model: SubredditViewModel) : suspend (FlowCollector<Result>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result>) {
        // Set before the request's first value is emitted.
        model.infoLoading.value = true
    }
}

/** Keeps the result of the community's info request in [model]. */
class InfoCollector(private val model: SubredditViewModel) : FlowCollector<Result> {
    override suspend fun emit(value: Result) {
        model.info.value = value
        // Cleared after info is stored, so a reader seeing false finds the result already in
        // place.
        model.infoLoading.value = false
    }
}
