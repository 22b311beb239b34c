package com.galravan.unreddit.ui.postlist

import android.content.Context
import app.paging.PipelineStepRunner
import app.result.SuccessResult
import app.sync.ToggleSavedPostJob
import app.sync.SavedPostSource
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import repository.LocalRepository
import repository.PreferencesRepository

/**
 * The saved and seen marks of post rows for the current profile, from the app's graph. The app scope runs on the
 * immediate main dispatcher, so a row bound on the main thread shows its marks before [show] returns.
 */
class PostMarks(context: Context) {
    /**
     * The context's application must be UnredditApplication, or this cast throws.
     */
    private val component = (context.applicationContext as UnredditApplication).component
    private val local = component.localRepositoryProvider.get() as LocalRepository
    private val settings = component.preferencesRepositoryProvider.get() as PreferencesRepository
    private val scope = component.coroutineScopeProvider.get() as CoroutineScope
    /**
     * watch writes these sets and show reads them, both in the same scope.
     */
    private var savedIds = emptySet<String>()
    private var seenIds = emptyList<String>()

    /** Follows the current profile's saved posts and history, calling [onChange] after each change. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun watch(onChange: () -> Unit): Job = scope.launch {
        // A profile switch swaps in that profile's flows. Nothing arrives until the saved posts
        // and the history have each emitted once.
        settings.currentProfileId.flatMapLatest { id -> combine(local.getSavedPosts(id), local.getHistoryIds(id), ::Pair) }
            .collect { (saved, seen) ->
                savedIds = saved.map { it.id }.toSet()
                seenIds = seen
                onChange()
            }
    }

    /** The save button is checked while [post] is saved and saves or unsaves it; the title is dimmed once seen. */
    fun show(post: Post, holder: PostHolder) = scope.launch {
        // Each row is checked against the latest set, as read when it is bound.
        post.saved = post.id in savedIds
        PipelineStepRunner(2).run(SuccessResult(post), seenIds)
        holder.metrics.saveButton.isChecked = post.saved
        holder.title.alpha = if (post.seen) 0.5f else 1f
        holder.metrics.saveButton.setOnClickListener {
            // The toggle runs in the app scope, so it finishes even after the row is recycled.
            scope.launch { ToggleSavedPostJob(SavedPostSource(settings.currentProfileId.map { local.getProfile(it) }, local), post).run() }
        }
    }
}
