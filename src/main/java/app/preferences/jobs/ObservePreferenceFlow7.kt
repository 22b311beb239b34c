package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

// The collector never completes normally for this flow
suspend fun PreferencesFragment.ObservePreferenceFlow7() {
    viewModel.refreshedInts.collect { flow7 ->
        when (flow7) {
            is Flow7.Boolean -> {
                // A missing preference yields null and the update is skipped, so a resId not on
                // this screen is ignored.
                val preference = findPreference<SwitchPreferenceCompat>(getString(flow7.resId))
                preference?.apply {
                    isChecked = flow7.value
                }
            }

            is Flow7.Int -> {
                val preference = findPreference<ListPreference>(getString(flow7.resId))
                preference?.apply {
                    // ListPreference holds its selection as a string, so the Int is converted
                    // before assignment.
                    value = flow7.value.asString()
                }
            }

            is Flow7.Long -> {
                val preference = findPreference<Preference>(getString(flow7.resId))
                preference?.apply {
                    // The summary shows the lastUpdated timestamp as a relative-time resource
                    // rather than the raw Long.
                    summary = getString(flow7.lastUpdated.asAgo())
                }
            }
        }
    }
}
