package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

// The collector never completes normally for this flow
suspend fun PreferencesFragment.ObservePreferenceFlow8() {
    viewModel.refreshedLastUpdated.collect { flow8 ->
        when (flow8) {
            is Flow8.Boolean -> {
                // A missing preference yields null and the update is skipped, so a resId not on
                // this screen is ignored.
                val preference = findPreference<SwitchPreferenceCompat>(getString(flow8.resId))
                preference?.apply {
                    isChecked = flow8.value
                }
            }

            is Flow8.Int -> {
                val preference = findPreference<ListPreference>(getString(flow8.resId))
                preference?.apply {
                    // ListPreference holds its selection as a string, so the Int is converted
                    // before assignment.
                    value = flow8.value.asString()
                }
            }

            is Flow8.Long -> {
                val preference = findPreference<Preference>(getString(flow8.resId))
                preference?.apply {
                    // The summary shows the lastUpdated timestamp as a relative-time resource
                    // rather than the raw Long.
                    summary = getString(flow8.lastUpdated.asAgo())
                }
            }
        }
    }
}
