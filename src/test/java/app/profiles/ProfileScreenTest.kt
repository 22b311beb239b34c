/*
 * Drives the profiles screen: it lists, creates, renames, deletes and selects profiles, then
 * checks that the subscriptions screen follows the chosen profile. idleUntil here polls for five
 * seconds and idles once more at the end. rows waits for the expected names and then asserts them,
 * because polling alone never fails. answerDialog fills in the latest dialog and presses its
 * positive button. After each test the current-profile key is removed.
 */
package app.profiles

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubscriptionItemBinding
import app.holder.PreferenceKeys
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Subscription
import com.google.android.material.textfield.TextInputLayout
import instance.InstanceType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import repository.LocalRepository

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
  private val app = RuntimeEnvironment.getApplication() as UnredditApplication

  /**
   * Unlike the shared helper, this one waits five seconds at most and idles once more after the
   * loop, so work queued by the last check runs before the asserts.
   */
  private fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    do {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    } while (!done() && System.currentTimeMillis() < end)
    shadowOf(Looper.getMainLooper()).idle()
  }

  private fun RecyclerView.rows(names: List<String>): List<View> {
    // The last child is the add row, opened at the create step, so it is left out; the lambda
    // re-reads the children on every call.
    val rows = { (0 until childCount - 1).map { getChildAt(it) } }
    idleUntil { rows().map { it.requireViewById<TextView>(R.id.profile_name).text.toString() } == names }
    assertEquals(names, rows().map { it.requireViewById<TextView>(R.id.profile_name).text.toString() })
    return rows()
  }

  private fun answerDialog(name: String?) {
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    // A null name leaves the dialog's field untouched; this is used for the delete confirmation.
    name?.let { dialog.requireViewById<TextInputLayout>(R.id.input_name).editText!!.setText(it) }
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
  }

  // The settings DataStore lives as long as the process: the next test starts with the first profile again.
  @After
  fun forgetCurrentProfile() = runBlocking<Unit> { app.preferencesRepository.dataStore.edit { it.remove(PreferenceKeys.currentProfileKey) } }

  @Test
  fun listCreateRenameDeleteAndSelectProfiles() {
    runBlocking {
      val local = app.component.localRepositoryProvider.get() as LocalRepository
      // Work is made first, so it gets id 2, the id checked after it is selected.
      local.subscribe(Subscription("kotlin", 0, null, InstanceType.reddit, "reddit.com", local.addProfile("Work")))
    }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val nav = (activity.supportFragmentManager.fragments.single() as NavHostFragment).navController
    nav.navigate(R.id.profiles)
    val list = activity.requireViewById<RecyclerView>(R.id.profile_list)
    val rows = list.rows(listOf("Default", "Work"))
    // The delete icon is hidden for the current profile: hidden for Default now, and hidden for
    // Work once Work is chosen.
    assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.requireViewById<View>(R.id.delete_icon).visibility })

    // The last child is the add row, which opens the create dialog.
    list.getChildAt(list.childCount - 1).performClick()
    // A name of spaces is refused, and the same dialog stays open with an error.
    answerDialog("  ")
    val input = ShadowAlertDialog.getLatestAlertDialog().requireViewById<TextInputLayout>(R.id.input_name)
    assertEquals("Enter a name", input.error)
    // The same dialog is answered again, this time with a valid name.
    answerDialog("Travel")
    // Clicking a profile's name opens the rename dialog.
    list.rows(listOf("Default", "Work", "Travel"))[2].requireViewById<View>(R.id.profile_name).performClick()
    answerDialog("Trips")
    // The delete icon opens a confirmation dialog that needs no text.
    list.rows(listOf("Default", "Work", "Trips"))[2].requireViewById<View>(R.id.delete_icon).performClick()
    answerDialog(null)

    // Clicking the Work row makes it the current profile.
    list.rows(listOf("Default", "Work"))[1].performClick()
    idleUntil { runBlocking { app.preferencesRepository.currentProfileId.first() } == 2 }
    assertEquals(2, runBlocking { app.preferencesRepository.currentProfileId.first() })
    assertEquals(listOf(View.VISIBLE, View.GONE), list.rows(listOf("Default", "Work")).map { it.requireViewById<View>(R.id.delete_icon).visibility })

    // The subscriptions screen now shows the chosen profile's subscriptions.
    nav.navigate(R.id.subscriptions)
    val subscriptions = activity.requireViewById<RecyclerView>(R.id.list_content)
    idleUntil { subscriptions.childCount == 1 }
    // Data binding keeps each row's binding as the view's tag under R.id.dataBinding.
    assertEquals("kotlin", (subscriptions.getChildAt(0).getTag(R.id.dataBinding) as SubscriptionItemBinding).subscriptionName.text.toString())
  }
}
