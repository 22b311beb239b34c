package app.holder

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
    // The same stored entries that the start reads as PreferenceHolder.useStealth / stealthHost.
    val flagKey = PreferenceHolder.useStealth
    val indexKey = intPreferencesKey("index")
    val keyKey = stringPreferencesKey("key")
    val stringKey = PreferenceHolder.stealthHost
    val lastUpdatedKey = longPreferencesKey("last_updated")
    val currentProfileKey = intPreferencesKey("current_profile")
}
