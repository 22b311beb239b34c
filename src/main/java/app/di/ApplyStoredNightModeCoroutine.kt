/*
 * Suspends for the first stored night-mode value, with -1 given as the getValue fallback, and
 * passes it to applyNightMode.
 */
package app.di

import app.keys.SettingKeys
import app.util.getValue
import com.galravan.unreddit.UnredditApplication
import kotlinx.coroutines.flow.first

suspend fun UnredditApplication.applyStoredNightMode() {
    val value = preferencesRepository.dataStore
        .getValue(SettingKeys.nightMode, -1)
        .first()
    applyNightMode(value)
}
