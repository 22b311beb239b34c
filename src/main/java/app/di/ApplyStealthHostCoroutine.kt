/*
 * Reads the stored stealth host and the stealth on/off flag, each as the first value of its
 * DataStore flow, and passes both to updateStealth.
 */
package app.di

import app.holder.PreferenceHolder
import app.util.getValue
import com.galravan.unreddit.UnredditApplication
import kotlinx.coroutines.flow.first

suspend fun UnredditApplication.applyStealthHost() {
    val host = preferencesRepository.dataStore
        .getValue(PreferenceHolder.stealthHost, "stealth.example")
        .first()
    val enabled = preferencesRepository.dataStore
        .getValue(PreferenceHolder.useStealth, false)
        .first()
    // Reached only after both suspending reads have returned.
    updateStealth(host, enabled)
}
