/*
 * Checks the home post list built from stored subscriptions. Subscriptions are written into
 * LocalRepository first. Then MainActivity is built, the StealthServer port is handed to
 * useForumStandIn, and the controller navigates to post_list. The first test expects the posts of
 * a Lemmy and a Reddit subscription merged into one list, and a tap on the fourth row to open
 * PostDetailsFragment for p5. The second test uses the sort-forum file and checks that a post with
 * a preview shows the fallback drawable, while a post without one hides the image.
 */
package com.galravan.unreddit.ui.postlist

import com.galravan.unreddit.idleUntil
import android.widget.ImageView
import android.view.View
import android.os.Looper
import com.galravan.unreddit.useForumStandIn
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Subscription
import com.galravan.unreddit.ui.postdetails.PostDetailsFragment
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
class PostListScreenTest {
    private val server = StealthServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun homeListShowsThePostsOfEverySubscriptionInFeedOrder() {
        val port = server.start()
        val app = RuntimeEnvironment.getApplication() as UnredditApplication
        // Both subscriptions are stored before the activity exists, on two instance types and
        // hosts, so the home list has to combine two sources.
        runBlocking {
            val local = app.component.localRepositoryProvider.get() as LocalRepository
            local.subscribe(Subscription("kotlin", 0, null, InstanceType.lemmy, "lemmy.example", 1))
            local.subscribe(Subscription("kotlinlang", 0, null, InstanceType.reddit, "reddit.example", 1))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        app.useForumStandIn(port)
        val nav = (activity.supportFragmentManager.fragments.single() as NavHostFragment).navController
        nav.navigate(R.id.post_list)
        val rows = activity.requireViewById<RecyclerView>(R.id.list_home)
        fun row(i: Int, id: Int) = rows.getChildAt(i).requireViewById<TextView>(id).text.toString()
        // Polls for up to 5 seconds in 20 ms steps until there are at least four rows; on timeout,
        // the title assertion fails with whatever rows exist.
        val end = System.currentTimeMillis() + 5000
        while (rows.childCount < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Titles are listed in display order; the fourth comes from the kotlinlang subscription,
        // as the subreddit check below confirms.
        assertEquals(
            listOf("Kotlin 2 released", "Flows and channels", "Coroutines explained", "Ktor server tips"),
            (0 until rows.childCount).map { row(it, R.id.text_post_title) },
        )
        // Row 0's vote text is its score as a plain number string.
        assertEquals(listOf("kotlin", "300", "kotlinlang"), listOf(row(0, R.id.text_subreddit), row(0, R.id.text_post_vote), row(3, R.id.text_subreddit)))
        rows.getChildAt(3).performClick()
        // The clicked row passes its post id in the "post" argument, which is read back from the
        // fragment now on top.
        assertEquals("p5", (nav.currentFragment as PostDetailsFragment).requireArguments().getString("post"))
    }

    @Test
    fun aPostWithAPreviewImageShowsItsPlaceholderWhenTheImageCantBeLoaded() {
        val sortServer = StealthServer(java.io.File("src/test/resources/sort-forum.json"))
        val port = sortServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as UnredditApplication
            runBlocking {
                (app.component.localRepositoryProvider.get() as LocalRepository)
                    .subscribe(Subscription("kotlin", 0, null, InstanceType.lemmy, "lemmy.example", 1))
            }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            app.useForumStandIn(port)
            (activity.supportFragmentManager.fragments.single() as NavHostFragment).navController.navigate(R.id.post_list)
            val rows = activity.requireViewById<RecyclerView>(R.id.list_home)
            fun preview(i: Int) = rows.getChildAt(i).requireViewById<ImageView>(R.id.image_post_preview)
            // Waits for the drawable as well as the rows, because the preview image is set after
            // the row is bound.
            idleUntil { rows.childCount == 2 && preview(0).drawable != null }
            // Only the first post has a preview, so the second row's image view must be GONE.
            assertEquals(listOf(View.VISIBLE, View.GONE), listOf(preview(0).visibility, preview(1).visibility))
            // createdFromResId shows that the drawable came from the fallback resource rather than
            // from a loaded image.
            assertEquals(R.drawable.preview_image_fallback, shadowOf(preview(0).drawable).createdFromResId)
        } finally {
            sortServer.stop()
        }
    }
}
