/*
 * Stores a boolean through the repository's data store; it is declared suspend, so callers must
 * invoke it from a coroutine.
 */
package app.preferences.jobs

import app.data.putPreference
import app.holder.PreferenceKeys
import com.galravan.unreddit.ui.preferences.PreferencesViewModel

suspend fun PreferencesViewModel.saveFlagPreference(
    value: Boolean,
) {
    // Uses PreferenceKeys.flagKey, a separate entry from StoredSettingKeys.booleanKey.
    repository.dataStore.putPreference(PreferenceKeys.flagKey, value)
}
