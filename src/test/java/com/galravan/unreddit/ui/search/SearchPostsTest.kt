/*
 * Runs a post search against a StealthServer forum. MainActivity is built, the port is passed to
 * useForumStandIn, and the controller navigates to search. The test puts the lemmy host into the
 * view model's instance map of SearchQueryFragment, selects the lemmy chip and types a word. It
 * then waits for two result titles, opens the second result and checks that the post screen shows
 * its title.
 */
package com.galravan.unreddit.ui.search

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stealthserver.StealthServer

@RunWith(RobolectricTestRunner::class)
class SearchPostsTest {
    private val server = StealthServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun searchForAWordListsThePostsHoldingItAndOneOpens() {
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.application as UnredditApplication).useForumStandIn(port)
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.search)
        (host.navController.currentFragment as SearchQueryFragment).viewModel.instances[InstanceType.lemmy] = "lemmy.example"
        activity.requireViewById<View>(R.id.chip_lemmy).performClick()
        // No submit action follows, so setting the text alone must start the search.
        activity.requireViewById<EditText>(R.id.search_input).setText("kotlin")

        // Results live in the list_content RecyclerView inside search_posts.
        val posts = activity.requireViewById<View>(R.id.search_posts).requireViewById<RecyclerView>(R.id.list_content)
        fun titles() = (0 until posts.childCount).map { posts.getChildAt(it).requireViewById<TextView>(R.id.text_post_title).text.toString() }
        idleUntil { titles().size == 2 }
        assertEquals(listOf("Kotlin 2 released", "Paging 3 with Kotlin"), titles())

        // Child 1 is the second title above, so the opened post must be the one checked below.
        posts.getChildAt(1).performClick()
        // findViewById returns null until the post screen is shown, hence the null-safe wait.
        idleUntil { activity.findViewById<TextView>(R.id.post_title)?.text?.isNotEmpty() == true }
        assertEquals("Paging 3 with Kotlin", activity.requireViewById<TextView>(R.id.post_title).text.toString())
    }
}
