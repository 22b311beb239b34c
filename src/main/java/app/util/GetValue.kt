/*
 * Reads one preferences entry as a flow and emits the given default whenever the entry is absent.
 */
package app.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T> DataStore<Preferences>.getValue(key: Preferences.Key<T>, default: T): Flow<T> =
    data.map { it[key] ?: default }
