package app.core

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import repository.PreferencesRepository

/** Keeps the cache on the stored privacy-enhancer flag and the stored redirects. */
suspend fun PreferenceCache.followSettings() = coroutineScope {
    // Both collectors run side by side; this returns only once both flows end or it is cancelled.
    launch { PreferencesRepository.flagFlow(preferencesRepository).collect { updateFlag(it) } }
    launch { preferencesRepository.entriesFlow().collect { updateEntries(it) } }
}
