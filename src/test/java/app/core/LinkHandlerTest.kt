package app.core

import android.os.Bundle
import android.view.View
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
import stealthserver.StealthServer

@RunWith(RobolectricTestRunner::class)
class LinkHandlerTest {
    private val server = StealthServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun commentMenuOpensTheLinkRedirectedWhileTheFlagIsOn() {
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = activity.application as UnredditApplication
        app.useForumStandIn(port)
        val cache = app.component.mediaUploadProvider.get() as PreferenceCache
        runBlocking { app.preferencesRepository.updateRedirect(Redirect("https://lemmy\\.example", "https://private.example", "Lemmy", RedirectMode.ON)) }
        idleUntil { cache.flag && cache.entries.isNotEmpty() }
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.user, Bundle().apply {
            putString("user", "alice")
            putSerializable("service", Service(InstanceType.lemmy, "lemmy.example"))
        })
        val comments = activity.requireViewById<RecyclerView>(R.id.user_comments)
        idleUntil { comments.childCount == 3 }
        fun openInBrowser(): String {
            comments.getChildAt(0).performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.comment_menu_browser).performClick()
            return shadowOf(app).nextStartedActivity.dataString!!
        }

        assertEquals("https://private.example/post/p3#k2", openInBrowser())
        runBlocking { app.preferencesRepository.dataStore.putPreference(PreferenceKeys.flagKey, false) }
        idleUntil { !cache.flag }
        assertEquals("https://lemmy.example/post/p3#k2", openInBrowser())
    }
}
