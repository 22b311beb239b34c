/*
 * Holds the two repositories it is built with and has no state or methods of its own.
 */
package com.galravan.unreddit.ui.searchquery

import repository.LocalRepository
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel

class SearchQueryViewModel(
    val preferencesRepository: PreferencesRepository,
    val localRepository: LocalRepository,
) : ViewModel() {
    companion object
}
