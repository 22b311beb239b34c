/*
 * Checks on Robolectric that links opened from the app go through the redirect settings. The
 * server serves a copy of the forum data in which post p3 links to a video page, and the app
 * points at it. Each test turns the privacy flag on and stores a redirect, then waits for the
 * preference cache to see both. It then opens a screen and reads the link of the started activity.
 */
package app.core

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.putPreference
import app.holder.PreferenceKeys
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Redirect
import com.galravan.unreddit.data.model.RedirectMode
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.idleUntil
import com.galravan.unreddit.useForumStandIn
import instance.InstanceType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import post.ActionFactory
import stealthserver.StealthServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LinkHandlerTest {
    // The forum's post p3 links to a video page of a service that has a redirect.
    private val server = StealthServer(File.createTempFile("forum", ".json").apply {
        // The replace must match the file's text exactly, spacing included, or the post keeps its
        // forum link.
        writeText(File("stubs/stealthserver/forum.json").readText()
            .replace("\"url\": \"https://lemmy.example/post/p3\"", "\"url\": \"https://www.youtube.com/watch?v=k2\""))
    })

    @After
    fun tearDown() = server.stop()

    @Test
    fun commentMenuOpensTheLinkRedirectedWhileTheFlagIsOn() {
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = activity.application as UnredditApplication
        app.useForumStandIn(port)
        // The cache is read below to tell when the stored settings have reached the app.
        val cache = app.component.preferenceCacheProvider.get() as PreferenceCache
        runBlocking {
            app.preferencesRepository.dataStore.putPreference(PreferenceKeys.privacyFlagKey, true)
            // The pattern is a regular expression, hence the escaped dots; this one maps the forum
            // host to another host.
            app.preferencesRepository.updateRedirect(Redirect("https://lemmy\\.example", "https://private.example", "Lemmy", RedirectMode.ON))
        }
        // Settings are stored asynchronously, so the menu is used only once the cache holds both
        // the flag and the redirect.
        idleUntil { cache.flag && cache.entries.isNotEmpty() }
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.user, Bundle().apply {
            putString("user", "alice")
            putSerializable("service", Service(InstanceType.lemmy, "lemmy.example"))
        })
        val comments = activity.requireViewById<RecyclerView>(R.id.user_comments)
        idleUntil { comments.childCount == 3 }
        // Each call clicks the first comment, picks the browser entry in its menu, and returns the
        // link of the activity that was started.
        fun openInBrowser(): String {
            comments.getChildAt(0).performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.comment_menu_browser).performClick()
            return shadowOf(app).nextStartedActivity.dataString!!
        }

        // With the flag on, the forum host is replaced, keeping the path and the comment anchor.
        assertEquals("https://private.example/post/p3#k2", openInBrowser())
        runBlocking { app.preferencesRepository.dataStore.putPreference(PreferenceKeys.privacyFlagKey, false) }
        // Turning off only the flag, with the redirect still stored, brings back the forum's own
        // link.
        idleUntil { !cache.flag }
        assertEquals("https://lemmy.example/post/p3#k2", openInBrowser())
    }

    @Test
    fun postDetailsOpensALinkThatIsNoMediaThroughTheLinkHandler() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = activity.application as UnredditApplication
        app.useForumStandIn(server.start())
        val cache = app.component.preferenceCacheProvider.get() as PreferenceCache
        runBlocking {
            app.preferencesRepository.dataStore.putPreference(PreferenceKeys.privacyFlagKey, true)
            app.preferencesRepository.updateRedirect(Redirect("https://www\\.youtube\\.com", "https://video.example", "YouTube", RedirectMode.ON))
        }
        idleUntil { cache.flag && cache.entries.isNotEmpty() }
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(ActionFactory.openPost(Service(InstanceType.lemmy, "lemmy.example"), "p3"))
        val title = activity.requireViewById<TextView>(R.id.post_title)
        // The title gets its click listener once the post has loaded.
        idleUntil { title.hasOnClickListeners() }
        title.performClick()

        // The post's video link comes out with the redirect's host in place of the video host.
        assertEquals("https://video.example/watch?v=k2", shadowOf(app).nextStartedActivity.dataString)
    }
}
