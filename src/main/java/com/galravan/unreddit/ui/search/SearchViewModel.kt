package com.galravan.unreddit.ui.search

import datasource.ImageCache
import datasource.SubredditDataSource
import datasource.UserDataSource
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.map
import app.data.Filtering
import app.data.Query
import app.model.InstanceType
import app.model.ListOptions
import app.model.SearchParams
import app.search.ui.SearchPageLoader
import com.galravan.stealth.sdk.data.model.api.CommunityInfo
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.Service
import com.galravan.stealth.sdk.data.model.api.UserInfo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import model.Sorting
import model.SubredditData
import model.UserModel
import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext
import repository.StealthRepository

/**
 * State of the search screen, which SearchQueryFragment scopes to the search nav graph. Each
 * result flow starts with its first collector (SharingStarted.Lazily) and runs until
 * viewModelScope ends. A StealthRepository must be in the Koin graph when this is built, or
 * construction throws.
 */
class SearchViewModel(
    val authInterceptor: AuthInterceptor,
    val localRepository: LocalRepository,
    val preferencesRepository: PreferencesRepository,
    val imageCache: ImageCache,
    val subredditDataSource: SubredditDataSource,
    val userDataSource: UserDataSource,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /** The forum API, from the Koin graph. */
    val repository: StealthRepository = GlobalContext.get().get()

    /** The results shown last. */
    val contentFlow = MutableStateFlow<PagingData<Any>>(PagingData.empty())

    /**
     * The same dispatcher as [defaultDispatcher], under this name.
     */
    val dispatcher: CoroutineDispatcher get() = defaultDispatcher

    /** The search text typed on the search screen. */
    val query = MutableStateFlow("")

    /** The kind of service searched (the reddit/lemmy chips). */
    val service = MutableStateFlow(InstanceType.reddit)

    /** The instance searched for each kind of service. */
    val instances = mutableMapOf(InstanceType.reddit to "reddit.com", InstanceType.lemmy to "lemmy.ml")

    /** Data kept from the last search; a change of service drops it. */
    var cachedData: Any? = null

    /** Messages for the search pages to show. */
    val searchEvents = MutableSharedFlow<String>()

    /** How the results are sorted (the sort sheet's choice). */
    val sorting = MutableStateFlow(Sorting())

    /**
     * Any change of text, service or sort builds new params, and flatMapLatest in [results]
     * cancels the previous search's loading. getValue throws for a service type missing from
     * [instances]. Edits to [instances] don't emit by themselves; they apply with the next change
     * of the three flows.
     */
    private val search = combine(query, service, sorting) { text, type, sort ->
        SearchParams(Query(Service(type, instances.getValue(type)), text), Filtering(sort.sort, sort.filter, sort.period)) to ListOptions()
    }

    /** The pages of one kind of result ([SearchPageLoader] case) of each search, kept while the screen lives. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> results(case: Int) =
        search.flatMapLatest { flow { SearchPageLoader(this@SearchViewModel, case).createAndRun(this, it) } }
            .map { it as PagingData<T> }

    /** The posts found. */
    val postResults: StateFlow<PagingData<Feedable>> = results<Feedable>(1)
        .stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    /** The communities found. */
    val subredditResults: StateFlow<PagingData<SubredditData>> = results<CommunityInfo>(2)
        .map { pages -> pages.map(::SubredditData) }
        .stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    /** The users found. */
    val userResults: StateFlow<PagingData<UserModel>> = results<UserInfo>(3)
        .map { pages -> pages.map(::UserModel) }
        .stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    companion object
}
