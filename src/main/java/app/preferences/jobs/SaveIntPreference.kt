package app.preferences.jobs

import app.data.putPreference
import app.util.StoredSettingKeys
import com.galravan.unreddit.ui.preferences.PreferencesViewModel

suspend fun PreferencesViewModel.saveIntPreference(
    value: Int,
) {
    // Stored under StoredSettingKeys.intKey, separate from the index written by
    // saveIntAndStringPreference.
    repository.dataStore.putPreference(StoredSettingKeys.intKey, value)
}
