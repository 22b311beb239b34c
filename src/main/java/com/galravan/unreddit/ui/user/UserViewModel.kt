package com.galravan.unreddit.ui.user

import datasource.ImageCache
import datasource.UserDataSource
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel

class UserViewModel(
    val localRepository: LocalRepository,
    val authInterceptor: AuthInterceptor,
    val preferencesRepository: PreferencesRepository,
    val imageCache: ImageCache,
    val userDataSource: UserDataSource,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    companion object
}
