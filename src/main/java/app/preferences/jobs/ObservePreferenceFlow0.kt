package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

// The collector never completes normally for this flow
suspend fun PreferencesFragment.ObservePreferenceFlow0() {
    viewModel.booleanPreference.collect { flow0 ->
        when (flow0) {
            is Flow0.Boolean -> {
                // A missing preference yields null and the update is skipped, so a resId not on
                // this screen is ignored.
                val preference = findPreference<SwitchPreferenceCompat>(getString(flow0.resId))
                preference?.apply {
                    isChecked = flow0.value
                }
            }

            is Flow0.Int -> {
                val preference = findPreference<ListPreference>(getString(flow0.resId))
                preference?.apply {
                    // ListPreference holds its selection as a string, so the Int is converted
                    // before assignment.
                    value = flow0.value.asString()
                }
            }

            is Flow0.Long -> {
                val preference = findPreference<Preference>(getString(flow0.resId))
                preference?.apply {
                    // The summary shows the lastUpdated timestamp as a relative-time resource
                    // rather than the raw Long.
                    summary = getString(flow0.lastUpdated.asAgo())
                }
            }
        }
    }
}
