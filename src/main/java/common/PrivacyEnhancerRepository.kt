/*
 * Holds a preferences repository and a coroutine dispatcher, and declares no methods.
 */
package common

import kotlinx.coroutines.CoroutineDispatcher
import repository.PreferencesRepository

class PrivacyEnhancerRepository(
    val preferencesRepository: PreferencesRepository,
    val defaultDispatcher: CoroutineDispatcher,
)
