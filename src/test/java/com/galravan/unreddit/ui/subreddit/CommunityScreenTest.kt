package com.galravan.unreddit.ui.subreddit

import android.os.Looper
import com.galravan.unreddit.useForumStandIn
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Subscription
import instance.InstanceType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.LocalRepository
import stealthserver.StealthServer

@RunWith(RobolectricTestRunner::class)
class CommunityScreenTest {
    private val server = StealthServer()

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(millis: Long = 5000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun subscriptionRowOpensTheCommunityWithItsPosts() {
        val port = server.start()
        val app = RuntimeEnvironment.getApplication() as UnredditApplication
        runBlocking {
            (app.component.localRepositoryProvider.get() as LocalRepository)
                .subscribe(Subscription("kotlin", 0, null, InstanceType.lemmy, "lemmy.example", 1))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(300)
        app.useForumStandIn(port)
        val rows = activity.requireViewById<RecyclerView>(R.id.list_content)
        idleUntil { rows.childCount == 1 }
        rows.getChildAt(0).performClick()

        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        val screen = host.navController.currentFragment as SubredditFragment
        val posts = activity.requireViewById<RecyclerView>(R.id.list_post)
        fun titles() = (0 until posts.childCount).map { (posts.getChildAt(it) as TextView).text.toString() }
        idleUntil { posts.childCount == 3 && screen._binding!!.drawerFooter.subredditHeader.text.isNotEmpty() }
        assertEquals("Kotlin", screen._binding!!.drawerFooter.subredditHeader.text.toString())
        assertEquals("The Kotlin language", screen._binding!!.drawerFooter.subredditDescription.text.toString())
        assertEquals(listOf("Kotlin 2 released", "Flows and channels", "Coroutines explained"), titles())
    }
}
