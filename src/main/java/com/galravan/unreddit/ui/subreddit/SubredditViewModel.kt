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

    companion object {
        val defaultFiltering = Filtering()
    }
}
