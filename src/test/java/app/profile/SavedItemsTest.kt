/*
 * Drives MainActivity under Robolectric against a local StealthServer that serves the forum API,
 * covering saving posts from the home feed, marking an opened post as seen, and saving a comment
 * from a user screen. Before each test a lemmy subscription is stored for profile 1 and the server
 * is started; after each test the server is stopped. startHome builds the activity, points the app
 * at the server's port, opens the home feed and waits for its rows. The row, save and title
 * helpers find views by row index. Each test clicks, polls with idleUntil, and then checks the
 * screen or reads the repository with runBlocking.
 */
package app.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.data.model.Subscription
import com.galravan.unreddit.idleUntil
import com.galravan.unreddit.ui.common.widget.CheckableImageView
import com.galravan.unreddit.ui.postdetails.PostDetailsFragment
import com.galravan.unreddit.useForumStandIn
import instance.InstanceType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import repository.LocalRepository
import stealthserver.StealthServer

@RunWith(RobolectricTestRunner::class)
class SavedItemsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server.
     */
    private val server = StealthServer()
    private val app = RuntimeEnvironment.getApplication() as UnredditApplication
    private val local = app.component.localRepositoryProvider.get() as LocalRepository
    /**
     * Set in setUp from the port the server reports; it stays 0 until then.
     */
    private var port = 0

    @Before
    fun setUp() {
        port = server.start()
        // Stored before any activity is built, so the first screen can already read it.
        runBlocking { local.subscribe(Subscription("kotlin", 0, null, InstanceType.lemmy, "lemmy.example", 1)) }
    }

    @After
    fun tearDown() = server.stop()

    /** Starts the app and opens the home feed; returns the activity once [rows] feed rows show. */
    private fun startHome(rows: Int = 3): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Set after the activity is built and before the home click, so the feed is loaded from
        // the local server.
        app.useForumStandIn(port)
        activity.requireViewById<View>(R.id.go_home).performClick()
        // idleUntil gives up after twenty seconds without failing, so a timeout only shows up in
        // the checks that follow.
        idleUntil { activity.findViewById<RecyclerView>(R.id.list_home)?.childCount == rows }
        return activity
    }

    /**
     * getChildAt returns the i-th attached child, which is the i-th row only while the list is not
     * scrolled.
     */
    private fun MainActivity.row(i: Int): View = requireViewById<RecyclerView>(R.id.list_home).getChildAt(i)
    private fun MainActivity.save(i: Int) = row(i).requireViewById<CheckableImageView>(R.id.button_save)
    private fun MainActivity.title(i: Int) = row(i).requireViewById<TextView>(R.id.text_post_title)

    @Test
    fun savedPostsStayCheckedAndShowOnTheProfileScreen() {
        // A var, because the test starts a second activity to check that saves persist.
        var activity = startHome()
        activity.save(0).performClick()
        activity.save(1).performClick()
        // Saving runs asynchronously, so the test waits for both buttons to show as checked before
        // it unsaves row 0.
        idleUntil { activity.save(0).isChecked && activity.save(1).isChecked }
        activity.save(0).performClick()
        idleUntil { !activity.save(0).isChecked }
        // Row 0 was saved and then unsaved, row 1 stays saved, and row 2 was never touched.
        assertEquals(listOf(false, true, false), (0..2).map { activity.save(it).isChecked })

        // After a restart the saved post is still checked, and the profile screen lists it.
        activity = startHome()
        // The new activity runs in the same process and database, so row 1 still shows as saved.
        assertEquals(listOf(false, true, false), (0..2).map { activity.save(it).isChecked })
        activity.requireViewById<View>(R.id.go_profile).performClick()
        val saved = activity.requireViewById<RecyclerView>(R.id.saved_posts)
        // Only post p2 is saved, so exactly one row is expected.
        idleUntil { saved.childCount == 1 }
        assertEquals("Flows and channels", saved.getChildAt(0).requireViewById<TextView>(R.id.saved_post_title).text.toString())
        saved.getChildAt(0).performClick()
        // single() fails if the activity holds any fragment besides the nav host.
        val nav = (activity.supportFragmentManager.fragments.single() as NavHostFragment).navController
        // Opening a saved row passes the post id as the "post" argument.
        assertEquals("p2", (nav.currentFragment as PostDetailsFragment).requireArguments().getString("post"))
        // Only one profile has saved posts, and its single post is p2.
        assertEquals(listOf("p2"), runBlocking { local.getProfilesWithPosts().single().posts?.map { it.id } })
    }

    @Test
    fun anOpenedPostIsMarkedSeen() {
        val activity = startHome()
        activity.row(1).performClick()
        // Opening row 1 adds its id to profile 1's history.
        idleUntil { runBlocking { local.getHistoryIds(1).first() } == listOf("p2") }
        activity.requireViewById<View>(R.id.go_home).performClick()
        // Waits both for the feed to come back and for row 1's title to fade.
        idleUntil { activity.findViewById<RecyclerView>(R.id.list_home)?.childCount == 3 && activity.title(1).alpha < 1f }
        // A seen post's title is drawn at half alpha, the others at full.
        assertEquals(listOf(1f, 0.5f, 1f), (0..2).map { activity.title(it).alpha })
    }

    @Test
    fun aCommentSavedFromTheUserScreenOpensItsMenuOnTheProfileScreen() {
        // Built directly rather than through startHome, because this test opens the user screen
        // instead of the home feed.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.useForumStandIn(port)
        val nav = (activity.supportFragmentManager.fragments.single() as NavHostFragment).navController
        nav.navigate(R.id.user, Bundle().apply {
            putString("user", "alice")
            putSerializable("service", Service(InstanceType.lemmy, "lemmy.example"))
        })
        val comments = activity.requireViewById<RecyclerView>(R.id.user_comments)
        // The server returns three comments for this user.
        idleUntil { comments.childCount == 3 }
        comments.getChildAt(0).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The select entry of the comment menu saves the comment, which the wait on saved comments
        // below confirms.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.comment_menu_select).performClick()
        idleUntil { runBlocking { local.getSavedComments(1).first() }.isNotEmpty() }

        activity.requireViewById<View>(R.id.go_profile).performClick()
        val saved = activity.requireViewById<RecyclerView>(R.id.saved_comments)
        // One saved comment means one row on the profile screen.
        idleUntil { saved.childCount == 1 }
        // The row is the user screen's comment row: the author with the post's title, then the body.
        assertEquals(
            listOf("alice · Kotlin 2 released", "Finally K2"),
            listOf(R.id.comment_author, R.id.comment_body).map { saved.getChildAt(0).requireViewById<TextView>(it).text.toString() },
        )
        // Clicking the saved row opens the comment menu again; the menu's author entry shows that
        // it has loaded.
        saved.getChildAt(0).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.comment_menu_author) != null }
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing)
    }
}
