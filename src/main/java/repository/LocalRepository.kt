package repository

import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.DaoCallable
import app.data.dao.SubscriptionDao
import app.data.dao.ProfileDeleteCallable
import app.data.dao.ProfileWriteCallable
import app.data.dao.ProfileQueryCallable
import com.galravan.unreddit.data.local.RedditDatabase
import com.galravan.unreddit.data.model.Comment
import com.galravan.unreddit.data.model.History
import com.galravan.unreddit.data.model.Post
import com.galravan.unreddit.data.model.Subscription
import entity.ProfileEntity
import entity.ProfileWithPosts
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The app's local data: profiles and, for one profile, its saved posts and comments, subscriptions
 * and seen posts. Each write runs the DAOs' own tasks off the main thread.
 */
class LocalRepository(
  val database: RedditDatabase,
) {
  /**
   * The DAOs are taken once, at construction, all from the same database.
   */
  private val profileDao = database.profileDao()
  private val commentDao = database.commentDao()
  private val subscriptionDao = database.subscriptionDao()
  private val historyDao = database.historyDao()
  private val redirectDao = database.redirectDao()

  // Profiles

  @Suppress("UNCHECKED_CAST")
  fun getAllProfiles(): Flow<List<ProfileEntity>> = CoroutinesRoom.createFlow(
    database, false, arrayOf("profile"),
    ProfileQueryCallable(profileDao, RoomSQLiteQuery.acquire("SELECT * FROM profile", 0), 0),
  ) as Flow<List<ProfileEntity>>

  /**
   * The result is nullable, so callers must handle an id that matches no profile.
   */
  suspend fun getProfile(id: Int): ProfileEntity? = profileDao.getProfile(id)

  /** Returns the new profile's id. */
  suspend fun addProfile(name: String): Int =
    (CoroutinesRoom.execute(database, false, ProfileWriteCallable(profileDao, ProfileEntity(0, name), 1)) as Long).toInt()

  suspend fun updateProfile(profile: ProfileEntity) {
    // Mode 0 writes the given profile as it is. Unlike addProfile's mode 1, it yields no id here.
    CoroutinesRoom.execute(database, false, ProfileWriteCallable(profileDao, profile, 0))
  }

  suspend fun deleteProfile(id: Int) {
    CoroutinesRoom.execute(database, false, ProfileDeleteCallable(profileDao, id))
  }

  /** Every profile with its subscriptions, saved posts and saved comments. */
  @Suppress("UNCHECKED_CAST")
  suspend fun getProfilesWithPosts(): List<ProfileWithPosts> = CoroutinesRoom.execute(
    database, false,
    ProfileQueryCallable(profileDao, RoomSQLiteQuery.acquire("SELECT * FROM profile", 0), 1),
  ) as List<ProfileWithPosts>

  /** Rows of one profile read by a ProfileDao_Impl fetch, again after each write. */
  private fun <T> ofProfile(table: String, profileId: Int, fetch: (LongSparseArray<ArrayList<T>>) -> Unit): Flow<List<T>> =
    CoroutinesRoom.createFlow(database, false, arrayOf(table), Callable {
      val map = LongSparseArray<ArrayList<T>>()
      // The profile's key is seeded with an empty list so that the fetch fills it. A profile with
      // no rows then gives an empty list.
      map.put(profileId.toLong(), ArrayList())
      fetch(map)
      // The !! always succeeds, because the key was put before the fetch.
      map[profileId.toLong()]!!.toList()
    })

  // Saved posts (saved and unsaved by app.sync.ToggleSavedPostJob)

  fun getSavedPosts(profileId: Int): Flow<List<Post>> = ofProfile("post", profileId) { profileDao.fetchPosts(it) }

  // Saved comments

  fun getSavedComments(profileId: Int): Flow<List<Comment>> =
    ofProfile("comment", profileId) { profileDao.fetchComments(it) }

  /** Saves the comment for the profile, replacing an earlier save of it. */
  suspend fun saveComment(comment: Comment, profileId: Int) {
    // This changes the passed comment: its profile id and save time are overwritten before the
    // insert.
    comment.profileId = profileId
    comment.time = System.currentTimeMillis()
    CoroutinesRoom.execute(database, false, DaoCallable(commentDao, comment, 1))
  }

  /** Rewrites a saved comment (matched by id and profile); returns how many rows changed. */
  suspend fun updateComment(comment: Comment): Int =
    CoroutinesRoom.execute(database, true, Callable<Int> { commentDao.updateAdapter.handle(comment) })

  suspend fun removeComment(id: String, profileId: Int) {
    // This runs in a transaction, unlike the DaoCallable writes, which pass false.
    CoroutinesRoom.execute(database, true, Callable<Int> {
      val statement = commentDao.deleteQuery.acquire()
      // The pooled statement is released in finally, so it goes back to the pool even when the
      // delete throws.
      try {
        // Binding order is comment id, then profile id, the order of deleteQuery's placeholders.
        statement.bindString(1, id)
        statement.bindLong(2, profileId.toLong())
        statement.executeUpdateDelete()
      } finally {
        commentDao.deleteQuery.release(statement)
      }
    })
  }

  // Subscriptions

  fun getSubscriptions(profileId: Int): Flow<List<Subscription>> =
    ofProfile("subscription", profileId) { profileDao.fetchSubscriptions(it) }

  suspend fun subscribe(subscription: Subscription) {
    CoroutinesRoom.execute(database, false, DaoCallable(subscriptionDao, subscription, 9))
  }

  /** Imports many at once; one that is already there fails the whole import. */
  suspend fun importSubscriptions(subscriptions: List<Subscription>) {
    // An empty list still runs the insert and writes nothing.
    CoroutinesRoom.execute(database, false, DaoCallable(subscriptionDao, subscriptions.toTypedArray(), 8))
  }

  suspend fun unsubscribe(subscription: Subscription) {
    CoroutinesRoom.execute(database, true, Callable<Int> {
      val statement = subscriptionDao.deleteQuery.acquire()
      try {
        // SubscriptionDeleteQuery's order: name, profile_id, service, instance.
        statement.bindString(1, subscription.name)
        statement.bindLong(2, subscription.profileId.toLong())
        // The service is bound as the string platformName gives for it.
        statement.bindString(3, SubscriptionDao.platformName(subscriptionDao, subscription.service))
        statement.bindString(4, subscription.instance)
        statement.executeUpdateDelete()
      } finally {
        subscriptionDao.deleteQuery.release(statement)
      }
    })
  }

  suspend fun clearSubscriptions(profileId: Int) {
    CoroutinesRoom.execute(database, true, Callable<Int> {
      // This removes every subscription of the profile in one transaction.
      val statement = subscriptionDao.clearQuery.acquire()
      try {
        statement.bindLong(1, profileId.toLong())
        statement.executeUpdateDelete()
      } finally {
        subscriptionDao.clearQuery.release(statement)
      }
    })
  }

  // History (seen posts)

  suspend fun markSeen(postId: String, profileId: Int) {
    // The seen time is the call time, in epoch milliseconds.
    CoroutinesRoom.execute(database, false, DaoCallable(historyDao, History(postId, System.currentTimeMillis(), profileId), 3))
  }

  /** Ids of the posts the profile has seen. */
  @Suppress("UNCHECKED_CAST")
  fun getHistoryIds(profileId: Int): Flow<List<String>> {
    // The query is built and bound once, so each reread after a history change uses the same
    // profile id.
    val query = RoomSQLiteQuery.acquire("SELECT post_id FROM history WHERE profile_id = ?", 1)
    query.bindLong(1, profileId.toLong())
    return CoroutinesRoom.createFlow(database, false, arrayOf("history"), DaoCallable(historyDao, query, 2)) as Flow<List<String>>
  }
}
