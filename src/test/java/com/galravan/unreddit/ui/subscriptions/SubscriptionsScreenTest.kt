package com.galravan.unreddit.ui.subscriptions

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubscriptionItemBinding
import app.subscriptions.SubscriptionsAdapter
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Subscription
import instance.InstanceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionsScreenTest {
  @Test
  fun listShowsSubscriptionNamesAndServices() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val clicked = mutableListOf<Subscription>()
    val list = RecyclerView(activity)
    activity.setContentView(FrameLayout(activity).apply { addView(list) })
    val adapter = SubscriptionsAdapter { clicked += it }
    list.adapter = adapter
    val now = System.currentTimeMillis()
    val subscriptions = listOf(
      Subscription("androiddev", now, null, InstanceType.reddit, "reddit.com", 1),
      Subscription("linux", now, null, InstanceType.lemmy, "lemmy.ml", 1),
    )
    adapter.submitList(subscriptions)
    shadowOf(Looper.getMainLooper()).idle()

    val rows = (0 until list.childCount).map { list.getChildAt(it) }
    val bindings = rows.map { it.getTag(R.id.dataBinding) as SubscriptionItemBinding }
    assertEquals(listOf("androiddev", "linux"), bindings.map { it.subscriptionName.text.toString() })
    assertEquals(listOf("Reddit", "Lemmy · lemmy.ml"), bindings.map { it.subscriptionDetail.text.toString() })
    rows[1].performClick()
    assertEquals(listOf(subscriptions[1]), clicked)
  }
}
