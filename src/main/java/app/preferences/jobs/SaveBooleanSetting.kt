/*
 * Stores the given boolean in the repository's data store under SettingKeys.settingKey, as one
 * suspending write.
 */
package app.preferences.jobs

import app.data.putPreference
import app.settings.SettingKeys
import com.galravan.unreddit.ui.preferences.PreferencesViewModel

suspend fun PreferencesViewModel.saveBooleanSetting(
    value: Boolean,
) {
    repository.dataStore.putPreference(SettingKeys.settingKey, value)
}
