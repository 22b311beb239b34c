/*
 * Holds one boolean DataStore preferences key, stored under the name boolean_setting.
 */
package app.settings

import androidx.datastore.preferences.core.booleanPreferencesKey

object SettingKeys {
    val settingKey = booleanPreferencesKey("boolean_setting")
}
