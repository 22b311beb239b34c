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
    val interactors = MutableStateFlow<PagingData<Any>>(PagingData.empty())

    companion object
}
