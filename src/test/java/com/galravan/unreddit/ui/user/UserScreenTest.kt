/*
 * Tests the user screen through a user row of the lemmy search and by navigating straight to
 * R.id.user with arguments. Each test starts a StealthServer, points the app at it and waits with
 * idleUntil for the user's info and comments. The second test stops the server first so the load
 * fails, then restarts it on the same port and presses retry.
 */
package com.galravan.unreddit.ui.user

import com.galravan.unreddit.data.model.Service
import android.os.Bundle
import android.os.Looper
import com.galravan.unreddit.useForumStandIn
import com.galravan.unreddit.idleUntil
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.InstanceType
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.ui.searchquery.SearchQueryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stealthserver.StealthServer

@RunWith(RobolectricTestRunner::class)
class UserScreenTest {
    private val server = StealthServer()

    @After
    fun tearDown() = server.stop()


    @Test
    fun userRowOfTheSearchOpensTheUserWithInfoAndComments() {
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = activity.application as UnredditApplication
        app.useForumStandIn(port)
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.search)
        val search = host.navController.currentFragment as SearchQueryFragment
        // The lemmy host must be in instances before the chip click and query.
        search.viewModel.instances[InstanceType.lemmy] = "lemmy.example"
        activity.requireViewById<View>(R.id.chip_lemmy).performClick()
        activity.requireViewById<EditText>(R.id.search_input).setText("alice")
        val users = activity.requireViewById<View>(R.id.search_users).requireViewById<RecyclerView>(R.id.list_content)
        idleUntil { users.childCount == 1 }
        users.getChildAt(0).performClick()

        // Read right after the click without waiting, so this relies on navigation having happened
        // during performClick.
        val screen = host.navController.currentFragment as UserFragment
        val comments = activity.requireViewById<RecyclerView>(R.id.user_comments)
        fun shown() = (0 until comments.childCount).map { comments.getChildAt(it).requireViewById<TextView>(R.id.comment_body).text.toString() }
        // Waits for both the three comments and the karma text, since the asserts below need both.
        idleUntil { comments.childCount == 3 && screen._binding!!.userLinkKarma.text.isNotEmpty() }
        assertEquals("alice", screen._binding!!.userName.text.toString())
        // Link karma shows as the plain digits "1234", with no grouping.
        assertEquals("1234", screen._binding!!.userLinkKarma.text.toString())
        assertEquals(listOf("Finally K2", "Build times are better", "Agreed"), shown())
    }

    @Test
    fun afterAnErrorTheInfoBarRetriesAndTheUserLoads() {
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.application as UnredditApplication).useForumStandIn(port)
        // Stopping the server before navigating makes the first user load fail.
        server.stop()
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        // Arguments go by key: "user" as a string and "service" as a serializable Service.
        host.navController.navigate(R.id.user, Bundle().apply {
            putString("user", "alice")
            putSerializable("service", Service(InstanceType.lemmy, "lemmy.example"))
        })
        // info_retry is the bar whose visibility is checked; its retry button is looked up on the
        // activity.
        val infoBar = activity.requireViewById<View>(R.id.info_retry)
        idleUntil { infoBar.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, infoBar.visibility)

        server.start(port)
        activity.requireViewById<View>(R.id.retry).performClick()
        // The fragment created by the navigate above, read after the retry click.
        val screen = host.navController.currentFragment as UserFragment
        idleUntil { screen._binding!!.userLinkKarma.text.isNotEmpty() }
        assertEquals("1234", screen._binding!!.userLinkKarma.text.toString())
        // After a successful reload the bar is hidden again.
        assertEquals(View.GONE, infoBar.visibility)
    }
}
