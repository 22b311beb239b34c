package com.galravan.unreddit.ui.subscriptions

import android.os.Looper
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
  @Test
  fun firstScreenShowsStoredSubscriptions() {
    val app = RuntimeEnvironment.getApplication() as UnredditApplication
    val local = app.component.localRepositoryProvider.get() as LocalRepository
    runBlocking {
      local.subscribe(Subscription("androiddev", 0, null, InstanceType.reddit, "reddit.com", 1))
      local.subscribe(Subscription("linux", 0, null, InstanceType.lemmy, "lemmy.ml", 1))
    }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val list = activity.requireViewById<RecyclerView>(R.id.list_content)
    val end = System.currentTimeMillis() + 5000
    while (list.childCount < 2 && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()

    val rows = (0 until list.childCount).map { list.getChildAt(it).getTag(R.id.dataBinding) as SubscriptionItemBinding }
    assertEquals(listOf("androiddev", "linux"), rows.map { it.subscriptionName.text.toString() })
    assertEquals(listOf("Reddit", "Lemmy · lemmy.ml"), rows.map { it.subscriptionDetail.text.toString() })
  }
}
