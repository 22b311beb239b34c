package com.galravan.unreddit

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.di.applyStealthHost
import app.holder.PreferenceHolder
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Points the forum host setting at the stand-in on this machine's [port] and applies it as the start does. */
fun UnredditApplication.useForumStandIn(port: Int) = runBlocking {
    // Both keys are written in one edit, and the edit is finished before applyStealthHost runs.
    preferencesRepository.dataStore.edit {
        it[PreferenceHolder.stealthHost] = "http://127.0.0.1:$port"
        it[PreferenceHolder.useStealth] = true
    }
    applyStealthHost()
}

/** Runs the main looper until [done] holds, for twenty seconds at most (a cold start on a busy machine is slow). */
fun idleUntil(done: () -> Boolean) {
    // Unlike the profile test's helper, this one does no final idle after the loop.
    val end = System.currentTimeMillis() + 20000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    } while (!done() && System.currentTimeMillis() < end)
}
