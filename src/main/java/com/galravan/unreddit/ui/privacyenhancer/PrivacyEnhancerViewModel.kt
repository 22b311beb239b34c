package com.galravan.unreddit.ui.privacyenhancer

import common.PrivacyEnhancerRepository
import kotlinx.coroutines.CoroutineDispatcher
import repository.PreferencesRepository
import repository.SettingsRepository
import androidx.lifecycle.ViewModel

class PrivacyEnhancerViewModel(
    val preferencesRepository: PreferencesRepository,
    val settingsRepository: SettingsRepository,
    val privacyEnhancerRepository: PrivacyEnhancerRepository,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel()
