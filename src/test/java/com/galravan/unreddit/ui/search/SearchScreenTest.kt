/*
 * Drives the search screen of MainActivity under Robolectric against a StealthServer and checks
 * what its communities and users pages list. Each test starts the server, builds the activity,
 * points the app at the server's port with useForumStandIn, navigates to the search destination
 * and fills the view model's instances map before typing a query. Results arrive asynchronously.
 * idleFor alternates idling the main looper with short real sleeps, and names polls a page's
 * RecyclerView until its rows match the expected list or five seconds pass. tearDown stops the
 * server after each test.
 */
package com.galravan.unreddit.ui.search

import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import com.galravan.unreddit.useForumStandIn
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubredditItemBinding
import app.databinding.UserItemBinding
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
class SearchScreenTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server,
     * starts it itself, and tearDown stops it.
     */
    private val server = StealthServer()

    @After
    fun tearDown() = server.stop()

    /**
     * Runs queued main-looper work, then sleeps 20 ms of real time so off-thread loads can
     * progress, repeating until done returns true or millis have passed. With the default done it
     * always waits the full time, and the body runs at least once even when millis is 0.
     */
    private fun idleFor(millis: Long, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    /** The names the page in [container] shows, once they are [expected] (or after 5 s). */
    private fun MainActivity.names(container: Int, expected: List<String>): List<String> {
        // Each page container holds its own list_content RecyclerView, so the lookup is scoped to
        // container to tell the communities page from the users page.
        val list = requireViewById<View>(container).requireViewById<RecyclerView>(R.id.list_content)
        fun shown() = (0 until list.childCount).map {
            // Rows are told apart by the binding stored in their tag: a SubredditItemBinding gives
            // a community name, and any other binding is cast to UserItemBinding, which throws for
            // a third kind of row.
            when (val binding = list.getChildAt(it).getTag(R.id.dataBinding)) {
                is SubredditItemBinding -> binding.subredditName.text.toString()
                else -> (binding as UserItemBinding).userName.text.toString()
            }
        }
        // The rows are read again after the wait even if it timed out, so the caller's
        // assertEquals reports what is actually shown.
        idleFor(5000) { shown() == expected }
        return shown()
    }

    @Test
    fun searchShowsCommunitiesAndUsersOfTheServicePicked() {
        // start() gives the port the app is then pointed at.
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles for 300 ms after setup, before the app is pointed at the server; only this test
        // does so.
        idleFor(300)
        val app = activity.application as UnredditApplication
        app.useForumStandIn(port)
        // single() fails unless the activity holds exactly one fragment, the NavHostFragment.
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.search)
        val screen = host.navController.currentFragment as SearchQueryFragment
        // The stand-in's instances.
        screen.viewModel.instances.putAll(mapOf(InstanceType.reddit to "reddit.example", InstanceType.lemmy to "lemmy.example"))

        // Setting the text starts the search; the rows are awaited by names below rather than read
        // at once.
        activity.requireViewById<EditText>(R.id.search_input).setText("a")
        assertEquals(listOf("kotlinlang"), activity.names(R.id.search_communities, listOf("kotlinlang")))
        assertEquals(listOf("carol"), activity.names(R.id.search_users, listOf("carol")))

        // The lemmy chip switches viewModel.service and the same query "a" runs again, so both
        // pages must swap to other results without retyping.
        activity.requireViewById<View>(R.id.chip_lemmy).performClick()
        assertEquals(InstanceType.lemmy, screen.viewModel.service.value)
        assertEquals(listOf("android"), activity.names(R.id.search_communities, listOf("android")))
        assertEquals(listOf("alice"), activity.names(R.id.search_users, listOf("alice")))
    }

    @Test
    fun searchSortedByNewListsNewestFirst() {
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.application as UnredditApplication).useForumStandIn(port)
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.search)
        (host.navController.currentFragment as SearchQueryFragment).viewModel.instances[InstanceType.lemmy] = "lemmy.example"
        // Only the lemmy host was put in instances, as only that service is searched.
        activity.requireViewById<View>(R.id.chip_lemmy).performClick()
        activity.requireViewById<EditText>(R.id.search_input).setText("o")
        // Before sorting, the server's default order puts kotlin first.
        assertEquals(listOf("kotlin", "android"), activity.names(R.id.search_communities, listOf("kotlin", "android")))

        // The sort button opens a dialog, and the wait polls ShadowDialog until it is showing.
        activity.requireViewById<View>(R.id.button_sort).performClick()
        idleFor(5000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // chip_new is looked up in the dialog's views, not the activity's; picking it reloads the
        // list newest first, so android now leads.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.chip_new).performClick()
        assertEquals(listOf("android", "kotlin"), activity.names(R.id.search_communities, listOf("android", "kotlin")))
    }

    @Test
    fun aSearchPageThatCantLoadOffersARetry() {
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.application as UnredditApplication).useForumStandIn(port)
        // The server is stopped after the app is pointed at its port, so the first search fails to
        // load.
        server.stop()
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.search)
        (host.navController.currentFragment as SearchQueryFragment).viewModel.instances[InstanceType.lemmy] = "lemmy.example"
        activity.requireViewById<View>(R.id.chip_lemmy).performClick()
        activity.requireViewById<EditText>(R.id.search_input).setText("o")
        // The info bar and retry button are found inside the communities page, so the users page's
        // copies are not matched.
        val page = activity.requireViewById<View>(R.id.search_communities)
        val infoBar = page.requireViewById<View>(R.id.info)
        // If five seconds pass first, the assert below fails with the actual visibility.
        idleFor(5000) { infoBar.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, infoBar.visibility)

        // Restarting on the same port keeps the address the app already uses valid.
        server.start(port)
        // Retry must fetch again: the list fills and the info bar goes back to GONE.
        page.requireViewById<View>(R.id.retry).performClick()
        assertEquals(listOf("kotlin", "android"), activity.names(R.id.search_communities, listOf("kotlin", "android")))
        assertEquals(View.GONE, infoBar.visibility)
    }
}
