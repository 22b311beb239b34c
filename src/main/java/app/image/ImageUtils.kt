/*
 * Gathers image-loading helpers and bitmap configs chosen by SDK level; the only state it touches
 * is a manager cached in a view tag, created under a lock on the view when that tag is empty.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import com.galravan.unreddit.R
import ef.r_2
import h3.t_2
import i3.a_2
import coil.size.Scale
import java.io.Closeable
import java.io.File
import m7.p_2

object ImageUtils {

    val emptyNames = r_2(ArrayList<String>(20).toTypedArray())

    /**
     * RGBA_F16 exists only from API 26, so older devices get just ARGB_8888.
     */
    val configs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) else arrayOf(Bitmap.Config.ARGB_8888)

    val defaultConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

    fun getRequestManager(view: View): t_2 {
        val tag = view.getTag(R.id.coil_request_manager)
        var requestManager = tag as? t_2
        // Reads the tag without locking; the lock is taken only while no manager is cached.
        if (requestManager == null) {
            // Look the tag up again under the lock so only one manager is attached
            synchronized(view) {
                val repeatTag = view.getTag(R.id.coil_request_manager)
                requestManager = repeatTag as? t_2
                if (requestManager == null) {
                    requestManager = t_2(view)
                    view.addOnAttachStateChangeListener(requestManager!!)
                    // Storing it under the same id makes later calls take the fast path.
                    view.setTag(R.id.coil_request_manager, requestManager)
                }
            }
        }
        return requestManager!!
    }

    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (ignored: Exception) {
        }
    }

    fun getMimeType(map: MimeTypeMap, url: String?): String? {
        if (url == null || url.isBlank()) return null
        // "/a/photo.jpg?w=1#top" loses its fragment, query and directories, leaving "jpg"; a name
        // with no dot gives an empty extension.
        val lastPathSegment = url.substringBefore('#').substringBefore('?')
            .substringAfterLast('/').substringAfterLast('.', "")
        return map.getMimeTypeFromExtension(lastPathSegment)
    }

    fun resolveDimension(size: p_2, scale: Scale): Int {
        return when (size) {
            is a_2 -> size.h
            else -> when (scale) {
                Scale.FILL -> Int.MIN_VALUE
                Scale.FIT -> Int.MAX_VALUE
            }
        }
    }

    fun getCacheDirectory(context: Context): File {
        // The result of mkdirs is ignored, so an existing directory is fine.
        val cacheDirectory = checkNotNull(context.cacheDir) { "cacheDir == null" }
        cacheDirectory.mkdirs()
        return cacheDirectory
    }
}
