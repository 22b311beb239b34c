/*
 * Reflects the view model's lastUpdated flow onto the preference screen, one preference per
 * update, chosen by key resource and by the update's Boolean, Int or Long subtype.
 */
package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

// The collector never completes normally for this flow
suspend fun PreferencesFragment.observeLastUpdated() {
    viewModel.lastUpdated.collect { update ->
        when (update) {
            is LastUpdatedValue.Boolean -> {
                val preference = findPreference<SwitchPreferenceCompat>(getString(update.resId))
                preference?.apply {
                    isChecked = update.value
                }
            }

            is LastUpdatedValue.Int -> {
                val preference = findPreference<ListPreference>(getString(update.resId))
                preference?.apply {
                    value = update.value.asString()
                }
            }

            is LastUpdatedValue.Long -> {
                // A Long update only changes the summary text; the preference's own stored value
                // is left as it is.
                val preference = findPreference<Preference>(getString(update.resId))
                preference?.apply {
                    // getString here needs asAgo to return a string resource id.
                    summary = getString(update.lastUpdated.asAgo())
                }
            }
        }
    }
}
