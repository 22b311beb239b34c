/*
 * Toggles a post's saved state for the first profile the source emits. A post marked saved goes to
 * PostDeleteCallable, while an unsaved one is stamped and handed to DaoCallable, each inside a
 * Room transaction.
 */
package app.sync

import androidx.room.withTransaction
import app.data.dao.DaoCallable
import app.data.dao.PostDeleteCallable
import com.galravan.unreddit.data.model.Post
import kotlinx.coroutines.flow.firstOrNull

class ToggleSavedPostJob(
    private val source: SavedPostSource,
    private val post: Post,
) {
    suspend fun run() {
        // If the profiles flow completes without emitting, the job does nothing.
        val profile = source.profiles.firstOrNull() ?: return
        val dataSource = source.dataSource
        // The branch follows post.saved as it was passed in; this job never flips that flag
        // itself.
        if (post.saved) {
            val postDao = dataSource.database.postDao()
            // withTransaction makes the callable's database work commit or roll back as one unit.
            postDao.database.withTransaction(
                PostDeleteCallable(postDao, post.id, profile.id, 1)::call
            )
        } else {
            // The post is stamped with the profile's id and the current time before the
            // post insert receives it.
            post.profileId = profile.id
            post.time = System.currentTimeMillis()
            val postDao = dataSource.database.postDao()
            postDao.database.withTransaction(
                DaoCallable(postDao, post, 5)::call
            )
        }
    }
}
