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

    /** Loads the community's info and its feed, in pages of 25. */
    fun loadCommunity(community: String, service: Service) {
        viewModelScope.launch { loadSubredditInfo(this@SubredditViewModel, community, service) }
        viewModelScope.launch {
            Pager(PagingConfig(25)) { CommunityPagingSource(repository, community, service, filtering) }
                .flow.cachedIn(viewModelScope).collect { items.value = it }
        }
    }

    companion object {
        val defaultFiltering = Filtering()
    }
}
