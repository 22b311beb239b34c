/*
 * Writes one typed value under its key in a Preferences DataStore as a single edit.
 */
package app.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.util.PreferenceWriter

@Suppress("UNCHECKED_CAST")
suspend fun <T> DataStore<Preferences>.putPreference(key: Preferences.Key<T>, value: T) {
    // edit suspends until the change has been written.
    edit(PreferenceWriter(key, value, null) as suspend (MutablePreferences) -> Unit)
}
