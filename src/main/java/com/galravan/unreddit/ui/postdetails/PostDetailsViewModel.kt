package com.galravan.unreddit.ui.postdetails

import datasource.ImageCache
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galravan.stealth.sdk.data.model.api.Appendable
import com.galravan.stealth.sdk.data.model.api.Commentable
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.Service
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.PostRequest
import model.Sorting
import org.koin.core.context.GlobalContext
import repository.StealthRepository

class PostDetailsViewModel(
    val imageCache: ImageCache,
    val localRepository: LocalRepository,
    val preferencesRepository: PreferencesRepository,
    val authInterceptor: AuthInterceptor,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /** The forum API, from the Koin graph. */
    val repository: StealthRepository = GlobalContext.get().get()

    /** The shown post, once loaded. */
    val post = MutableStateFlow<Feedable?>(null)

    /** The post's comments and "more" items in the order shown: each reply right under its parent. */
    val comments = MutableStateFlow<List<Feedable>>(emptyList())

    /** The message of the last failed load. */
    val error = MutableStateFlow<String?>(null)

    /** The sort of the comments that each load of the post asks for. */
    var sorting = Sorting()
    /**
     * This holds the last loadPost call so that sortComments reloads the same post. loadPost must
     * run before sortComments, or this lateinit throws.
     */
    private lateinit var load: () -> Unit

    /** Sorts the comments by [sort] and loads them again; a null part of [sort] keeps the current one. */
    fun sortComments(sort: Sorting) {
        // For example, a current (top, week, null) merged with a sort of (new, null, null) gives
        // (new, week, null).
        sorting = Sorting(sort.sort ?: sorting.sort, sort.period ?: sorting.period, sort.filter ?: sorting.filter)
        load()
    }

    /** Loads the post [id] of [service] with its comments. */
    fun loadPost(id: String, service: Service) {
        // Each loadPost replaces the remembered call, so a later sort reloads this post with this
        // service.
        load = { loadPost(id, service) }
        viewModelScope.launch {
            runCatching { repository.getPost(PostRequest(id, service, sorting)) }
                .onSuccess {
                    post.value = it.post
                    // The replies tree becomes one list, with each comment right before its own
                    // replies.
                    comments.value = flatten(it.replies.items)
                    // An opened post goes into the current profile's history (seen).
                    localRepository.markSeen(id, preferencesRepository.currentProfileId.first())
                }
                .onFailure { error.value = it.message }
        }
    }

    /** Loads the comments a "more" item stands for and shows them in its place. */
    fun loadMore(more: Appendable) {
        viewModelScope.launch {
            runCatching { repository.getMoreFeedables(more) }
                .onSuccess { loaded -> comments.update { shown -> shown.flatMap { if (it === more) flatten(loaded) else listOf(it) } } }
                .onFailure { error.value = it.message }
        }
    }

    /**
     * This is a pre-order walk: comment, then its replies, recursively. Items that are not
     * comments are kept as single entries, and a null replies list adds nothing.
     */
    private fun flatten(items: List<Feedable>): List<Feedable> =
        items.flatMap { if (it is Commentable) listOf(it) + flatten(it.replies.orEmpty()) else listOf(it) }

    companion object
}
