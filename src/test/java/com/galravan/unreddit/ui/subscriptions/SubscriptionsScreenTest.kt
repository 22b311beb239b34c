/*
 * Checks the first screen's subscription list and its name filter, using two subscriptions stored
 * in LocalRepository before MainActivity is built. The lazy activity does that storing on first
 * use, so each test's first touch of activity or list triggers it. rowsWhen then polls until the
 * list holds the wanted number of rows and returns their bindings.
 */
package com.galravan.unreddit.ui.subscriptions

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubscriptionItemBinding
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Subscription
import instance.InstanceType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.LocalRepository

@RunWith(RobolectricTestRunner::class)
class SubscriptionsScreenTest {
  /**
   * Storing happens inside the lazy block so it precedes setup; runBlocking waits for both writes.
   */
  private val activity by lazy {
    val app = RuntimeEnvironment.getApplication() as UnredditApplication
    val local = app.component.localRepositoryProvider.get() as LocalRepository
    runBlocking {
      local.subscribe(Subscription("androiddev", 0, null, InstanceType.reddit, "reddit.com", 1))
      local.subscribe(Subscription("linux", 0, null, InstanceType.lemmy, "lemmy.ml", 1))
    }
    Robolectric.buildActivity(MainActivity::class.java).setup().get()
  }
  private val list by lazy { activity.requireViewById<RecyclerView>(R.id.list_content) }

  /**
   * Idles and sleeps 20 ms until count rows are attached or 5 s pass, then idles once more. Rows
   * are returned whatever their number, so a timeout shows as a wrong list in the assert.
   */
  private fun rowsWhen(count: Int): List<SubscriptionItemBinding> {
    val end = System.currentTimeMillis() + 5000
    do {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    } while (list.childCount != count && System.currentTimeMillis() < end)
    shadowOf(Looper.getMainLooper()).idle()
    return (0 until list.childCount).map { list.getChildAt(it).getTag(R.id.dataBinding) as SubscriptionItemBinding }
  }

  @Test
  fun firstScreenShowsStoredSubscriptions() {
    val rows = rowsWhen(2)
    assertEquals(listOf("androiddev", "linux"), rows.map { it.subscriptionName.text.toString() })
    // The detail line names the service, and adds the instance host only for the lemmy row.
    assertEquals(listOf("Reddit", "Lemmy · lemmy.ml"), rows.map { it.subscriptionDetail.text.toString() })
  }

  @Test
  fun searchFiltersByNameAndClosingClearsIt() {
    rowsWhen(2)
    activity.requireViewById<View>(R.id.button_search).performClick()
    assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.search_bar).visibility)
    // Upper-case "LIN" must still match linux.
    activity.requireViewById<EditText>(R.id.search_input).setText("LIN")
    assertEquals(listOf("linux"), rowsWhen(1).map { it.subscriptionName.text.toString() })

    // Closing hides the bar, clears the text and brings both rows back.
    activity.requireViewById<View>(R.id.button_close).performClick()
    assertEquals(View.GONE, activity.requireViewById<View>(R.id.search_bar).visibility)
    assertEquals("", activity.requireViewById<EditText>(R.id.search_input).text.toString())
    assertEquals(2, rowsWhen(2).size)
  }
}
