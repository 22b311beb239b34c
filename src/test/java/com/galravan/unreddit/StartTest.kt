/*
 * Launches MainActivity and checks that its view model holds the application's own preferences
 * repository, that the first screen is the subscriptions list, and that the settings button opens
 * the preferences screen.
 */
package com.galravan.unreddit

import android.os.Looper
import com.galravan.unreddit.ui.preferences.PreferencesFragment
import com.galravan.unreddit.ui.subscriptions.SubscriptionsFragment
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsTheFirstScreenFromTheAppGraph() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted work, the first navigation included, before the current fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        val app = activity.application as UnredditApplication
        // assertSame demands the very same instance, not just an equal one.
        assertSame(app.preferencesRepository, activity.uiViewModel.preferencesRepository)
        val host = activity.supportFragmentManager.fragments.single() as androidx.navigation.fragment.NavHostFragment
        assertTrue(host.navController.currentFragment is SubscriptionsFragment)
        activity.requireViewById<android.view.View>(R.id.go_settings).performClick()
        assertTrue(host.navController.currentFragment is PreferencesFragment)
    }
}
