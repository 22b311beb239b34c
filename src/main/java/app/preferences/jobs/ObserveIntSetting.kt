/*
 * Renders each update from the view model's intSetting flow onto the matching preference, setting
 * a switch, a list value or a summary from the update's lastUpdated value.
 */
package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

/**
 * Must run in a coroutine whose context allows UI access, because collect runs each update there.
 */
suspend fun PreferencesFragment.observeIntSetting() {
    viewModel.intSetting.collect { update ->
        when (update) {
            is IntSettingValue.Boolean -> {
                val preference = findPreference<SwitchPreferenceCompat>(getString(update.resId))
                preference?.apply {
                    isChecked = update.value
                }
            }

            is IntSettingValue.Int -> {
                // Null when no preference has this key; the update is then skipped.
                val preference = findPreference<ListPreference>(getString(update.resId))
                preference?.apply {
                    value = update.value.asString()
                }
            }

            is IntSettingValue.Long -> {
                val preference = findPreference<Preference>(getString(update.resId))
                preference?.apply {
                    summary = getString(update.lastUpdated.asAgo())
                }
            }
        }
    }
}
