/*
 * Drives the about screen end to end in Robolectric. The test starts MainActivity, taps the
 * settings button, waits until the navigation host shows PreferencesFragment, then clicks the
 * "about" preference row. It checks the third credit row's title and that the list ends with a
 * plain TextView holding a link. It then taps that credit, reads the AlertDialog's message and
 * presses its positive button. After draining the main looper it reads the next started activity's
 * data string, so the button has to launch an intent with that address.
 */
package com.galravan.unreddit.ui.about

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.idleUntil
import com.galravan.unreddit.ui.preferences.PreferencesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    @Test
    fun listsTheCreditsAndACreditsDialogOpensItsWebsite() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.go_settings).performClick()
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        // Navigation to settings does not finish within the click, so the test waits for the
        // fragment before looking up its preferences; the preference's view exists only once the
        // list is laid out, hence the !!.
        idleUntil { host.navController.currentFragment is PreferencesFragment }
        (host.navController.currentFragment as PreferencesFragment).findPreference<Preference>("about")!!.view!!.performClick()
        val items = activity.requireViewById<ViewGroup>(R.id.about_items)

        // Index 2 is the third child of about_items, so the order of credits in that list decides
        // which row must be OkHttp.
        assertEquals("OkHttp", items.getChildAt(2).requireViewById<TextView>(R.id.credit_title).text.toString())
        // The last child is cast straight to TextView, so the list must end with a bare text view
        // rather than a credit row.
        assertEquals("https://galravan.example/unreddit", (items.getChildAt(items.childCount - 1) as TextView).text.toString())
        items.getChildAt(2).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("HTTP client", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button's work is posted to the main looper, so the looper is idled before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://square.github.io/okhttp/", shadowOf(activity.application).nextStartedActivity.dataString)
    }
}
