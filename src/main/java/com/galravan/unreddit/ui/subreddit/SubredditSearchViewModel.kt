package com.galravan.unreddit.ui.subreddit

import datasource.ImageCache
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel

class SubredditSearchViewModel(
    val imageCache: ImageCache,
    val localRepository: LocalRepository,
    val preferencesRepository: PreferencesRepository,
    val authInterceptor: AuthInterceptor,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    companion object
}
