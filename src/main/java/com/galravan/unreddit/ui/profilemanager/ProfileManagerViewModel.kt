/*
 * Lists every stored profile and changes them through LocalRepository, with each change launched
 * on defaultDispatcher in viewModelScope.
 */
package com.galravan.unreddit.ui.profilemanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import entity.ProfileEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import repository.LocalRepository
import repository.PreferencesRepository

/** The profile manager: lists the profiles and creates, renames and deletes them. */
class ProfileManagerViewModel(
  val preferencesRepository: PreferencesRepository,
  val localRepository: LocalRepository,
  val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
  /**
   * Passed straight from the repository, so the list updates as that flow emits.
   */
  val profiles: Flow<List<ProfileEntity>> = localRepository.getAllProfiles()

  /**
   * Returns the Job so that a caller can wait for the change or cancel it.
   */
  fun createProfile(name: String): Job = viewModelScope.launch(defaultDispatcher) { localRepository.addProfile(name) }

  fun renameProfile(profile: ProfileEntity, name: String): Job =
    viewModelScope.launch(defaultDispatcher) { localRepository.updateProfile(profile.copy(name = name)) }

  fun deleteProfile(profile: ProfileEntity): Job =
    viewModelScope.launch(defaultDispatcher) { localRepository.deleteProfile(profile.id) }
}
