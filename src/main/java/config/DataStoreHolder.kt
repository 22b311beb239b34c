/*
 * Holds one process-wide store delegate named "settings". It runs in a scope on Dispatchers.IO,
 * whose SupervisorJob keeps one failed child from cancelling the others.
 */
package config

import delegate.StoreDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object DataStoreHolder {
    @JvmField
    val preferencesDelegate = StoreDelegate("settings", { emptyList() }, CoroutineScope(Dispatchers.IO + SupervisorJob()))
}
