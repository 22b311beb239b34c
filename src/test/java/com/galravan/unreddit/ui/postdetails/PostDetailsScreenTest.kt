/*
 * Tests the post details screen against StealthServer forums. The first test opens a community and
 * taps the first post. It checks the title and the comment list, including a "1 more reply" row
 * that loads the missing reply when tapped. The second test opens post p1 from the sort-forum
 * file, opens the sort sheet and picks the new chip, expecting the two comments to swap places.
 * Each test starts its server, builds MainActivity, passes the port to useForumStandIn before
 * navigating, and waits with idleUntil on child counts or texts.
 */
package com.galravan.unreddit.ui.postdetails

import post.ActionFactory
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.os.Looper
import com.galravan.unreddit.useForumStandIn
import com.galravan.unreddit.idleUntil
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Service
import instance.InstanceType
import navigation.Routes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stealthserver.StealthServer

@RunWith(RobolectricTestRunner::class)
class PostDetailsScreenTest {
    /**
     * This server serves only the first test and is stopped in tearDown; the sort test starts its
     * own server and stops it in finally.
     */
    private val server = StealthServer()

    @After
    fun tearDown() = server.stop()


    @Test
    fun postRowOpensThePostWithItsCommentsAndMoreLoadsTheRest() {
        val port = server.start()
        val app = RuntimeEnvironment.getApplication() as UnredditApplication
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.useForumStandIn(port)
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(Routes.community(Service(InstanceType.lemmy, "lemmy.example"), "kotlin"))
        val posts = activity.requireViewById<RecyclerView>(R.id.list_post)
        // Three rows mean the community's posts are bound; clicking earlier would find no child.
        idleUntil { posts.childCount == 3 }
        posts.getChildAt(0).performClick()

        val comments = activity.requireViewById<RecyclerView>(R.id.comment_list)
        // Comment rows have a comment_body view; a row without one is read as a plain TextView,
        // which is how the load-more row is handled.
        fun texts() = (0 until comments.childCount).map {
            comments.getChildAt(it).findViewById<TextView>(R.id.comment_body)?.text?.toString() ?: (comments.getChildAt(it) as TextView).text.toString()
        }
        idleUntil { comments.childCount == 5 }
        assertEquals("Kotlin 2 released", activity.requireViewById<TextView>(R.id.post_title).text.toString())
        // The list is the thread flattened in display order, and the fifth row is the load-more
        // item rather than a comment.
        assertEquals(listOf("Finally K2", "Great news", "Build times are better", "Agreed", "1 more reply"), texts())
        // Tapping the fifth row replaces it with the fetched reply, so the list stays five rows
        // long and only its last text changes.
        comments.getChildAt(4).performClick()
        idleUntil { texts().last() == "Upgrading today" }
        assertEquals(listOf("Finally K2", "Great news", "Build times are better", "Agreed", "Upgrading today"), texts())
    }

    @Test
    fun sortSheetSortsTheComments() {
        // The path is relative to the working directory, so the test expects to run from the
        // module root.
        val sortServer = StealthServer(java.io.File("src/test/resources/sort-forum.json"))
        val port = sortServer.start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            (activity.application as UnredditApplication).useForumStandIn(port)
            val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
            host.navController.navigate(ActionFactory.openPost(Service(InstanceType.lemmy, "lemmy.example"), "p1"))
            val comments = activity.requireViewById<RecyclerView>(R.id.comment_list)
            // Here every row must have comment_body, so a load-more row would make requireViewById
            // throw.
            fun texts() = (0 until comments.childCount).map { comments.getChildAt(it).requireViewById<TextView>(R.id.comment_body).text.toString() }
            idleUntil { comments.childCount == 2 }
            assertEquals(listOf("Old and liked", "New and quiet"), texts())

            activity.requireViewById<View>(R.id.button_sort).performClick()
            // The sort sheet is a dialog shown asynchronously, so the latest dialog is used only
            // once it reports that it is showing.
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.chip_new).performClick()
            // Re-sorting happens asynchronously, so the test waits until the order flips.
            idleUntil { texts() == listOf("New and quiet", "Old and liked") }
            assertEquals(listOf("New and quiet", "Old and liked"), texts())
        } finally {
            sortServer.stop()
        }
    }
}
