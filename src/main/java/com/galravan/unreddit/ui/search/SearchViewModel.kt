package com.galravan.unreddit.ui.search

import datasource.ImageCache
import datasource.SubredditDataSource
import datasource.UserDataSource
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel

class SearchViewModel(
    val authInterceptor: AuthInterceptor,
    val localRepository: LocalRepository,
    val preferencesRepository: PreferencesRepository,
    val imageCache: ImageCache,
    val subredditDataSource: SubredditDataSource,
    val userDataSource: UserDataSource,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    companion object
}
