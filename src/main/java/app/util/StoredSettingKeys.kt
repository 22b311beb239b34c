package app.util

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

object StoredSettingKeys {
    /**
     * The string is the stored name: changing it leaves the old value unread.
     */
    val booleanKey = booleanPreferencesKey("boolean_preference")

    // The same stored entry that the start reads as app.keys.SettingKeys.nightMode.
    val intKey = intPreferencesKey("int_setting")
}
