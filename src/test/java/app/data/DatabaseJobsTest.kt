/*
 * Runs the app's local repository against a real Robolectric database, covering profiles, saved
 * posts and comments, subscriptions, seen-post history and redirects. Every object comes from the
 * application's component, so each test works on the same wiring the app uses. The profile with id
 * 1 exists before any test step, so most calls pass 1 as the profile. The post and comment helpers
 * build fixed values from an id, and the tests rely on a second call with the same arguments
 * comparing equal to what is read back.
 */
package app.data

import android.database.sqlite.SQLiteConstraintException
import app.di.ViewModelFactory
import app.paging.PipelineStepRunner
import app.result.SuccessResult
import app.sync.ToggleSavedPostJob
import app.sync.SavedPostSource
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Comment
import com.galravan.unreddit.data.model.Media
import com.galravan.unreddit.data.model.MediaType
import com.galravan.unreddit.data.model.Post
import com.galravan.unreddit.data.model.PostType
import com.galravan.unreddit.data.model.PosterType
import com.galravan.unreddit.data.model.Redirect
import com.galravan.unreddit.data.model.RedirectMode
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.data.model.Subscription
import com.galravan.unreddit.ui.profilemanager.ProfileManagerViewModel
import entity.ProfileEntity
import instance.InstanceType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.LocalRepository
import repository.PreferencesRepository

@RunWith(RobolectricTestRunner::class)
class DatabaseJobsTest {
  // The objects come from the app's graph, which the manifest's application builds.
  private val component = (RuntimeEnvironment.getApplication() as UnredditApplication).component
  /**
   * The cast fails with a ClassCastException if the provider hands out another repository type.
   */
  private val repository = component.localRepositoryProvider.get() as LocalRepository
  /**
   * Shared by both helpers, so saved posts and comments all belong to one service.
   */
  private val reddit = Service(InstanceType.reddit, "reddit.com")

  /**
   * The ratio defaults to 0.9; passing null checks that a post with no ratio survives a save and a
   * read unchanged.
   */
  private fun post(id: String, ratio: Double? = 0.9) = Post(
    reddit, id, PostType.image, "pics", "Title $id", "alice", 10, 2, "https://i.example/$id.png", "/r/pics/$id", 1000,
    null, ratio, "i.example", null, true, false, null, false, false, false, null, MediaType.IMAGE,
    Media("image/png", "https://i.example/$id.png", 640, 480), listOf(Media("image/png", "https://i.example/$id-2.png")),
    PosterType.REGULAR,
  )

  /**
   * Only the id and score vary, so an update can be seen as a score change on the same id.
   */
  private fun comment(id: String, score: Int) = Comment(
    reddit, id, "p1", "pics", "Body $id", "bob", score, "/r/pics/p1/$id", 2000, 1, null, false, null, true,
    "alice", "Title", "/r/pics/p1", PosterType.MODERATOR,
  )

  @Test
  fun profilesAreCreatedRenamedDeletedAndRead() = runBlocking {
    // The cast fails if the factory returns another view model type.
    val manager = ViewModelFactory(component, null, 6).get() as ProfileManagerViewModel
    manager.createProfile("Work").join()
    manager.createProfile("Home").join()
    // The default profile comes first, so drop(1) leaves the two new ones, taken in creation order
    // as Work then Home.
    val (work, home) = manager.profiles.first().drop(1).map { it.id }
    // The entity carries the old name; the new name comes from the second argument, as the lookup
    // below shows.
    manager.renameProfile(ProfileEntity(home, "Home"), "House").join()
    manager.deleteProfile(ProfileEntity(work, "Work")).join()
    // The database callback gave the new database its first profile.
    assertEquals(listOf(ProfileEntity(1, "Default"), ProfileEntity(home, "House")), repository.getAllProfiles().first())
    assertEquals("House", repository.getProfile(home)?.name)
    assertNull(repository.getProfile(work))
  }

  @Test
  fun postsAreSavedAndUnsavedForTheCurrentProfile() = runBlocking {
    val settings = component.preferencesRepositoryProvider.get() as PreferencesRepository
    // The source reads the profile entity for whatever id is current in the preferences; here that
    // is profile 1, as the check on profileId shows.
    val source = SavedPostSource(settings.currentProfileId.map { repository.getProfile(it) }, repository)
    val a = post("a")
    // A post that is not yet saved is saved by its first toggle.
    ToggleSavedPostJob(source, a).run()
    ToggleSavedPostJob(source, post("b", ratio = null)).run()
    // Without a current profile nothing is saved.
    ToggleSavedPostJob(SavedPostSource(flowOf(null), repository), post("c")).run()
    // Sorted by id because the read order is not part of the contract checked here.
    val saved = repository.getSavedPosts(1).first().sortedBy { it.id }
    // Comparing with freshly built posts checks every field, the null ratio of "b" included.
    assertEquals(listOf(a, post("b", ratio = null)), saved)
    assertEquals(1, saved[0].profileId)
    // The toggle goes by the post's own saved flag: with it set, the next run removes the post and
    // leaves only "b".
    saved[0].saved = true
    ToggleSavedPostJob(source, saved[0]).run()
    assertEquals(listOf("b"), repository.getSavedPosts(1).first().map { it.id })
  }

  @Test
  fun commentsAreSavedUpdatedAndRemoved() = runBlocking {
    repository.saveComment(comment("c1", 5), 1)
    repository.saveComment(comment("c2", 7), 1)
    // Same id as the first comment with the score raised from 5 to 50; the profile id must be set
    // for the stored row to match.
    val updated = comment("c1", 50).also { it.profileId = 1 }
    // updateComment returns the number of rows it changed.
    assertEquals(1, repository.updateComment(updated))
    // Updating a comment that was never saved changes nothing.
    assertEquals(0, repository.updateComment(comment("c3", 1).also { it.profileId = 1 }))
    repository.removeComment("c2", 1)
    // Only c1 is left, with the new score, equal to the value passed to the update.
    assertEquals(listOf(updated), repository.getSavedComments(1).first())
  }

  @Test
  fun subscriptionsAreAddedImportedRemovedAndCleared() = runBlocking {
    // addProfile returns the new profile's id, used to keep a second set of subscriptions apart.
    val other = repository.addProfile("Other")
    // Subscriptions differ only by name and profile; every other field is fixed.
    fun sub(name: String, profile: Int = 1) = Subscription(name, 3000, null, InstanceType.lemmy, "lemmy.ml", profile)
    repository.subscribe(sub("pics"))
    // "news" appears for two profiles and the import still succeeds, so the same name may exist
    // once per profile.
    repository.importSubscriptions(listOf(sub("Pictures"), sub("news"), sub("news", other)))
    // An import holding one already there fails as a whole.
    assertThrows(SQLiteConstraintException::class.java) {
      // runBlocking is needed again because assertThrows takes a plain, non-suspending lambda.
      runBlocking { repository.importSubscriptions(listOf(sub("music"), sub("pics"))) }
    }
    // Only profile 1's "news" goes; the other profile's copy is still there at the end.
    repository.unsubscribe(sub("news"))
    // "Pictures" sorts before "pics" because string order compares char codes, and 'P' (0x50) is
    // lower than 'p' (0x70).
    assertEquals(listOf(sub("Pictures"), sub("pics")), repository.getSubscriptions(1).first().sortedBy { it.name })
    // A lemmy instance takes fewer than ten subscriptions.
    assertEquals(true, PipelineStepRunner(6).run(Service(InstanceType.lemmy, "lemmy.ml"), List(9) { sub("c$it") }))
    assertEquals(false, PipelineStepRunner(6).run(Service(InstanceType.lemmy, "lemmy.ml"), List(10) { sub("c$it") }))
    // Clearing is per profile, so the other profile keeps its one subscription.
    repository.clearSubscriptions(1)
    assertEquals(emptyList<Subscription>(), repository.getSubscriptions(1).first())
    assertEquals(listOf(sub("news", other)), repository.getSubscriptions(other).first())
  }

  @Test
  fun seenPostsAreListed() = runBlocking {
    repository.markSeen("a", 1)
    repository.markSeen("b", 1)
    // Marking "a" a second time does not list it twice.
    repository.markSeen("a", 1)
    // A post seen under another profile does not show in profile 1's history.
    repository.markSeen("z", repository.addProfile("Other"))
    val ids = repository.getHistoryIds(1).first()
    assertEquals(listOf("a", "b"), ids.sorted())
    // Feed items whose id was seen are marked: a page (kind 3) and a single post (kind 2).
    val page = listOf(post("a"), post("c"), post("b"))
    // The run marks the items in place, so the page keeps its order a, c, b and reads true, false,
    // true.
    PipelineStepRunner(3).run(SuccessResult(page), ids)
    assertEquals(listOf(true, false, true), page.map { it.seen })
    val single = post("b")
    PipelineStepRunner(2).run(SuccessResult(single), ids)
    assertEquals(true, single.seen)
  }

  @Test
  fun redirectsAreSetPerService() = runBlocking {
    val settings = component.preferencesRepositoryProvider.get() as PreferencesRepository
    settings.updateRedirect(Redirect("reddit.com", "old.example", "reddit", RedirectMode.ON))
    settings.updateRedirect(Redirect("imgur.com", "img.example", "imgur", null))
    // A second update for reddit.com replaces the first, leaving one entry per service with the
    // latest host.
    settings.updateRedirect(Redirect("reddit.com", "new.example", "reddit", RedirectMode.ON))
    // A redirect with no mode is stored as OFF.
    assertEquals(
      listOf(Redirect("imgur.com", "img.example", "imgur", RedirectMode.OFF), Redirect("reddit.com", "new.example", "reddit", RedirectMode.ON)),
      settings.entriesFlow().first().sortedBy { it.service },
    )
  }
}
