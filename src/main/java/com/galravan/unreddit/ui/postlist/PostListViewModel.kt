package com.galravan.unreddit.ui.postlist

import datasource.ImageCache
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext
import repository.StealthRepository
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.data.FeedService
import app.model.ListOptions
import com.galravan.stealth.sdk.data.model.api.Service
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import model.PostQuery
import ui.postlist.jobs.loadFeedPages

/**
 * The feed follows the current profile. Switching profiles drops the old profile's subscriptions.
 * Subscriptions are grouped by service and instance, so two subscriptions "a" and "b" on the same
 * instance become one FeedService with ["a", "b"]. A change of profile, subscriptions or settings
 * cancels the feed being loaded and starts a new one.
 */
class PostListViewModel(
    val imageCache: ImageCache,
    val localRepository: LocalRepository,
    val preferencesRepository: PreferencesRepository,
    val authInterceptor: AuthInterceptor,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /** The forum API, from the Koin graph. */
    val repository: StealthRepository = GlobalContext.get().get()

    /** The posts shown last. */
    val pages = MutableStateFlow<PagingData<Any>>(PagingData.empty())

    /** The home feed: the current profile's subscriptions, the communities of each service. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val posts: Flow<PostQuery> = preferencesRepository.currentProfileId
        .flatMapLatest { localRepository.getSubscriptions(it) }
        .map { subscriptions ->
            PostQuery(subscriptions.groupBy { Service(it.service, it.instance) }
                .map { (service, list) -> FeedService(service, list.map { it.name }) })
        }

    /** How the posts are shown. */
    val settings = MutableStateFlow(ListOptions())

    /** The feed's pages (25 a page), filtered by the settings; a new feed on each change. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    val feedPages = combine(posts, settings, ::Pair).transformLatest { loadFeedPages(this, it) }
        as Flow<PagingData<com.galravan.stealth.sdk.data.model.api.Feedable>>

    /** The list's load states, as the adapter reports them. */
    val state = MutableStateFlow<CombinedLoadStates?>(null)
    /**
     * This is true only while the first page loads. A repeated state does not emit again.
     */
    val loading: Flow<Boolean> = state.filterNotNull().map { it.refresh is LoadState.Loading }.distinctUntilChanged()

    /** A failed first page: its message, shown in place of the list ("" once a page loads). */
    val errors: Flow<String> = state.filterNotNull()
        .map { (it.refresh as? LoadState.Error)?.error?.message.orEmpty() }.distinctUntilChanged()

    /** A failed next page: its message, told once. */
    val events: Flow<String> = state.mapNotNull { (it?.append as? LoadState.Error)?.error?.message }.distinctUntilChanged()

    /** Asks the list to load its feed again. */
    val refresh = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * With one buffer slot, a tap never suspends. A second tap while one is still pending is
     * dropped, as is a tap when nothing collects.
     */
    fun refresh() {
        refresh.tryEmit(Unit)
    }

    companion object
}
