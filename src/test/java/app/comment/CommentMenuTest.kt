/*
 * Checks on Robolectric that the comment menu of a user's comment opens the post it belongs to.
 * The server starts, the main activity is set up and the app points at the server's port.
 * Navigation then opens the user screen with a user name and a lemmy service, and the test clicks
 * through the menu and checks the destination and the dialog.
 */
package app.comment

import android.os.Bundle
import com.galravan.unreddit.useForumStandIn
import com.galravan.unreddit.idleUntil
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.ui.postdetails.PostDetailsFragment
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

@RunWith(RobolectricTestRunner::class)
class CommentMenuTest {
    private val server = StealthServer()

    @After
    fun tearDown() = server.stop()


    @Test
    fun commentMenuOfAUserCommentOpensItsPost() {
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = activity.application as UnredditApplication
        app.useForumStandIn(port)
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.user, Bundle().apply {
            putString("user", "alice")
            putSerializable("service", Service(InstanceType.lemmy, "lemmy.example"))
        })
        val comments = activity.requireViewById<RecyclerView>(R.id.user_comments)
        // The user's three comments must be laid out before the first one can be clicked.
        idleUntil { comments.childCount == 3 }
        comments.getChildAt(0).performClick()
        // The click opens the menu as a dialog.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val menu = ShadowDialog.getLatestDialog()
        menu.requireViewById<View>(R.id.comment_menu_post).performClick()
        idleUntil { host.navController.currentFragment is PostDetailsFragment }

        // The post argument names the comment's post, and the menu closed on the way.
        assertEquals("p3", (host.navController.currentFragment as PostDetailsFragment).requireArguments().getString("post"))
        assertEquals(false, menu.isShowing)
    }
}
