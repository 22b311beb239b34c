package repository

import android.content.Context
import app.backup.json.BackupProfileAdapterFactory
import com.galravan.unreddit.data.model.backup.ProfileBackup
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import java.io.File

/**
 * Writes the profile backup to a file in the app's storage and reads it back.
 */
class SettingsRepository(
    private val context: Context,
    moshi: Moshi,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * A separate Moshi is built from the given one. The backup factory comes first, and the
     * reflective Kotlin adapter is added last, so it handles only types no other factory takes.
     */
    private val backupAdapter = moshi.newBuilder()
        .add(BackupProfileAdapterFactory.INSTANCE)
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter(ProfileBackup::class.java)

    fun backupFile(name: String = BACKUP_FILE_NAME): File = File(context.filesDir, name)

    /**
     * An existing file is overwritten. indent gives JSON indented by two spaces.
     */
    suspend fun exportBackup(backup: ProfileBackup, file: File = backupFile()) = withContext(ioDispatcher) {
        file.sink().buffer().use { backupAdapter.indent("  ").toJson(it, backup) }
    }

    /**
     * Null when the file holds a bare value instead of a backup's array or object.
     */
    suspend fun importBackup(file: File = backupFile()): ProfileBackup? = withContext(ioDispatcher) {
        // A missing file throws FileNotFoundException rather than giving null.
        file.source().buffer().use { backupAdapter.fromJson(it) }
    }

    companion object {
        const val BACKUP_FILE_NAME = "unreddit_backup.json"
    }
}
