package app.preferences.jobs

import app.data.putPreference
import app.holder.PreferenceKeys
import com.galravan.unreddit.ui.preferences.PreferencesViewModel

suspend fun PreferencesViewModel.SaveIntAndStringPreference(
    int: Int,
    key: String?,
) {
    // The index is always written first; a null key leaves the stored string unchanged.
    repository.dataStore.putPreference(PreferenceKeys.indexKey, int)
    // The string value is only stored when one is given
    key?.let { repository.dataStore.putPreference(PreferenceKeys.keyKey, it) }
}
