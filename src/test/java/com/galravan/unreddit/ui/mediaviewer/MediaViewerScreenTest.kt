/*
 * Runs the media viewer inside MainActivity against two local servers. One is a MediaServer for
 * media hosts; the other is a StealthServer fed a copy of the stubs forum file in which post p3's
 * url is rewritten. The first test opens post p3, taps its title, and expects a three-page album
 * starting on page one. It then taps download and captures what the app writes to the registered
 * MediaStore uri. The second test navigates straight to openMedia with a link and checks that the
 * controls start GONE and are fully visible a second after the image request is set.
 */
package com.galravan.unreddit.ui.mediaviewer

import android.net.Uri
import com.galravan.unreddit.useForumStandIn
import com.galravan.unreddit.idleUntil
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import coil.request.ImageRequest
import com.galravan.unreddit.MainActivity
import com.galravan.unreddit.R
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.data.model.Service
import config.NetworkSettings
import instance.InstanceType
import mediaserver.MediaServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import post.ActionFactory
import stealthserver.StealthServer
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaViewerScreenTest {
    private val media = MediaServer()
    // The forum's post p3 links to an Imgur album.
    private val forum = StealthServer(File.createTempFile("forum", ".json").apply {
        writeText(File("stubs/stealthserver/forum.json").readText()
            .replace("\"url\": \"https://lemmy.example/post/p3\"", "\"url\": \"https://imgur.com/a/Xq3Lp\""))
    })

    @After
    fun tearDown() {
        forum.stop()
        media.stop()
        // mediaHost is a global setting, so it is reset after each test; otherwise later tests
        // would still point at a stopped server.
        NetworkSettings.mediaHost = null
    }


    @Test
    fun postLinkOpensTheAlbumAndDownloadSavesTheShownImage() {
        // mediaHost is set from the value start returns, before the activity is built.
        NetworkSettings.mediaHost = media.start()
        val port = forum.start()
        val app = RuntimeEnvironment.getApplication() as UnredditApplication
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The forum port is handed to the app after activity setup and before navigation, so the
        // post request reaches the local forum server.
        app.useForumStandIn(port)
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(ActionFactory.openPost(Service(InstanceType.lemmy, "lemmy.example"), "p3"))
        val title = activity.requireViewById<TextView>(R.id.post_title)
        // The title gets its click listener only once the post has loaded, so waiting on
        // hasOnClickListeners waits for the data.
        idleUntil { title.hasOnClickListeners() }
        title.performClick()

        val counter = activity.requireViewById<TextView>(R.id.page_text)
        idleUntil { counter.text.isNotEmpty() }
        assertEquals("1 / 3", counter.text.toString())
        val image = activity.requireViewById<ImageView>(R.id.media_image)
        // Coil's ImageRequest is read from the image view's tag; its data must be the album's
        // first image on the media server.
        assertEquals(media.baseUrl + "Kd82nQa.jpg", (image.tag as ImageRequest).data)

        val written = ByteArrayOutputStream()
        // Robolectric returns this stream only for that exact uri, so the download must insert its
        // image at EXTERNAL_CONTENT_URI/1.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), written)
        activity.requireViewById<TextView>(R.id.download).performClick()
        // Waits until the written text ends with its last word, so the check below sees the whole
        // body rather than a partial write.
        idleUntil { written.size() > 0 && written.toString().endsWith("sill") }
        assertEquals("imgur album image one: a cat on a window sill", written.toString())
    }

    @Test
    fun controlsFadeInOnceTheMediaIsReady() {
        val base = media.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        // No forum server is started here; the link argument points straight at a file on the
        // media server.
        host.navController.navigate(R.id.openMedia, android.os.Bundle().apply { putString("link", base + "Kd82nQa.jpg") })
        val controls = activity.requireViewById<android.view.View>(R.id.controls)
        assertEquals(android.view.View.GONE, controls.visibility)
        idleUntil { (activity.requireViewById<ImageView>(R.id.media_image).tag as ImageRequest?) != null }
        // Once the request is set, the looper is advanced by one second of fake time so the
        // fade-in can finish; alpha must then be exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(android.view.View.VISIBLE, controls.visibility)
        assertEquals(1f, controls.alpha)
    }
}
