/*
 * enqueue packs the URL, file name, MIME type and media type name into WorkManager input Data
 * under the KEY_ constants. doWork reads them back with fallbacks, picks a saver by Android
 * version, and reports the written Uri as output under KEY_URI. Each saver maps the media type to
 * a destination and builds a save block that shares a Ref with it. It runs that block on the IO
 * dispatcher and returns whatever Uri the block left in the Ref.
 */
package com.galravan.unreddit.data.worker

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.worker.media.FileSaveLambda
import app.worker.media.MediaStoreSaveLambda
import app.worker.media.MediaTypeMapping
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Downloads one media file and saves it: through MediaStore from Android 10 on, else to a file in
 * the public directory of its kind followed by a media scan. Stopped work leaves no partial file.
 */
class MediaDownloadWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val url = inputData.getString(KEY_URL) ?: return Result.failure()
        // Without a name, the last path segment of the URL is used: a URL ending in /clips/a.mp4
        // saves as a.mp4. A URL with no path segments fails the work.
        val fileName = inputData.getString(KEY_FILE_NAME) ?: Uri.parse(url).lastPathSegment ?: return Result.failure()
        val mimeType = inputData.getString(KEY_MIME_TYPE) ?: "application/octet-stream"
        // The stored name is turned back into the enum with valueOf, which throws for a name no
        // MediaType has. An absent name means ANY.
        val mediaType = inputData.getString(KEY_MEDIA_TYPE)?.let { MediaType.valueOf(it) } ?: MediaType.ANY
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(url, fileName, mimeType, mediaType)
        } else {
            saveToFile(url, fileName, mimeType, mediaType)
        }
        // A Uri obtained after the work was stopped still counts as failure, so stopped work
        // reports no output.
        return if (uri != null && !isStopped) {
            Result.success(Data.Builder().putString(KEY_URI, uri.toString()).build())
        } else {
            Result.failure()
        }
    }

    /** The MediaStore entry written, or null. */
    suspend fun saveToMediaStore(url: String, displayName: String, mimeType: String, mediaType: MediaType): Uri? {
        // The case looked up by the media type's ordinal picks the collection, and every case
        // other than 1, 2 or 3 goes to Downloads.
        val collection = when (MediaTypeMapping.CASE_BY_ORDINAL[mediaType.ordinal]) {
            1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            2 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            3 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
        }
        // The save block writes its result into this Ref, and element stays null if the block sets
        // nothing.
        val result = Ref.ObjectRef<Uri?>()
        run(MediaStoreSaveLambda(url, this, result, collection, displayName, mimeType, null))
        return result.element
    }

    /** The file written, or null. */
    suspend fun saveToFile(url: String, fileName: String, mimeType: String, mediaType: MediaType): Uri? {
        val directory = when (MediaTypeMapping.CASE_BY_ORDINAL[mediaType.ordinal]) {
            1 -> Environment.DIRECTORY_PICTURES
            2 -> Environment.DIRECTORY_MOVIES
            3 -> Environment.DIRECTORY_MUSIC
            else -> Environment.DIRECTORY_DOWNLOADS
        }
        // getExternalStoragePublicDirectory is deprecated from Android 10, and doWork calls this
        // method only below that version. mkdirs returns false without failing when the folder
        // already exists.
        @Suppress("DEPRECATION")
        val folder = Environment.getExternalStoragePublicDirectory(directory).apply { mkdirs() }
        val result = Ref.ObjectRef<Uri?>()
        run(FileSaveLambda(url, File(folder, fileName), this, mimeType, result, null))
        return result.element
    }

    /**
     * Runs the save block on the IO dispatcher and suspends until it ends; callers ignore its
     * return value.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun run(save: Any) = withContext(Dispatchers.IO, save as suspend CoroutineScope.() -> Any?)

    companion object {
        const val KEY_URL = "url"
        const val KEY_FILE_NAME = "file_name"
        const val KEY_MIME_TYPE = "mime_type"
        const val KEY_MEDIA_TYPE = "media_type"
        const val KEY_URI = "uri"

        /** Starts the download of [url] in the background and returns the request. */
        fun enqueue(context: Context, url: String, fileName: String, mimeType: String, mediaType: MediaType): OneTimeWorkRequest {
            // The enum goes in by name so that valueOf in doWork can restore it.
            val data = Data.Builder()
                .putString(KEY_URL, url)
                .putString(KEY_FILE_NAME, fileName)
                .putString(KEY_MIME_TYPE, mimeType)
                .putString(KEY_MEDIA_TYPE, mediaType.name)
                .build()
            val request = OneTimeWorkRequest.Builder(MediaDownloadWorker::class.java).setInputData(data).build()
            WorkManager.getInstance(context).enqueue(request)
            return request
        }
    }
}
