package com.galravan.unreddit.ui.subreddit

import datasource.ImageCache
import datasource.SubredditDataSource
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel
import app.data.Filtering
import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext
import repository.StealthRepository
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.CommunityPagingSource
import app.subreddit.loadSubredditInfo
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.Service
import kotlinx.coroutines.launch
import app.paging.PipelineStepRunner
import com.galravan.unreddit.data.model.Subscription
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * State of the community screen. A StealthRepository must be in the Koin graph when this is built,
 * or construction throws.
 */
class SubredditViewModel(
    val localRepository: LocalRepository,
    val authInterceptor: AuthInterceptor,
    val preferencesRepository: PreferencesRepository,
    val imageCache: ImageCache,
    val subredditDataSource: SubredditDataSource,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /** The forum API, from the Koin graph. */
    val repository: StealthRepository = GlobalContext.get().get()

    /** The search results shown last. */
    val pages = MutableStateFlow<PagingData<Any>>(PagingData.empty())

    /** The community's info: a Result once loaded. */
    val info = MutableStateFlow<app.result.Result?>(null)
    val infoLoading = MutableStateFlow(false)

    /** The community's posts, page by page. */
    val items = MutableStateFlow<PagingData<Feedable>>(PagingData.empty())

    /** The sort of the community's feed; each new paging source (a refresh) reads it. */
    var filtering = defaultFiltering

    /** The community shown, set by [loadCommunity]. */
    private val community = MutableStateFlow<Subscription?>(null)

    /** The current profile's subscriptions. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val subscriptions = preferencesRepository.currentProfileId.flatMapLatest { localRepository.getSubscriptions(it) }

    /** Whether the current profile is subscribed to the community. */
    val subscribed: Flow<Boolean> = combine(community, subscriptions) { shown, list -> list.any { it.sameCommunity(shown) } }

    /** One-time messages for the screen (the refused subscription). */
    val events = MutableSharedFlow<Int>()

    /**
     * Subscribes the current profile to the community, or unsubscribes it when it is subscribed; a lemmy instance
     * takes at most ten subscriptions ([PipelineStepRunner] kind 6), the eleventh is refused with a message.
     */
    fun toggleSubscription() = viewModelScope.launch {
        // With no community loaded yet, a tap does nothing.
        val shown = community.value ?: return@launch
        val profileId = preferencesRepository.currentProfileId.first()
        val list = localRepository.getSubscriptions(profileId).first()
        // Matched by name, service and instance only; time and profile id are ignored.
        val current = list.firstOrNull { it.sameCommunity(shown) }
        when {
            current != null -> localRepository.unsubscribe(current)
            // Only a true result subscribes; false or null shows the limit message instead.
            PipelineStepRunner(6).run(com.galravan.unreddit.data.model.Service(shown.service, shown.instance), list) == true ->
                localRepository.subscribe(Subscription(shown.name, System.currentTimeMillis(), null, shown.service, shown.instance, profileId))
            else -> events.emit(com.galravan.unreddit.R.string.community_subscribe_limit)
        }
    }

    /**
     * False when other is null, so nothing matches before a community is loaded.
     */
    private fun Subscription.sameCommunity(other: Subscription?) =
        other != null && name == other.name && service == other.service && instance == other.instance

    /** Loads the community's info and its feed, in pages of 25. */
    fun loadCommunity(community: String, service: Service) {
        // Time and profile id are 0 because this value only serves matching, which reads name,
        // service and instance.
        this.community.value = Subscription(community, 0, null, service.instanceType, service.instance, 0)
        // Runs apart from the feed below, so the info and the first page load side by side.
        viewModelScope.launch { loadSubredditInfo(this@SubredditViewModel, community, service) }
        viewModelScope.launch {
            // Pages of 25; each refresh builds a new source that reads [filtering] at that moment,
            // and cachedIn keeps loaded pages for the view model's life.
            Pager(PagingConfig(25)) { CommunityPagingSource(repository, community, service, filtering) }
                .flow.cachedIn(viewModelScope).collect { items.value = it }
        }
    }

    companion object {
        val defaultFiltering = Filtering()
    }
}
