package com.galravan.unreddit.ui.subreddit

import datasource.ImageCache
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

    /** The search results shown last. */
    val results = MutableStateFlow<PagingData<Any>>(PagingData.empty())

    companion object {
        val defaultFiltering = Filtering()
    }
}
