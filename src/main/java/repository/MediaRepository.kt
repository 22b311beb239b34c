package repository

import com.galravan.unreddit.data.model.backup.Profile
import remote.PostRepository
import remote.UserRepository

/**
 * Reads every profile with its rows for a backup, and inserts a backup's profiles and rows.
 */
class MediaRepository(
    private val postRepository: PostRepository,
    private val userRepository: UserRepository
) {
    suspend fun getBackupProfiles(): List<Profile> = TODO()

    suspend fun insertBackupProfiles(profiles: List<Profile>): Unit = TODO()
}
