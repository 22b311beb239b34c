package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

// The collector never completes normally for this flow
suspend fun PreferencesFragment.ObservePreferenceFlow5() {
    viewModel.lastUpdated.collect { flow5 ->
        when (flow5) {
            is Flow5.Boolean -> {
                // A missing preference yields null and the update is skipped, so a resId not on
                // this screen is ignored.
                val preference = findPreference<SwitchPreferenceCompat>(getString(flow5.resId))
                preference?.apply {
                    isChecked = flow5.value
                }
            }

            is Flow5.Int -> {
                val preference = findPreference<ListPreference>(getString(flow5.resId))
                preference?.apply {
                    // ListPreference holds its selection as a string, so the Int is converted
                    // before assignment.
                    value = flow5.value.asString()
                }
            }

            is Flow5.Long -> {
                val preference = findPreference<Preference>(getString(flow5.resId))
                preference?.apply {
                    // The summary shows the lastUpdated timestamp as a relative-time resource
                    // rather than the raw Long.
                    summary = getString(flow5.lastUpdated.asAgo())
                }
            }
        }
    }
}
