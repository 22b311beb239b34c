package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

suspend fun PreferencesFragment.ObservePreferenceFlow2() {
    // Each emission updates one preference found by its resId; collection suspends until the flow
    // ends or the caller is cancelled.
    viewModel.booleanSetting.collect { flow2 ->
        when (flow2) {
            is Flow2.Boolean -> {
                // Null when no switch with this key is on the screen, and then nothing is changed.
                val preference = findPreference<SwitchPreferenceCompat>(getString(flow2.resId))
                preference?.apply {
                    isChecked = flow2.value
                }
            }

            is Flow2.Int -> {
                val preference = findPreference<ListPreference>(getString(flow2.resId))
                preference?.apply {
                    // ListPreference stores entries as strings, so the Int value is converted to
                    // match them.
                    value = flow2.value.asString()
                }
            }

            is Flow2.Long -> {
                val preference = findPreference<Preference>(getString(flow2.resId))
                preference?.apply {
                    summary = getString(flow2.lastUpdated.asAgo())
                }
            }
        }
    }
}
