/*
 * Checks a backup round trip through the settings UI. A subscription is written straight into the
 * LocalRepository taken from the application's component, and the backup screen is opened from
 * settings. The test exports, deletes the subscription in the repository, imports, and expects the
 * subscription back. Export and import finish asynchronously and report through the backup_result
 * text view, which waitFor polls. subscriptionNames reads the repository directly, so the
 * assertions check stored state rather than what the screen shows.
 */
package com.galravan.unreddit.ui.backup

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import app.databinding.TypeImageBinding
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Subscription
import com.galravan.unreddit.ui.preferences.PreferencesFragment
import instance.InstanceType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.LocalRepository

@RunWith(RobolectricTestRunner::class)
class BackupScreenTest {
    /**
     * This is the same repository instance the app uses, because it comes from the application's
     * component provider; the cast exposes subscribe, unsubscribe and getSubscriptions.
     */
    private val local = (RuntimeEnvironment.getApplication() as UnredditApplication).component.localRepositoryProvider.get() as LocalRepository

    /**
     * Runs the main looper in 20 ms steps until the text starts with prefix or 5 seconds pass,
     * then returns whatever text is there, so a timeout shows up as an assertion mismatch rather
     * than an exception.
     */
    private fun TextView.waitFor(prefix: String): String {
        val end = System.currentTimeMillis() + 5000
        while (!text.startsWith(prefix) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return text.toString()
    }

    /**
     * Takes only the first emission of each flow for ids 1 and 2 and flattens the names into one
     * list; an empty repository gives an empty list.
     */
    private fun subscriptionNames() = runBlocking { (1..2).flatMap { id -> local.getSubscriptions(id).first().map { it.name } } }

    @Test
    fun exportThenImportFromTheSettingsScreenBringsBackADeletedSubscription() {
        val subscription = Subscription("kotlin", 0, null, InstanceType.reddit, "reddit.com", 1)
        runBlocking { local.subscribe(subscription) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.go_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        // The settings fragment is found among the host's child fragments rather than through the
        // nav controller, after idling so that the navigation has committed.
        val settings = host.childFragmentManager.fragments.filterIsInstance<PreferencesFragment>().single()
        settings.findPreference<Preference>("backup")!!.view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val types = activity.requireViewById<ViewGroup>(R.id.backup_types)
        // The row's binding is read from the view's dataBinding tag, and child index 1 must be the
        // Subscriptions type.
        assertEquals("Subscriptions", (types.getChildAt(1).getTag(R.id.dataBinding) as TypeImageBinding).typeText.text.toString())
        val result = activity.requireViewById<TextView>(R.id.backup_result)
        activity.requireViewById<View>(R.id.backup_export).performClick()
        // The expected path is built from activity.filesDir, so the export must write
        // unreddit_backup.json into the app's files dir.
        assertEquals("Exported to ${activity.filesDir}/unreddit_backup.json", result.waitFor("Exported"))
        // The subscription is removed directly in the repository and the empty list is asserted.
        // This shows that the later import, not leftover state, brings the row back.
        runBlocking { local.unsubscribe(subscription) }
        assertEquals(emptyList<String>(), subscriptionNames())
        activity.requireViewById<View>(R.id.backup_import).performClick()
        // waitFor matches only the prefix, so the full message is compared here; it counts
        // profiles, not subscriptions.
        assertEquals("Imported 1 profile", result.waitFor("Imported"))
        assertEquals(listOf("kotlin"), subscriptionNames())
    }
}
