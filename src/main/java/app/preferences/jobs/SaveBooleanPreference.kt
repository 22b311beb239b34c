package app.preferences.jobs

import app.data.putPreference
import app.util.StoredSettingKeys
import com.galravan.unreddit.ui.preferences.PreferencesViewModel

suspend fun PreferencesViewModel.saveBooleanPreference(
    value: Boolean,
) {
    // The key comes from StoredSettingKeys, not PreferenceKeys, so it is stored apart from the flag
    // preference.
    repository.dataStore.putPreference(StoredSettingKeys.booleanKey, value)
}
