package app.preferences.jobs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.galravan.unreddit.ui.preferences.PreferencesFragment

suspend fun PreferencesFragment.ObservePreferenceFlow1() {
    // Each emission updates one preference found by its resId; collection suspends until the flow
    // ends or the caller is cancelled.
    viewModel.intSetting.collect { flow1 ->
        when (flow1) {
            is Flow1.Boolean -> {
                // Null when no switch with this key is on the screen, and then nothing is changed.
                val preference = findPreference<SwitchPreferenceCompat>(getString(flow1.resId))
                preference?.apply {
                    isChecked = flow1.value
                }
            }

            is Flow1.Int -> {
                val preference = findPreference<ListPreference>(getString(flow1.resId))
                preference?.apply {
                    // ListPreference stores entries as strings, so the Int value is converted to
                    // match them.
                    value = flow1.value.asString()
                }
            }

            is Flow1.Long -> {
                val preference = findPreference<Preference>(getString(flow1.resId))
                preference?.apply {
                    summary = getString(flow1.lastUpdated.asAgo())
                }
            }
        }
    }
}
