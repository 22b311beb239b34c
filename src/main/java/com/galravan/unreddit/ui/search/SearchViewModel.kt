package com.galravan.unreddit.ui.search

import datasource.ImageCache
import datasource.SubredditDataSource
import datasource.UserDataSource
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext
import repository.StealthRepository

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

    val dispatcher: CoroutineDispatcher get() = defaultDispatcher

    companion object
}
