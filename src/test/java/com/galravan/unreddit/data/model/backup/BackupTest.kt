/*
 * Round-trips profiles, subscriptions, posts and comments through BackupViewModel and the settings
 * repository's export and import, comparing raw table rows before and after. saveRows writes one
 * profile and one linked row per table straight through the DAOs. clear empties the tables so the
 * restore starts from nothing. A second test imports hand-written JSON with a null field and no
 * time, and checks that a bare JSON string is refused.
 */
package com.galravan.unreddit.data.model.backup

import androidx.room.RoomSQLiteQuery
import app.data.dao.DaoCallable
import app.data.dao.ProfileWriteCallable
import app.di.ViewModelFactory
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.local.RedditDatabase
import com.galravan.unreddit.data.model.Comment
import com.galravan.unreddit.data.model.Media
import com.galravan.unreddit.data.model.MediaType
import com.galravan.unreddit.data.model.Post
import com.galravan.unreddit.data.model.PostType
import com.galravan.unreddit.data.model.PosterType
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.data.model.Subscription
import com.galravan.unreddit.ui.backup.BackupViewModel
import entity.ProfileEntity
import instance.InstanceType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.SettingsRepository

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private val component = (RuntimeEnvironment.getApplication() as UnredditApplication).component
    private val database = component.databaseProvider.get() as RedditDatabase
    private val viewModel = ViewModelFactory(component, null, 0).get() as BackupViewModel
    private val settings = component.settingsRepositoryProvider.get() as SettingsRepository

    /**
     * The same list drives both reading the rows and clearing them.
     */
    private val tables = listOf("profile", "subscription", "post", "comment")

    /**
     * Reads each table ordered by its first two columns, with every value taken as a string, so
     * ids and nulls are compared exactly as stored.
     */
    private fun rows() = tables.map { table ->
        database.query(RoomSQLiteQuery.acquire("SELECT * FROM $table ORDER BY 1, 2", 0)).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }
    }

    /**
     * With n equal to 1 the optional fields get values and with n equal to 2 they are null, so
     * both cases go through the backup.
     */
    private fun saveRows(name: String, n: Int) {
        // The call's result is cast to Long and narrowed to Int, and then used as the profile id
        // for every row below.
        val id = (ProfileWriteCallable(database.profileDao(), ProfileEntity(0, name), 1).call() as Long).toInt()
        DaoCallable(database.subscriptionDao(), Subscription("sub$n", 10L + n, null, InstanceType.lemmy, "127.0.0.1", id), 9).call()
        val media = Media("image/jpeg", "http://127.0.0.1/$n.jpg", 640, 480)
        val post = Post(Service(InstanceType.lemmy, "127.0.0.1"), "p$n", PostType.image, "c$n", "title $n", "a$n", 5 * n, n,
            "http://127.0.0.1/$n", "/post/$n", 1000L + n, if (n == 1) "body" else null, if (n == 1) 0.75 else null, "127.0.0.1",
            if (n == 1) 2000L else null, true, false, null, false, null, true, false, MediaType.IMAGE, media, listOf(media),
            PosterType.MODERATOR).apply { time = 3000L + n; profileId = id }
        DaoCallable(database.postDao(), post, 5).call()
        // The score is -n, so a negative value is part of the round trip.
        val comment = Comment(Service(InstanceType.reddit, ""), "k$n", "p$n", "c$n", "<p>hi $n</p>", "b$n", -n, "/k/$n", 4000L + n,
            null, if (n == 1) 5000L else null, n == 1, n == 2, n == 1, "a$n", "title $n", "/post/$n", PosterType.REGULAR)
            .apply { time = 6000L + n; profileId = id }
        DaoCallable(database.commentDao(), comment, 1).call()
    }

    /**
     * Clearing sqlite_sequence also resets the AUTOINCREMENT counters, so the ids handed out
     * during the restore can match the saved ones.
     */
    private fun clear() {
        (tables + "sqlite_sequence").forEach { database.compileStatement("DELETE FROM $it").executeUpdateDelete() }
    }

    @Test
    fun backupOfTwoProfilesImportsIntoAnEmptyDatabase() = runBlocking {
        saveRows("first", 1)
        saveRows("second", 2)
        val saved = rows()
        // importBackup with no argument reads back what exportBackup wrote, as the equal rows
        // show.
        settings.exportBackup(viewModel.backup())
        clear()
        viewModel.restore(settings.importBackup()!!)
        assertEquals(saved, rows())
        // The profile table holds three rows: the default profile plus the two that were written.
        assertEquals(3, saved[0].size)
    }

    @Test
    fun nullRatioAndMissingTimeImportButABareValueIsRefused() = runBlocking {
        // The file lives wherever backupFile puts it, so importBackup(file) reads this exact file.
        val file = settings.backupFile("old.json")
        file.writeText("""[{"name": "old", "subscriptions": [], "comments": [], "posts": [{"service":
            {"instanceType": "reddit", "instance": ""}, "id": "p", "post_type": "text", "community": "c", "title": "t",
            "author": "a", "score": 1, "comment_count": 0, "url": "u", "ref_link": "r", "created": 1, "ratio": null,
            "oc": null, "media_type": "NO_MEDIA", "poster_type": "REGULAR"}]}]""")
        val before = System.currentTimeMillis()
        viewModel.restore(settings.importBackup(file)!!)
        // Index 2 is the post table, and its values are checked by column position.
        val post = rows()[2].single()
        assertNull(post[12])
        // The post with no time gets one at import that is no earlier than the moment the import
        // began.
        assertTrue(post[26].toLong() >= before)
        file.writeText("\"not a backup\"")
        // A JSON string that is not a list of profiles makes importBackup return null instead of
        // throwing.
        assertNull(settings.importBackup(file))
    }
}
