package com.galravan.unreddit.ui.preferences

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.preferences.jobs.observeBooleanPreference
import app.preferences.jobs.observeIntSetting
import app.preferences.jobs.observeBooleanSetting
import app.preferences.jobs.observeFlag
import app.preferences.jobs.observeIndex
import app.preferences.jobs.observeLastUpdated
import app.preferences.jobs.observeRefreshedBooleans
import app.preferences.jobs.observeRefreshedInts
import app.preferences.jobs.observeRefreshedLastUpdated
import app.preferences.jobs.refreshPreferences
import app.preferences.jobs.saveBooleanPreference
import app.preferences.jobs.saveBooleanSetting
import app.preferences.jobs.saveFlagPreference
import app.preferences.jobs.saveIntAndStringPreference
import app.preferences.jobs.saveIntPreference
import app.preferences.jobs.saveStringPreference
import com.galravan.unreddit.R
import kotlinx.coroutines.launch

/**
 * The settings screen: each change is saved through the view model; the stored values are shown
 * while the screen is started.
 */
class PreferencesFragment : PreferenceFragmentCompat() {
    val viewModel: PreferencesViewModel by viewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        onChange<SwitchPreferenceCompat>(R.string.pref_key_boolean_preference) { _, value -> saveBooleanPreference(value as Boolean) }
        // List values are strings, so a value that is not a number throws here.
        onChange<ListPreference>(R.string.pref_key_int_setting) { _, value -> saveIntPreference((value as String).toInt()) }
        onChange<SwitchPreferenceCompat>(R.string.pref_key_boolean_setting) { _, value -> saveBooleanSetting(value as Boolean) }
        onChange<SwitchPreferenceCompat>(R.string.pref_key_flag) { _, value -> saveFlagPreference(value as Boolean) }
        // The index is -1 when the value is not among the entry values, and the saved label is
        // then null.
        onChange<ListPreference>(R.string.pref_key_index) { preference, value ->
            val index = preference.findIndexOfValue(value as String)
            saveIntAndStringPreference(value.toInt(), preference.entries.getOrNull(index)?.toString())
        }
        // Inside the lambda, this is the view model.
        onChange<EditTextPreference>(R.string.pref_key_string) { _, value -> saveStringPreference(this, value as String) }
        findPreference<Preference>(getString(R.string.pref_key_backup))?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { findNavController().navigate(R.id.backup); true }
        findPreference<Preference>(getString(R.string.pref_key_privacy_enhancer))?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { findNavController().navigate(R.id.privacy_enhancer); true }
        findPreference<Preference>(getString(R.string.pref_key_about))?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { findNavController().navigate(R.id.about); true }
    }

    /**
     * The listener returns true, so the preference keeps the new value at once. The save runs in
     * viewModelScope and is not cancelled when the view goes. A key with no matching preference
     * gets no listener.
     */
    private fun <T : Preference> onChange(keyResId: Int, save: suspend PreferencesViewModel.(T, Any) -> Unit) {
        findPreference<T>(getString(keyResId))?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            @Suppress("UNCHECKED_CAST")
            viewModel.viewModelScope.launch { viewModel.save(preference as T, newValue) }
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A back press goes up to the screen before.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { findNavController().navigateUp() }
        // All collectors restart on every start, so each start shows the stored values again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeBooleanPreference() }
                launch { observeIntSetting() }
                launch { observeBooleanSetting() }
                launch { observeFlag() }
                launch { observeIndex() }
                launch { observeLastUpdated() }
                launch { observeRefreshedBooleans() }
                launch { observeRefreshedInts() }
                launch { observeRefreshedLastUpdated() }
                // Each start also stamps the refresh time, through refresh.
                launch { viewModel.refreshPreferences() }
            }
        }
    }
}
