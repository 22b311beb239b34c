/*
 * Checks the header of the user screen reached from a lemmy search result. openAlice walks the
 * whole path: it starts the server, points the app at its port, searches for alice and clicks the
 * single user row. It then waits until three comments show and fills the activity and host fields
 * the tests use. comments reads comment bodies from the rows currently attached.
 */
package com.galravan.unreddit.ui.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.InstanceType
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.idleUntil
import com.galravan.unreddit.ui.searchquery.SearchQueryFragment
import com.galravan.unreddit.useForumStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stealthserver.StealthServer

@RunWith(RobolectricTestRunner::class)
class UserHeaderTest {
    private val server = StealthServer()
    /**
     * Set by openAlice, so each test must call it first.
     */
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    @After
    fun tearDown() = server.stop()

    /** Opens alice's screen from a user row of the lemmy search and waits for her comments. */
    private fun openAlice(): UserFragment {
        val port = server.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.application as UnredditApplication).useForumStandIn(port)
        host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.search)
        (host.navController.currentFragment as SearchQueryFragment).viewModel.instances[InstanceType.lemmy] = "lemmy.example"
        // The lemmy host is put in instances before the chip is clicked and the query typed.
        activity.requireViewById<View>(R.id.chip_lemmy).performClick()
        activity.requireViewById<EditText>(R.id.search_input).setText("alice")
        val users = activity.requireViewById<View>(R.id.search_users).requireViewById<RecyclerView>(R.id.list_content)
        idleUntil { users.childCount == 1 }
        users.getChildAt(0).performClick()
        idleUntil { comments().size == 3 }
        return host.navController.currentFragment as UserFragment
    }

    private fun comments(): List<String> {
        // Uses findViewById, not requireViewById, so polling before the user screen exists gives
        // an empty list instead of throwing.
        val list = activity.findViewById<RecyclerView>(R.id.user_comments) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.comment_body).text.toString() }
    }

    @Test
    fun backOfTheHeaderReturnsToTheSearch() {
        val screen = openAlice()
        // alice has no picture: the header shows the placeholder.
        assertNotNull(screen._binding!!.userImage.drawable)
        // back_card returns to the search screen the user row was clicked in.
        activity.requireViewById<View>(R.id.back_card).performClick()
        idleUntil { host.navController.currentFragment is SearchQueryFragment }
        assertTrue(host.navController.currentFragment is SearchQueryFragment)
    }

    @Test
    fun sortByNewReordersTheComments() {
        openAlice()
        assertEquals(listOf("Finally K2", "Build times are better", "Agreed"), comments())
        // The sort card opens a dialog whose chip_new reorders the comments, here moving "Finally
        // K2" from first to last.
        activity.requireViewById<View>(R.id.sort_card).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.chip_new).performClick()
        idleUntil { comments() == listOf("Build times are better", "Agreed", "Finally K2") }
        assertEquals(listOf("Build times are better", "Agreed", "Finally K2"), comments())
    }
}
