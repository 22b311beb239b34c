/*
 * Stores the given string under PreferenceKeys.stringKey, taking the view model as a parameter
 * rather than as receiver.
 */
package app.preferences.jobs

import app.data.putPreference
import app.holder.PreferenceKeys
import com.galravan.unreddit.ui.preferences.PreferencesViewModel

suspend fun saveStringPreference(
    viewModel: PreferencesViewModel,
    value: String,
) {
    viewModel.repository.dataStore.putPreference(PreferenceKeys.stringKey, value)
}
