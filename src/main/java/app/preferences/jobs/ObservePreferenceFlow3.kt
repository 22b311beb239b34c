package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

suspend fun PreferencesFragment.ObservePreferenceFlow3() {
    // Each emission updates one preference found by its resId; collection suspends until the flow
    // ends or the caller is cancelled.
    viewModel.flag.collect { flow3 ->
        when (flow3) {
            is Flow3.Boolean -> {
                // Null when no switch with this key is on the screen, and then nothing is changed.
                val preference = findPreference<SwitchPreferenceCompat>(getString(flow3.resId))
                preference?.apply {
                    isChecked = flow3.value
                }
            }

            is Flow3.Int -> {
                val preference = findPreference<ListPreference>(getString(flow3.resId))
                preference?.apply {
                    // ListPreference stores entries as strings, so the Int value is converted to
                    // match them.
                    value = flow3.value.asString()
                }
            }

            is Flow3.Long -> {
                val preference = findPreference<Preference>(getString(flow3.resId))
                preference?.apply {
                    summary = getString(flow3.lastUpdated.asAgo())
                }
            }
        }
    }
}
