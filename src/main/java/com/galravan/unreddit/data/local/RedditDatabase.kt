/*
 * A hand-written Room database. It makes its DAO instances lazily, creates tables from a fixed
 * list of CREATE TABLE statements, and reports schema version 5. The same statements serve a fresh
 * database and every migration step from 1 to 4, with IF NOT EXISTS limiting each run to missing
 * tables. Posts, comments, subscriptions and history all include profile_id in their primary key,
 * so each profile keeps its own rows, and redirect is keyed by service alone.
 */
package com.galravan.unreddit.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.CommentDao
import app.data.dao.HistoryDaoImpl
import app.data.dao.SubscriptionDao
import app.data.dao.PostDaoImpl
import app.data.dao.ProfileDao_Impl
import app.data.dao.RedirectDaoImpl
import com.galravan.unreddit.data.model.Comment
import com.galravan.unreddit.data.model.History
import com.galravan.unreddit.data.model.Post
import com.galravan.unreddit.data.model.Redirect
import com.galravan.unreddit.data.model.Subscription
import entity.ProfileEntity

/**
 * The app's database ("reddit_db"): profiles and, per profile, saved posts and comments,
 * subscriptions and seen posts; plus one link redirect per service.
 */
@Database(
  entities = [ProfileEntity::class, Post::class, Comment::class, Subscription::class, History::class, Redirect::class],
  version = RedditDatabase.VERSION,
)
class RedditDatabase : RoomDatabase() {
  /**
   * Each DAO is built on its first request and then reused, so every caller gets the same
   * instance.
   */
  private val profileDao by lazy { ProfileDao_Impl(this) }
  private val postDao by lazy { PostDaoImpl(this) }
  private val commentDao by lazy { CommentDao(this) }
  private val subscriptionDao by lazy { SubscriptionDao(this) }
  private val historyDao by lazy { HistoryDaoImpl(this) }
  private val redirectDao by lazy { RedirectDaoImpl(this) }

  fun profileDao(): ProfileDao_Impl = profileDao

  fun postDao(): PostDaoImpl = postDao

  fun commentDao(): CommentDao = commentDao

  fun subscriptionDao(): SubscriptionDao = subscriptionDao

  fun historyDao(): HistoryDaoImpl = historyDao

  fun redirectDao(): RedirectDaoImpl = redirectDao

  /**
   * Creates the whole schema on db; because of IF NOT EXISTS, a second run adds nothing.
   */
  override fun createAllTables(db: SupportSQLiteDatabase) = createTables(db)

  override fun getSchemaVersion() = VERSION

  companion object {
    /**
     * Each step ends at from + 1, so the four steps below cover 1 through 5; raising this number
     * needs one more step.
     */
    const val VERSION = 5

    /** The schema that the DAOs' SQL and binds use. */
    private val TABLES = listOf(
      "CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `post` (`service` TEXT NOT NULL, `id` TEXT NOT NULL, `post_type` INTEGER NOT NULL, " +
        "`community` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `score` INTEGER NOT NULL, " +
        "`comment_count` INTEGER NOT NULL, `url` TEXT NOT NULL, `ref_link` TEXT NOT NULL, `created` INTEGER NOT NULL, " +
        "`body` TEXT, `ratio` REAL, `domain` TEXT, `edited` INTEGER, `oc` INTEGER, `self` INTEGER, `nsfw` INTEGER, " +
        "`spoiler` INTEGER, `archived` INTEGER, `locked` INTEGER, `pinned` INTEGER, `media_type` TEXT NOT NULL, " +
        "`preview` TEXT, `media` TEXT, `poster_type` INTEGER NOT NULL, `time` INTEGER NOT NULL, " +
        "`profile_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `profile_id`))",
      "CREATE TABLE IF NOT EXISTS `comment` (`service` TEXT NOT NULL, `id` TEXT NOT NULL, `post_id` TEXT NOT NULL, " +
        "`community` TEXT NOT NULL, `body` TEXT NOT NULL, `author` TEXT NOT NULL, `score` INTEGER NOT NULL, " +
        "`ref_link` TEXT NOT NULL, `created` INTEGER NOT NULL, `depth` INTEGER, `edited` INTEGER, `pinned` INTEGER, " +
        "`controversial` INTEGER, `submitter` INTEGER NOT NULL, `post_author` TEXT, `post_title` TEXT, " +
        "`post_ref_link` TEXT, `poster_type` INTEGER NOT NULL, `time` INTEGER NOT NULL, " +
        "`profile_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `profile_id`))",
      "CREATE TABLE IF NOT EXISTS `subscription` (`name` TEXT NOT NULL, `time` INTEGER NOT NULL, `icon` TEXT, " +
        "`service` TEXT NOT NULL, `instance` TEXT NOT NULL, `profile_id` INTEGER NOT NULL, " +
        "PRIMARY KEY(`name`, `service`, `instance`, `profile_id`))",
      "CREATE TABLE IF NOT EXISTS `history` (`post_id` TEXT NOT NULL, `time` INTEGER NOT NULL, " +
        "`profile_id` INTEGER NOT NULL, PRIMARY KEY(`post_id`, `profile_id`))",
      "CREATE TABLE IF NOT EXISTS `redirect` (`pattern` TEXT NOT NULL, `redirect` TEXT NOT NULL, " +
        "`service` TEXT NOT NULL, `mode` INTEGER NOT NULL, PRIMARY KEY(`service`))",
    )

    /**
     * Runs the statements in list order, one execSQL call each.
     */
    private fun createTables(db: SupportSQLiteDatabase) = TABLES.forEach { db.execSQL(it) }

    /**
     * The steps from versions 1 to 5: each one adds whatever tables of the schema above are
     * missing, which keeps the rows already stored.
     */
    private fun step(from: Int) = object : Migration(from, from + 1) {
      // Only creates tables that are missing. A table that already exists keeps its columns and
      // rows unchanged, so a changed column list in TABLES does not reach a table created earlier.
      override fun migrate(db: SupportSQLiteDatabase) = createTables(db)
    }

    /**
     * step(1) yields Migration(1, 2), which goes from version 1 to version 2.
     */
    @JvmField val firstMigration: Migration = step(1)

    @JvmField val secondMigration: Migration = step(2)

    @JvmField val thirdMigration: Migration = step(3)

    /**
     * Goes from version 4 to 5, ending at VERSION.
     */
    @JvmField val fourthMigration: Migration = step(4)
  }
}
