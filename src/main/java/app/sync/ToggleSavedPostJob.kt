package app.sync

import androidx.room.withTransaction
import app.data.dao.DaoCallable
import app.data.dao.PostDeleteCallable
import com.galravan.unreddit.data.model.Post
import kotlinx.coroutines.flow.firstOrNull

class ToggleSavedPostJob(
    private val source: SavedPostSource,
    private val request: Post,
) {
    suspend fun run() {
        // With no profile the job returns without starting a transaction.
        val profile = source.profiles.firstOrNull() ?: return
        val dataSource = source.dataSource
        if (request.saved) {
            val postDao = dataSource.database.postDao()
            postDao.database.withTransaction(
                PostDeleteCallable(postDao, request.id, profile.id, 1)::call
            )
        } else {
            // The request is stamped with the profile value and the current time before the
            // post insert receives it.
            request.profileId = profile.id
            request.time = System.currentTimeMillis()
            val postDao = dataSource.database.postDao()
            postDao.database.withTransaction(
                DaoCallable(postDao, request, 5)::call
            )
        }
    }
}
