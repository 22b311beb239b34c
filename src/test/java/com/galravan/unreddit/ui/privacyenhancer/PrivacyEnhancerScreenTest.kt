/*
 * Drives the privacy enhancer screen using the preferences repository of the running application.
 * Before the screen opens, the flag is turned off and a YouTube redirect is stored. The test then
 * reaches the screen through settings, fills in a redirect for the third service, removes the
 * first row's redirect and switches the flag on. It waits until the repository holds exactly one
 * entry and the flag is true, asserts both, and presses back to land on PreferencesFragment.
 */
package com.galravan.unreddit.ui.privacyenhancer

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import app.data.putPreference
import app.holder.PreferenceKeys
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Redirect
import com.galravan.unreddit.data.model.RedirectMode
import com.galravan.unreddit.idleUntil
import com.galravan.unreddit.ui.preferences.PreferencesFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyEnhancerScreenTest {
    @Test
    fun setsOneRedirectRemovesAnotherAndTurnsTheFlagOn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val repository = (activity.application as UnredditApplication).preferencesRepository
        runBlocking {
            // The settings store is one per process: an earlier test may have left the flag on.
            repository.dataStore.putPreference(PreferenceKeys.privacyFlagKey, false)
            // Stored before the screen opens, so row 0 starts with a redirect; the wait below uses
            // that as its sign that the list has loaded.
            repository.updateRedirect(Redirect("https://youtube\\.com", "https://video.example", "YouTube", RedirectMode.ON))
        }
        activity.requireViewById<View>(R.id.go_settings).performClick()
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        idleUntil { host.navController.currentFragment is PreferencesFragment }
        (host.navController.currentFragment as PreferencesFragment).findPreference<Preference>("privacy_enhancer")!!.view!!.performClick()
        val services = activity.requireViewById<ViewGroup>(R.id.privacy_services)
        fun row(service: Int) = services.getChildAt(service).requireViewById<TextView>(R.id.service_redirect)
        val flag = activity.requireViewById<CompoundButton>(R.id.privacy_flag)
        // Three service rows, with row 0 showing its stored https target and the flag unchecked,
        // mean the screen reflects the repository.
        idleUntil { services.childCount == 3 && row(0).text.startsWith("https") && !flag.isChecked }

        // Tapping row 2 opens the editor whose fields and save button are looked up next.
        services.getChildAt(2).performClick()
        activity.requireViewById<EditText>(R.id.redirect_pattern).setText("https://lemmy\\.example")
        activity.requireViewById<EditText>(R.id.redirect_target).setText("https://private.example")
        activity.requireViewById<View>(R.id.redirect_save).performClick()
        val shown = activity.requireViewById<ViewGroup>(R.id.privacy_services)
        idleUntil { shown.childCount == 3 && shown.getChildAt(2).requireViewById<TextView>(R.id.service_redirect).text.startsWith("https") }
        // Removing row 0 deletes the YouTube entry and leaves only the new one.
        shown.getChildAt(0).requireViewById<View>(R.id.service_remove).performClick()
        activity.requireViewById<View>(R.id.privacy_flag).performClick()
        // Both changes are written asynchronously, so the test waits on the stored state rather
        // than on the screen.
        idleUntil { runBlocking { repository.entriesFlow().first().size == 1 && repository.dataStore.data.first()[PreferenceKeys.privacyFlagKey] == true } }

        // The saved entry carries the row's service name "Reddit", while the pattern and target
        // come from the text fields; so row 2 belongs to that service.
        assertEquals(listOf(Redirect("https://lemmy\\.example", "https://private.example", "Reddit", RedirectMode.ON)), runBlocking { repository.entriesFlow().first() })
        assertEquals(true, runBlocking { repository.dataStore.data.first()[PreferenceKeys.privacyFlagKey] })
        // Back from the privacy screen must return to settings.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(true, host.navController.currentFragment is PreferencesFragment)
    }
}
