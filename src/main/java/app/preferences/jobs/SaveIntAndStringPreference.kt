package app.preferences.jobs

import app.data.putPreference
import app.holder.PreferenceKeys
import com.galravan.unreddit.ui.preferences.PreferencesViewModel

suspend fun PreferencesViewModel.saveIntAndStringPreference(
    index: Int,
    entry: String?,
) {
    // The index is always written first; a null entry leaves the stored string unchanged.
    repository.dataStore.putPreference(PreferenceKeys.indexKey, index)
    // The string value is only stored when one is given
    entry?.let { repository.dataStore.putPreference(PreferenceKeys.keyKey, it) }
}
