package com.galravan.unreddit.ui.subscriptions

import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel

class SubscriptionsViewModel(
    val preferencesRepository: PreferencesRepository,
    val localRepository: LocalRepository,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel()
