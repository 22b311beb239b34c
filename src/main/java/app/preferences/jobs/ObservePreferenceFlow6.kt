package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

// The collector never completes normally for this flow
suspend fun PreferencesFragment.ObservePreferenceFlow6() {
    viewModel.refreshedBooleans.collect { flow6 ->
        when (flow6) {
            is Flow6.Boolean -> {
                // A missing preference yields null and the update is skipped, so a resId not on
                // this screen is ignored.
                val preference = findPreference<SwitchPreferenceCompat>(getString(flow6.resId))
                preference?.apply {
                    isChecked = flow6.value
                }
            }

            is Flow6.Int -> {
                val preference = findPreference<ListPreference>(getString(flow6.resId))
                preference?.apply {
                    // ListPreference holds its selection as a string, so the Int is converted
                    // before assignment.
                    value = flow6.value.asString()
                }
            }

            is Flow6.Long -> {
                val preference = findPreference<Preference>(getString(flow6.resId))
                preference?.apply {
                    // The summary shows the lastUpdated timestamp as a relative-time resource
                    // rather than the raw Long.
                    summary = getString(flow6.lastUpdated.asAgo())
                }
            }
        }
    }
}
