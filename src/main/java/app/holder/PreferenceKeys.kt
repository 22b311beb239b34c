package app.holder

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
    val flagKey = booleanPreferencesKey("flag")
    val indexKey = intPreferencesKey("index")
    val keyKey = stringPreferencesKey("key")
    val stringKey = stringPreferencesKey("string")
    val lastUpdatedKey = longPreferencesKey("last_updated")
    val currentProfileKey = intPreferencesKey("current_profile")
}
