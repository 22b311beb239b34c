package com.galravan.unreddit.ui.postlist

import datasource.ImageCache
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel

class PostListViewModel(
    val imageCache: ImageCache,
    val localRepository: LocalRepository,
    val preferencesRepository: PreferencesRepository,
    val authInterceptor: AuthInterceptor,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    companion object
}
