package com.galravan.unreddit.ui.subreddit

import datasource.ImageCache
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Filtering
import app.data.Query
import app.model.ListOptions
import app.model.SearchParams
import app.subreddit.searchLoader
import androidx.paging.PagingData
import com.galravan.stealth.sdk.data.model.api.Service
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import org.koin.core.context.GlobalContext
import repository.StealthRepository

/**
 * Search within one community. Results start with the first collector and switch, cancelling the
 * old load, whenever the community or the text changes. A StealthRepository must be in the Koin
 * graph at construction, or it throws.
 */
class SubredditSearchViewModel(
    val imageCache: ImageCache,
    val localRepository: LocalRepository,
    val preferencesRepository: PreferencesRepository,
    val authInterceptor: AuthInterceptor,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /** The forum API, from the Koin graph. */
    val repository: StealthRepository = GlobalContext.get().get()

    /** The text typed in the search field. */
    val query = MutableStateFlow("")

    /** The community searched in: its service and name. */
    val community = MutableStateFlow<Query?>(null)

    /**
     * The posts of the community that hold the typed text ([searchLoader] 1), page by page; an empty text keeps the
     * results shown ([searchLoader] 0).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    val searchResults: StateFlow<PagingData<Any>> = combine(community.filterNotNull(), query) { where, text ->
        if (text.isBlank()) 0 to SearchParams(where) else 1 to (SearchParams(where.copy(text = text)) to ListOptions())
    }.flatMapLatest { (selector, value) -> flow { searchLoader(selector, this@SubredditSearchViewModel, this, value) } }
        .map { it as PagingData<Any> }
        .stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    /** Searches [community] of [service]. */
    fun setCommunity(community: String, service: Service) {
        // Query compares by value, so setting the same community again emits nothing and restarts
        // no search.
        this.community.value = Query(service, community = community)
    }

    companion object {
        val defaultFiltering = Filtering()
    }
}
