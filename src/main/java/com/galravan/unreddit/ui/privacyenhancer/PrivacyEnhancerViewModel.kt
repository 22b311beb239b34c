/*
 * Reads the privacy flag and the redirects map from PreferencesRepository and writes changes back
 * through it. Every write is launched in viewModelScope, so a pending write is cancelled when the
 * view model is cleared.
 */
package com.galravan.unreddit.ui.privacyenhancer

import app.core.buildEntries
import app.data.putPreference
import app.holder.PreferenceKeys
import com.galravan.unreddit.data.model.Redirect
import common.PrivacyEnhancerRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import repository.PreferencesRepository
import repository.SettingsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/** The privacy enhancer's state: its flag and the stored redirects by service, and their changes. */
class PrivacyEnhancerViewModel(
    val preferencesRepository: PreferencesRepository,
    val settingsRepository: SettingsRepository,
    val privacyEnhancerRepository: PrivacyEnhancerRepository,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Taken from a static helper on the repository type rather than from a member of the instance.
     */
    val flag: Flow<Boolean> = PreferencesRepository.flagFlow(preferencesRepository)

    /**
     * Each emission of stored entries is rebuilt into a map that the fragment looks up by service
     * name.
     */
    val redirects: Flow<Map<String, Redirect>> = preferencesRepository.entriesFlow().map { buildEntries(it) }

    /**
     * Returns the Job so that a caller can wait for the write or cancel it.
     */
    fun setFlag(value: Boolean) = viewModelScope.launch { preferencesRepository.dataStore.putPreference(PreferenceKeys.privacyFlagKey, value) }

    fun updateRedirect(redirect: Redirect) = viewModelScope.launch { preferencesRepository.updateRedirect(redirect) }

    fun removeRedirect(redirect: Redirect) = viewModelScope.launch { preferencesRepository.removeRedirect(redirect) }
}
