/*
 * Keeps the preference screen in step with the view model's flag flow, updating one switch, list
 * or summary for each emitted value.
 */
package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

suspend fun PreferencesFragment.observeFlag() {
    viewModel.flag.collect { update ->
        when (update) {
            is FlagValue.Boolean -> {
                val preference = findPreference<SwitchPreferenceCompat>(getString(update.resId))
                preference?.apply {
                    isChecked = update.value
                }
            }

            is FlagValue.Int -> {
                val preference = findPreference<ListPreference>(getString(update.resId))
                preference?.apply {
                    // The list only shows an entry if this string matches one of its entry values.
                    value = update.value.asString()
                }
            }

            is FlagValue.Long -> {
                val preference = findPreference<Preference>(getString(update.resId))
                preference?.apply {
                    // asAgo's result is passed to getString, so it has to be a string resource id.
                    summary = getString(update.lastUpdated.asAgo())
                }
            }
        }
    }
}
