package com.galravan.unreddit.ui.backup

import androidx.lifecycle.ViewModel
import com.galravan.unreddit.data.model.backup.ProfileBackup
import repository.BackupRepository

/**
 * Moves every profile between the repository and a ProfileBackup.
 */
class BackupViewModel(private val repository: BackupRepository) : ViewModel() {

    /**
     * Every profile with its subscriptions, saved posts and saved comments.
     */
    suspend fun backup(): ProfileBackup = ProfileBackup(profiles = repository.getBackupProfiles())

    /**
     * Inserts the backup's profiles through the repository.
     */
    suspend fun restore(backup: ProfileBackup) = repository.insertBackupProfiles(backup.profiles)
}
