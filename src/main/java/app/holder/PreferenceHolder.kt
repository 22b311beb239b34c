package app.holder

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the settings kept in the app's preference DataStore. */
object PreferenceHolder {
    /** The forum API host (default "stealth.example"). */
    @JvmField
    val stealthHost = stringPreferencesKey("stealth_host")

    /** Whether the host setting is applied (default false). */
    @JvmField
    val useStealth = booleanPreferencesKey("use_stealth")
}
