/*
 * Runs MediaDownloadWorker against a MediaServer shared by the whole class. One test enqueues
 * through WorkManager and captures the MediaStore write. One calls saveToFile directly and checks
 * the file and the media scan. One stops the worker first and expects no result and no file.
 */
package com.galravan.unreddit.data.worker

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking
import mediaserver.MediaServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MediaDownloadWorkerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun downloadIsSavedThroughMediaStore() {
        val written = ByteArrayOutputStream()
        // Robolectric's resolver numbers inserts from 1 and hands out the stream registered for the entry.
        shadowOf(context.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1"), written)
        val request = MediaDownloadWorker.enqueue(context, server.baseUrl + "w4k2p.mp4", "w4k2p.mp4", "video/mp4", MediaType.VIDEO)
        // The state is read once, without polling, so the work must already have succeeded.
        val info = WorkManager.getInstance(context).getWorkInfoById(request.id).get()
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals("streamable clip w4k2p in full quality", written.toString())
        val pending = shadowOf(context.contentResolver).insertStatements.single().contentValues
        // The only insert marks the entry as pending.
        assertEquals(1, pending.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
    }

    @Test
    fun downloadIsSavedToFileAndScanned() {
        // Built by hand with a random id and empty input, so saveToFile runs without WorkManager.
        val worker = MediaDownloadWorker(context, WorkerParameters(UUID.randomUUID(), Data.EMPTY))
        val uri = runBlocking { worker.saveToFile(server.baseUrl + "Kd82nQa.jpg", "Kd82nQa.jpg", "image/jpeg", MediaType.IMAGE) }
        val file = File(uri!!.path!!)
        assertEquals("imgur album image one: a cat on a window sill", file.readText())
        // The saved file's path was handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.absolutePath))
    }

    @Test
    fun stoppedDownloadLeavesNoFile() {
        val worker = MediaDownloadWorker(context, WorkerParameters(UUID.randomUUID(), Data.EMPTY))
        // Stopping before the download makes saveToFile return null and leave nothing in the
        // public Pictures directory.
        worker.stop()
        val uri = runBlocking { worker.saveToFile(server.baseUrl + "pL0wz7R.png", "pL0wz7R.png", "image/png", MediaType.IMAGE) }
        assertNull(uri)
        assertFalse(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pL0wz7R.png").exists())
    }

    companion object {
        private val server = MediaServer()

        @BeforeClass @JvmStatic
        fun start() { server.start() }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
