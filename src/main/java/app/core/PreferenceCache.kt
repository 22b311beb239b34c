/*
 * Caches a preference flag and entries built from a repository list. Both are loaded at
 * construction by blocking on the first value of each flow. Later updates replace either value
 * under one mutex.
 */
package app.core

import repository.PreferencesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PreferenceCache(
    val preferencesRepository: PreferencesRepository,
    val dispatcher: CoroutineDispatcher,
) {
    val mutex = Mutex()
    var flag = runBlocking {
        PreferencesRepository.flagFlow(preferencesRepository).first()
    }
    /**
     * Construction blocks the calling thread until the entries flow emits, and only the building
     * step moves to the dispatcher.
     */
    var entries = runBlocking {
        val snapshot = preferencesRepository.entriesFlow().first()
        withContext(dispatcher) { buildEntries(snapshot) }
    }

    suspend fun updateFlag(value: Boolean) {
        mutex.withLock { flag = value }
    }

    suspend fun updateEntries(list: List<*>) {
        mutex.withLock { entries = withContext(dispatcher) { buildEntries(list) } }
    }
}
