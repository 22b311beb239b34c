package app.keys

import app.util.StoredSettingKeys

/**
 * nightMode is the same key as StoredSettingKeys.intKey, not a separate stored value.
 */
object SettingKeys {
    // Written by saveIntPreference under StoredSettingKeys.intKey; the start applies it (-1 when unset).
    val nightMode = StoredSettingKeys.intKey
}
