package repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.DaoCallable
import app.data.dao.ProfileWriteCallable
import app.data.dao.ProfileQueryCallable
import com.galravan.unreddit.data.model.backup.Profile
import com.galravan.unreddit.data.model.backup.toBackup
import com.galravan.unreddit.data.model.backup.toComment
import com.galravan.unreddit.data.model.backup.toPost
import entity.ProfileEntity
import entity.ProfileWithPosts
import remote.PostRepository
import remote.UserRepository

/**
 * Reads every profile with its rows for a backup, and inserts a backup's profiles and rows.
 */
class BackupRepository(
    private val postRepository: PostRepository,
    private val userRepository: UserRepository
) {
    /**
     * All reads and writes go through the database held by postRepository.
     */
    private val database get() = postRepository.database

    /** One transaction: the profiles with their subscriptions, saved posts and saved comments. */
    suspend fun getBackupProfiles(): List<Profile> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM profile", 0)
        // ProfileQueryCallable's mode 1 yields ProfileWithPosts, while mode 0 (as in
        // LocalRepository) yields plain profiles. This cast must match the mode.
        @Suppress("UNCHECKED_CAST")
        val profiles = CoroutinesRoom.execute(database, false, ProfileQueryCallable(database.profileDao(), query, 1))
            as List<ProfileWithPosts>
        return profiles.map { it.toBackup() }
    }

    /** Each profile is added as a new one, and its rows go to it. */
    suspend fun insertBackupProfiles(profiles: List<Profile>) {
        // Each profile and each of its row sets is a separate write. A failure partway leaves the
        // earlier profiles and rows inserted.
        for (profile in profiles) {
            // The returned Long is the new profile's row id, narrowed to Int for the rows below.
            val id = (CoroutinesRoom.execute(database, false,
                ProfileWriteCallable(database.profileDao(), ProfileEntity(0, profile.name), 1)) as Long).toInt()
            // Rows are moved to the new profile's id, so they never attach to the profile id
            // recorded in the backup.
            val subscriptions = profile.subscriptions.map { it.copy(profileId = id) }.toTypedArray()
            CoroutinesRoom.execute(database, false, DaoCallable(database.subscriptionDao(), subscriptions, 8))
            val posts = profile.posts.map { it.toPost(id) }.toTypedArray()
            CoroutinesRoom.execute(database, false, DaoCallable(database.postDao(), posts, 4))
            val comments = profile.comments.map { it.toComment(id) }.toTypedArray()
            CoroutinesRoom.execute(database, false, DaoCallable(database.commentDao(), comments, 0))
        }
    }
}
