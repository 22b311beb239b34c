package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

suspend fun PreferencesFragment.ObservePreferenceFlow4() {
    // Each emission updates one preference found by its resId; collection suspends until the flow
    // ends or the caller is cancelled.
    viewModel.index.collect { flow4 ->
        when (flow4) {
            is Flow4.Boolean -> {
                // Null when no switch with this key is on the screen, and then nothing is changed.
                val preference = findPreference<SwitchPreferenceCompat>(getString(flow4.resId))
                preference?.apply {
                    isChecked = flow4.value
                }
            }

            is Flow4.Int -> {
                val preference = findPreference<ListPreference>(getString(flow4.resId))
                preference?.apply {
                    // ListPreference stores entries as strings, so the Int value is converted to
                    // match them.
                    value = flow4.value.asString()
                }
            }

            is Flow4.Long -> {
                val preference = findPreference<Preference>(getString(flow4.resId))
                preference?.apply {
                    summary = getString(flow4.lastUpdated.asAgo())
                }
            }
        }
    }
}
