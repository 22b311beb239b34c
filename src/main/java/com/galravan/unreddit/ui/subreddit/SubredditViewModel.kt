package com.galravan.unreddit.ui.subreddit

import datasource.ImageCache
import datasource.SubredditDataSource
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel

class SubredditViewModel(
    val localRepository: LocalRepository,
    val authInterceptor: AuthInterceptor,
    val preferencesRepository: PreferencesRepository,
    val imageCache: ImageCache,
    val subredditDataSource: SubredditDataSource,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    companion object
}
