/*
 * Exposes the settings screen's values as flows and re-reads them on demand. The six single-value
 * flows each map what PreferencesRepository.valueFlow yields into a typed value tagged with its
 * preference key resource. refresh writes the current time to the data store, reads one whole
 * Preferences snapshot and emits it into a replayed shared flow. The three refreshed flows turn
 * each snapshot into tagged values, putting defaults in place of missing keys. refresh must run at
 * least once before the refreshed flows emit anything.
 */
package com.galravan.unreddit.ui.preferences

import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import app.data.putPreference
import app.holder.PreferenceKeys
import app.preferences.jobs.BooleanPreferenceValue
import app.preferences.jobs.IntSettingValue
import app.preferences.jobs.BooleanSettingValue
import app.preferences.jobs.FlagValue
import app.preferences.jobs.IndexValue
import app.preferences.jobs.LastUpdatedValue
import app.preferences.jobs.RefreshedBooleansValue
import app.preferences.jobs.RefreshedIntsValue
import app.preferences.jobs.RefreshedLastUpdatedValue
import com.galravan.unreddit.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import repository.PreferencesRepository
import repository.SettingsRepository

/**
 * The settings screen's state: [booleanPreference] to [lastUpdated] follow one stored value each; the refreshed
 * flows re-show the stored values each time [refresh] runs.
 */
class PreferencesViewModel(
    val repository: PreferencesRepository,
    val settingsRepository: SettingsRepository,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * The number passed to valueFlow picks the stored value to read; the string resource ties the
     * result to its preference row.
     */
    val booleanPreference: Flow<BooleanPreferenceValue> = repository.valueFlow<Boolean>(0).map { BooleanPreferenceValue.Boolean(R.string.pref_key_boolean_preference, it) }
    val intSetting: Flow<IntSettingValue> = repository.valueFlow<Int>(1).map { IntSettingValue.Int(R.string.pref_key_int_setting, it) }
    val booleanSetting: Flow<BooleanSettingValue> = repository.valueFlow<Boolean>(2).map { BooleanSettingValue.Boolean(R.string.pref_key_boolean_setting, it) }
    val flag: Flow<FlagValue> = repository.valueFlow<Boolean>(3).map { FlagValue.Boolean(R.string.pref_key_flag, it) }
    val index: Flow<IndexValue> = repository.valueFlow<Int>(4).map { IndexValue.Int(R.string.pref_key_index, it) }
    val lastUpdated: Flow<LastUpdatedValue> = repository.valueFlow<Long>(5).map { LastUpdatedValue.Long(R.string.pref_key_last_updated, it) }

    /**
     * replay = 1 lets a collector that subscribes after a refresh still get the last snapshot;
     * before the first refresh nothing is emitted.
     */
    private val refreshed = MutableSharedFlow<Preferences>(replay = 1)

    /**
     * flatMapConcat turns one snapshot into three emissions in a fixed order; a snapshot holding
     * only flagKey = true emits false, false, true.
     */
    val refreshedBooleans: Flow<RefreshedBooleansValue> = refreshed.flatMapConcat {
        flowOf(
            RefreshedBooleansValue.Boolean(R.string.pref_key_boolean_preference, it[app.util.StoredSettingKeys.booleanKey] ?: false),
            RefreshedBooleansValue.Boolean(R.string.pref_key_boolean_setting, it[app.settings.SettingKeys.settingKey] ?: false),
            RefreshedBooleansValue.Boolean(R.string.pref_key_flag, it[PreferenceKeys.flagKey] ?: false),
        )
    }
    /**
     * Emits two values for each snapshot: the int setting defaults to MODE_NIGHT_FOLLOW_SYSTEM
     * when it is unset, and the index defaults to 0.
     */
    val refreshedInts: Flow<RefreshedIntsValue> = refreshed.flatMapConcat {
        flowOf(
            RefreshedIntsValue.Int(R.string.pref_key_int_setting, it[app.util.StoredSettingKeys.intKey] ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
            RefreshedIntsValue.Int(R.string.pref_key_index, it[PreferenceKeys.indexKey] ?: 0),
        )
    }
    /**
     * One value for each snapshot; 0L when no refresh time has been stored.
     */
    val refreshedLastUpdated: Flow<RefreshedLastUpdatedValue> = refreshed.map { RefreshedLastUpdatedValue.Long(R.string.pref_key_last_updated, it[PreferenceKeys.lastUpdatedKey] ?: 0L) }

    /** Stamps the refresh time and re-shows every stored value. */
    suspend fun refresh() {
        // Both the write and the read run on the injected dispatcher, with the write first so that
        // the snapshot is read after the new time.
        withContext(dispatcher) {
            repository.dataStore.putPreference(PreferenceKeys.lastUpdatedKey, System.currentTimeMillis())
            // first() takes a single snapshot instead of following the data store, so the
            // refreshed flows change only when refresh runs.
            refreshed.emit(repository.dataStore.data.first())
        }
    }
}
