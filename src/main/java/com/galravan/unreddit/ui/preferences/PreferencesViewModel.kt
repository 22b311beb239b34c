package com.galravan.unreddit.ui.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import app.data.putPreference
import app.holder.PreferenceKeys
import app.preferences.jobs.Flow0
import app.preferences.jobs.Flow1
import app.preferences.jobs.Flow2
import app.preferences.jobs.Flow3
import app.preferences.jobs.Flow4
import app.preferences.jobs.Flow5
import app.preferences.jobs.Flow6
import app.preferences.jobs.Flow7
import app.preferences.jobs.Flow8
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

    val booleanPreference: Flow<Flow0> = repository.valueFlow<Boolean>(0).map { Flow0.Boolean(R.string.pref_key_boolean_preference, it) }
    val intSetting: Flow<Flow1> = repository.valueFlow<Int>(1).map { Flow1.Int(R.string.pref_key_int_setting, it) }
    val booleanSetting: Flow<Flow2> = repository.valueFlow<Boolean>(2).map { Flow2.Boolean(R.string.pref_key_boolean_setting, it) }
    val flag: Flow<Flow3> = repository.valueFlow<Boolean>(3).map { Flow3.Boolean(R.string.pref_key_flag, it) }
    val index: Flow<Flow4> = repository.valueFlow<Int>(4).map { Flow4.Int(R.string.pref_key_index, it) }
    val lastUpdated: Flow<Flow5> = repository.valueFlow<Long>(5).map { Flow5.Long(R.string.pref_key_last_updated, it) }

    private val refreshed = MutableSharedFlow<Preferences>(replay = 1)

    val refreshedBooleans: Flow<Flow6> = refreshed.flatMapConcat {
        flowOf(
            Flow6.Boolean(R.string.pref_key_boolean_preference, it[app.util.StoredSettingKeys.booleanKey] ?: false),
            Flow6.Boolean(R.string.pref_key_boolean_setting, it[app.settings.SettingKeys.settingKey] ?: false),
            Flow6.Boolean(R.string.pref_key_flag, it[PreferenceKeys.flagKey] ?: false),
        )
    }
    val refreshedInts: Flow<Flow7> = refreshed.flatMapConcat {
        flowOf(
            Flow7.Int(R.string.pref_key_int_setting, it[app.util.StoredSettingKeys.intKey] ?: -1),
            Flow7.Int(R.string.pref_key_index, it[PreferenceKeys.indexKey] ?: 0),
        )
    }
    val refreshedLastUpdated: Flow<Flow8> = refreshed.map { Flow8.Long(R.string.pref_key_last_updated, it[PreferenceKeys.lastUpdatedKey] ?: 0L) }

    /** Stamps the refresh time and re-shows every stored value. */
    suspend fun refresh() {
        withContext(dispatcher) {
            repository.dataStore.putPreference(PreferenceKeys.lastUpdatedKey, System.currentTimeMillis())
            refreshed.emit(repository.dataStore.data.first())
        }
    }
}
