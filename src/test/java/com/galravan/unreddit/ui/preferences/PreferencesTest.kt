/*
 * Tests the settings screen and the preferences DataStore behind it. start resets lastUpdatedKey
 * and rebuilds the store through app.onCreate when the store's file is missing from this test's
 * files dir. settle runs the main looper 30 times with 10 ms sleeps. The tests check four things:
 * a click on the screen reaches the store file on disk; stored values appear on the screen;
 * app.onCreate applies the stored night mode and host to AppCompatDelegate and the Koin
 * ClientConfig; and back from settings returns to SubscriptionsFragment.
 */
package com.galravan.unreddit.ui.preferences

import com.galravan.unreddit.ui.subscriptions.SubscriptionsFragment
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import app.data.putPreference
import app.holder.PreferenceKeys
import app.util.StoredSettingKeys
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import config.ClientConfig
import config.DataStoreHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    /**
     * A getter, so each access reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as UnredditApplication

    /**
     * Computed on each access from app.filesDir, so it points into the current test's files dir.
     */
    private val storeFile get() = File(app.filesDir, "datastore/settings.preferences_pb")

    @Before
    fun start() {
        // The store is one per process: one left by an earlier test writes to that test's files dir.
        runBlocking { app.preferencesRepository.dataStore.putPreference(PreferenceKeys.lastUpdatedKey, 0L) }
        // A missing file means the write above went to an earlier test's dir, so the holder's
        // instance is cleared and onCreate builds a store for this one.
        if (!storeFile.exists()) {
            DataStoreHolder.preferencesDelegate.instance = null
            app.onCreate()
        }
        settle()
    }

    /**
     * Runs a fixed 30 passes of about 10 ms each rather than waiting on a condition, so
     * asynchronous writes get roughly 300 ms to land.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun openScreen(): PreferencesFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.first() as NavHostFragment
        host.navController.navigate(R.id.preferences)
        settle()
        return host.navController.currentFragment as PreferencesFragment
    }

    @Test
    fun changeOnScreenPersistsInTheStoreFile() {
        val flag = openScreen().findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_key_flag))!!
        // The expected value is the inverse of what the screen shows, so the test holds whichever
        // way the flag starts.
        val expected = !flag.isChecked
        flag.performClick()
        settle()
        // The store file is copied and the copy opened with a new DataStore, so the check reads
        // the bytes on disk rather than the live store's in-memory data.
        val copy = File(app.cacheDir, "copy.preferences_pb")
        storeFile.copyTo(copy)
        val reopened = PreferenceDataStoreFactory.create { copy }
        assertEquals(expected, runBlocking { reopened.data.first()[PreferenceKeys.flagKey] })
    }

    @Test
    fun screenShowsStoredValues() {
        runBlocking {
            app.preferencesRepository.dataStore.putPreference(StoredSettingKeys.booleanKey, true)
            app.preferencesRepository.dataStore.putPreference(PreferenceKeys.indexKey, 2)
        }
        val screen = openScreen()
        assertEquals(true, screen.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_key_boolean_preference))!!.isChecked)
        assertEquals("2", screen.findPreference<ListPreference>(app.getString(R.string.pref_key_index))!!.value)
        // The last-updated summary is compared with the pref_ago_now string.
        assertEquals(app.getString(R.string.pref_ago_now), screen.findPreference<androidx.preference.Preference>(app.getString(R.string.pref_key_last_updated))!!.summary)
    }

    @Test
    fun startAppliesStoredSettings() {
        runBlocking {
            app.preferencesRepository.dataStore.putPreference(StoredSettingKeys.intKey, AppCompatDelegate.MODE_NIGHT_YES)
            app.preferencesRepository.dataStore.putPreference(PreferenceKeys.stringKey, "http://127.0.0.1:1")
            app.preferencesRepository.dataStore.putPreference(PreferenceKeys.flagKey, true)
        }
        // Calling onCreate again reruns the startup path that reads these stored values.
        app.onCreate()
        settle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The host is read from the ClientConfig registered in Koin's global context.
        assertEquals("http://127.0.0.1:1", GlobalContext.get().get<ClientConfig>().host)
    }

    @Test
    fun backPressOnSettingsReturnsToTheScreenBefore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.first() as NavHostFragment
        activity.requireViewById<android.view.View>(R.id.go_settings).performClick()
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // Back must pop to the previous destination; the activity must not finish.
        assertEquals(SubscriptionsFragment::class.java, host.navController.currentFragment!!.javaClass)
        assertEquals(false, activity.isFinishing)
    }
}
