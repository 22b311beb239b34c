package app.sync

import app.data.dao.HistoryTask
import app.data.dao.MediaTask
import app.data.model.Post2

class ResourceSyncJob(
    private val source: SyncSource,
    private val request: Post2,
) {
    suspend fun run() {
        // With no profile the job returns without starting a transaction.
        val profile = source.profiles.firstOrNull() ?: return
        val dataSource = source.dataSource
        if (request.batched) {
            val postDao = dataSource.repository.postDao()
            postDao.database.withTransaction(
                MediaTask(postDao, request.id, profile.value, 1)
            )
        } else {
            // The request is stamped with the profile value and the current time before the
            // history transaction receives it.
            request.revision = profile.value
            request.fetchedAt = System.currentTimeMillis()
            val postDao = dataSource.repository.postDao()
            postDao.database.withTransaction(
                HistoryTask(postDao, request, 5)
            )
        }
    }
}
