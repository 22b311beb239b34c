/*
 * A view model that holds the preferences repository for the activity.
 */
package com.galravan.unreddit

import androidx.lifecycle.ViewModel
import repository.PreferencesRepository

class UiViewModel(val preferencesRepository: PreferencesRepository) : ViewModel()
