/*
 * Checks that the sort sheet reorders a community's posts, with sort-forum.json as the server's
 * data. The test navigates straight to R.id.community with the community name and a lemmy Service
 * as arguments and waits for two posts in their first order. It then opens the sheet, picks Top
 * and then All, and waits for the reversed order.
 */
package ui.bottomsheet

import android.os.Bundle
import com.galravan.unreddit.useForumStandIn
import com.galravan.unreddit.idleUntil
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Service
import instance.InstanceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stealthserver.StealthServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SortSheetTest {
    private val server = StealthServer(File("src/test/resources/sort-forum.json"))

    @After
    fun tearDown() = server.stop()


    @Test
    fun topOfAllTimeInTheSortSheetReordersTheCommunity() {
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = activity.application as UnredditApplication
        app.useForumStandIn(port)
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.community, Bundle().apply {
            putString("community", "kotlin")
            putSerializable("service", Service(InstanceType.lemmy, "lemmy.example"))
        })
        val posts = activity.requireViewById<RecyclerView>(R.id.list_post)
        fun titles() = (0 until posts.childCount).map { posts.getChildAt(it).requireViewById<TextView>(R.id.text_post_title).text.toString() }
        idleUntil { posts.childCount == 2 }
        // Before sorting, "Fresh news" comes first.
        assertEquals(listOf("Fresh news", "Old favourite"), titles())

        activity.requireViewById<android.view.View>(R.id.sort_card).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        // Picking Top shows the time-range group, and chip_all is only clicked after checking
        // that.
        sheet.requireViewById<android.view.View>(R.id.chip_top).performClick()
        assertEquals(android.view.View.VISIBLE, sheet.requireViewById<android.view.View>(R.id.group_time).visibility)
        sheet.requireViewById<android.view.View>(R.id.chip_all).performClick()
        idleUntil { titles() == listOf("Old favourite", "Fresh news") }
        assertEquals(listOf("Old favourite", "Fresh news"), titles())
        // Picking the time range also closes the sheet.
        assertEquals(false, sheet.isShowing)
    }
}
