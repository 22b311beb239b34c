package ui.bottomsheet

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.stealthHostSetting
import app.holder.PreferenceHolder
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Service
import instance.InstanceType
import kotlinx.coroutines.runBlocking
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

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun topOfAllTimeInTheSortSheetReordersTheCommunity() {
        val port = server.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = activity.application as UnredditApplication
        runBlocking {
            app.preferencesRepository.dataStore.edit {
                it[PreferenceHolder.stealthHost] = "http://127.0.0.1:$port"
                it[PreferenceHolder.useStealth] = true
            }
            app.stealthHostSetting()
        }
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.community, Bundle().apply {
            putString("community", "kotlin")
            putSerializable("service", Service(InstanceType.lemmy, "lemmy.example"))
        })
        val posts = activity.requireViewById<RecyclerView>(R.id.list_post)
        fun titles() = (0 until posts.childCount).map { (posts.getChildAt(it) as TextView).text.toString() }
        idleUntil { posts.childCount == 2 }
        assertEquals(listOf("Fresh news", "Old favourite"), titles())

        activity.requireViewById<android.view.View>(R.id.sort_card).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.requireViewById<android.view.View>(R.id.chip_top).performClick()
        sheet.requireViewById<android.view.View>(R.id.chip_all).performClick()
        idleUntil { titles() == listOf("Old favourite", "Fresh news") }
        assertEquals(listOf("Old favourite", "Fresh news"), titles())
        assertEquals(false, sheet.isShowing)
    }
}
