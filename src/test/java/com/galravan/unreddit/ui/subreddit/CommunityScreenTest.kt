/*
 * Exercises the community screen, SubredditFragment, against a StealthServer fed from
 * community-forum.json and the app's LocalRepository of subscriptions. Tests enter either through
 * a subscription row on the first screen or through openCommunity, which stores subscriptions,
 * builds the activity, points it at the server and navigates to the lemmy community kotlin. The
 * getters at the top look views and the repository up again on each access, so they always read
 * the current activity. Interaction uses clicks and synthetic touch drags, idleUntil waits for the
 * loads each step causes, and tearDown stops the server.
 */
package com.galravan.unreddit.ui.subreddit

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galravan.unreddit.idleUntil
import com.galravan.unreddit.useForumStandIn
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Subscription
import com.galravan.unreddit.ui.common.widget.PullToRefreshLayout
import com.galravan.unreddit.ui.postdetails.PostDetailsFragment
import com.galravan.unreddit.ui.subscriptions.SubscriptionsFragment
import com.galravan.unreddit.data.model.Service
import instance.InstanceType
import navigation.Routes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import repository.LocalRepository
import stealthserver.StealthServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommunityScreenTest {
    /**
     * The titles, descriptions and counts asserted below are what this JSON file gives the server.
     */
    private val server = StealthServer(File("src/test/resources/community-forum.json"))
    /**
     * These are getters because activity is lateinit and is only set inside each test, so reading
     * host, posts or subscribeButton before then throws.
     */
    private val app get() = RuntimeEnvironment.getApplication() as UnredditApplication
    /**
     * The cast to LocalRepository lets tests call subscribe and getSubscriptions on the store
     * whose contents the screens show.
     */
    private val local get() = app.component.localRepositoryProvider.get() as LocalRepository
    private lateinit var activity: MainActivity
    private val host get() = activity.supportFragmentManager.fragments.single() as NavHostFragment
    private val posts get() = activity.requireViewById<RecyclerView>(R.id.list_post)
    private val subscribeButton get() = activity.requireViewById<TextView>(R.id.subreddit_subscribe_button)

    @After
    fun tearDown() = server.stop()

    /**
     * Reads titles only from rows currently attached to the RecyclerView, so posts scrolled out of
     * view are not included.
     */
    private fun titles(list: RecyclerView = posts) =
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.text_post_title).text.toString() }

    /** Starts the app on the stand-in at [port] and opens the kotlin community, as a search result does. */
    private fun openCommunity(port: Int, vararg subscribed: String) {
        // Subscriptions are stored before the activity is built, each as a lemmy subscription of
        // lemmy.example carrying the same 1 that tests later pass to getSubscriptions.
        runBlocking { subscribed.forEach { local.subscribe(Subscription(it, 0, null, InstanceType.lemmy, "lemmy.example", 1)) } }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.useForumStandIn(port)
        // Navigates by route with a lemmy Service and the community name.
        host.navController.navigate(Routes.community(Service(InstanceType.lemmy, "lemmy.example"), "kotlin"))
        // Returns only once three posts show, which the tests below rely on.
        idleUntil { posts.childCount == 3 }
    }

    /**
     * Sends down, a single move straight to the end point, and up, all with the same timestamp.
     */
    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to (fromX to fromY), MotionEvent.ACTION_MOVE to (toX to toY), MotionEvent.ACTION_UP to (toX to toY))
            .forEach { (action, point) -> view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point.first, point.second, 0)) }
        idleUntil { true }
    }

    /** Swipes in from the right edge, which opens the about drawer. */
    private fun openAbout() {
        // The drawer is drag's target, the parent of drawer_content; the swipe starts 2 px inside
        // its right edge and ends 300 px from it at y 300, a 298 px drag leftwards.
        val drawer = activity.requireViewById<View>(R.id.drawer_content).parent as View
        drag(drawer, drawer.width - 2f, 300f, drawer.width - 300f, 300f)
    }

    @Test
    fun subscriptionRowOpensTheCommunityWithItsPostsInTheHomeFeedsRows() {
        // With one stored subscription the first screen shows exactly one row to click.
        runBlocking { local.subscribe(Subscription("kotlin", 0, null, InstanceType.lemmy, "lemmy.example", 1)) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.useForumStandIn(server.start())
        val rows = activity.requireViewById<RecyclerView>(R.id.list_content)
        idleUntil { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        idleUntil { posts.childCount == 3 }
        val screen = host.navController.currentFragment as SubredditFragment
        // Header and description come from the server's data for the community.
        assertEquals("Kotlin", screen._binding!!.subredditContent.subredditHeader.text.toString())
        assertEquals("The Kotlin language", screen._binding!!.subredditContent.subredditDescription.text.toString())
        assertEquals(listOf("Kotlin 2 released", "Flows and channels", "Coroutines explained"), titles())
        // Each post row also names its community, here the one opened.
        assertEquals("kotlin", posts.getChildAt(0).requireViewById<TextView>(R.id.text_subreddit).text.toString())
    }

    @Test
    fun subscribeButtonSubscribesTheProfileAndThenUnsubscribes() {
        // android is subscribed beforehand, so after kotlin is added the list has two rows.
        openCommunity(server.start(), "android")
        openAbout()
        subscribeButton.performClick()
        idleUntil { subscribeButton.text == "Unsubscribe" }
        activity.requireViewById<View>(R.id.back_card).performClick()
        val rows = activity.requireViewById<RecyclerView>(R.id.list_content)
        idleUntil { rows.childCount == 2 }
        // Subscriptions come back as android then kotlin, which row index 1 below relies on to
        // reopen kotlin.
        assertEquals(listOf("android", "kotlin"), runBlocking { local.getSubscriptions(1).first().map { it.name } })

        rows.getChildAt(1).performClick()
        idleUntil { posts.childCount == 3 }
        openAbout()
        subscribeButton.performClick()
        idleUntil { subscribeButton.text == "Subscribe" }
        assertEquals(listOf("android"), runBlocking { local.getSubscriptions(1).first().map { it.name } })
        // The home feed reads the same subscriptions.
        activity.requireViewById<View>(R.id.go_home).performClick()
        val home = activity.requireViewById<RecyclerView>(R.id.list_home)
        // Once kotlin is gone a single post is expected, "Paging with flows".
        idleUntil { home.childCount == 1 }
        assertEquals("Paging with flows", home.getChildAt(0).requireViewById<TextView>(R.id.text_post_title).text.toString())
    }

    @Test
    fun theEleventhCommunityOfOneLemmyInstanceIsRefused() {
        // Ten subscriptions named c0 to c9 on lemmy.example are stored first, so kotlin would be
        // the eleventh.
        openCommunity(server.start(), *Array(10) { "c$it" })
        openAbout()
        subscribeButton.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The refusal comes as a toast, and the store and the label must stay unchanged: ten
        // subscriptions and Subscribe.
        assertEquals("Lemmy takes at most 10 communities of one instance", ShadowToast.getTextOfLatestToast())
        assertEquals(10, runBlocking { local.getSubscriptions(1).first().size })
        assertEquals("Subscribe", subscribeButton.text.toString())
    }

    @Test
    fun backCardReturnsToTheSubscriptions() {
        openCommunity(server.start())
        activity.requireViewById<View>(R.id.back_card).performClick()
        idleUntil { host.navController.currentFragment is SubscriptionsFragment }
        // Compares exact classes, so a subclass of SubscriptionsFragment would fail.
        assertEquals(SubscriptionsFragment::class.java, host.navController.currentFragment!!.javaClass)
    }

    @Test
    fun pullingTheListLoadsThePostsAgainAndShowsTheFailure() {
        openCommunity(server.start())
        val error = activity.requireViewById<View>(R.id.loading_error)
        // Stopping the server only after the posts loaded makes just the refresh fail.
        server.stop()
        // Drags 390 px downwards on pull_refresh, from (10, 10) to (10, 400), to start a reload.
        drag(activity.requireViewById(R.id.pull_refresh), 10f, 10f, 10f, 400f)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        // After the failure the refresh indicator must have stopped.
        assertEquals(false, activity.requireViewById<PullToRefreshLayout>(R.id.pull_refresh).isRefreshing)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsThePosts() {
        val port = server.start()
        // Starting then stopping gives a port whose first load fails; start(port) later reopens
        // the same address.
        server.stop()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.useForumStandIn(port)
        host.navController.navigate(Routes.community(Service(InstanceType.lemmy, "lemmy.example"), "kotlin"))
        val error = activity.requireViewById<View>(R.id.loading_error)
        idleUntil { error.visibility == View.VISIBLE }
        // No posts show while the error is visible.
        assertEquals(0, posts.childCount)

        server.start(port)
        activity.requireViewById<View>(R.id.loading_retry).performClick()
        idleUntil { posts.childCount == 3 }
        assertEquals(View.GONE, error.visibility)
        assertEquals(listOf("Kotlin 2 released", "Flows and channels", "Coroutines explained"), titles())
    }

    @Test
    fun searchFindsTheCommunitysPostsAndOpensOne() {
        openCommunity(server.start())
        // more_card opens SubredditSearchFragment, which is awaited before typing.
        activity.requireViewById<View>(R.id.more_card).performClick()
        idleUntil { host.navController.currentFragment is SubredditSearchFragment }
        // The query in capitals must still match "Flows and channels".
        activity.requireViewById<EditText>(R.id.search_input).setText("FLOW")
        val results = activity.requireViewById<RecyclerView>(R.id.list_search_posts)
        idleUntil { results.childCount == 1 }
        assertEquals(listOf("Flows and channels"), titles(results))

        results.getChildAt(0).performClick()
        idleUntil { host.navController.currentFragment is PostDetailsFragment }
        // Two waits: first the navigation, then the title, which may be empty until the post
        // loads.
        idleUntil { activity.requireViewById<TextView>(R.id.post_title).text.isNotEmpty() }
        assertEquals("Flows and channels", activity.requireViewById<TextView>(R.id.post_title).text.toString())
    }
}
