package app.holder

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * DataStore keys match by name, so any key built elsewhere with one of these names shares the
 * stored entry.
 */
object PreferenceKeys {
    // The same stored entries that the start reads as PreferenceHolder.useStealth / stealthHost.
    val flagKey = PreferenceHolder.useStealth
    // The privacy enhancer's flag (flagFlow, PreferenceCache.flag): its own entry, apart from the forum host's switch.
    val privacyFlagKey = booleanPreferencesKey("privacy_enhancer")
    val indexKey = intPreferencesKey("index")
    val keyKey = stringPreferencesKey("key")
    val stringKey = PreferenceHolder.stealthHost
    val lastUpdatedKey = longPreferencesKey("last_updated")
    val currentProfileKey = intPreferencesKey("current_profile")
}
