package com.galravan.unreddit.ui.profile

import datasource.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel

class ProfileViewModel(
    val preferencesRepository: PreferencesRepository,
    val localRepository: LocalRepository,
    val profileRepository: ProfileRepository,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel()
