/*
 * Exercises MediaViewerViewModel directly against one MediaServer shared by the whole class. The
 * server is started in @BeforeClass with tokenLifetimeMillis of 1000, and its address is stored in
 * NetworkSettings.mediaHost. open calls loadMedia and blocks until the media flow leaves Loading,
 * returning either Ready with the resolved urls or Failed with the error. The tests cover album,
 * video and token-based links, unknown ids, and a second Redgifs request made after the token has
 * expired.
 */
package com.galravan.unreddit.ui.mediaviewer

import app.di.ViewModelFactory
import com.galravan.unreddit.UnredditApplication
import com.galravan.unreddit.ui.mediaviewer.MediaViewerViewModel.MediaState
import config.NetworkSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mediaserver.MediaServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class MediaViewerViewModelTest {

    /**
     * Built through ViewModelFactory from the app's component, with null and 1 as the other
     * arguments; JUnit makes a new test instance, and so a new view model, for each test.
     */
    private val viewModel = (RuntimeEnvironment.getApplication() as UnredditApplication)
        .let { ViewModelFactory(it.component, null, 1).get() as MediaViewerViewModel }

    private fun open(link: String): MediaState = runBlocking {
        viewModel.loadMedia(link)
        // Waits for the first state other than Loading; if loading never settles, this blocks the
        // test.
        viewModel.media.first { it != MediaState.Loading }
    }

    @Test
    fun eachKindOfLinkResolvesToItsMedia() {
        // The expected urls are built from baseUrl, so every resolved file must live on the local
        // media server.
        val base = server.baseUrl
        assertEquals(MediaState.Ready(listOf(base + "Kd82nQa.jpg", base + "pL0wz7R.png", base + "vT5mcX1.mp4")),
            open("https://imgur.com/a/Xq3Lp"))
        assertEquals(MediaState.Ready(listOf(base + "w4k2p.mp4")), open("https://streamable.com/w4k2p"))
        assertEquals(MediaState.Ready(listOf(base + "gentlecalmotter.mp4")), open("https://gfycat.com/GentleCalmOtter-otter"))
        // Redgifs needs a temporary token first: RedgifsService fetches it.
        assertEquals(MediaState.Ready(listOf(base + "quickbrownfox-hd.mp4")), open("https://www.redgifs.com/watch/quickbrownfox"))
    }

    @Test
    fun unknownIdsFail() {
        // Imgur answers an unknown album with an empty "data" array, the others with 404.
        assertTrue((open("https://imgur.com/a/nothere") as MediaState.Failed).error is NoSuchElementException)
        // For these hosts the failure is Retrofit's HttpException, and the status is read from
        // code().
        assertEquals(404, ((open("https://streamable.com/nothere") as MediaState.Failed).error as HttpException).code())
        assertEquals(404, ((open("https://redgifs.com/watch/nothere") as MediaState.Failed).error as HttpException).code())
    }

    @Test
    fun expiredRedgifsTokenIsReplaced() {
        open("https://redgifs.com/watch/quickbrownfox")
        // 1500 ms is past the 1000 ms token lifetime set on the server, so the second request
        // succeeds only if a new token is fetched.
        Thread.sleep(1500)
        assertEquals(MediaState.Ready(listOf(server.baseUrl + "quickbrownfox-hd.mp4")), open("https://redgifs.com/watch/quickbrownfox"))
    }

    companion object {
        // Redgifs tokens live one second here, so the token test sees one expire.
        private val server = MediaServer(tokenLifetimeMillis = 1000)

        @BeforeClass @JvmStatic
        fun start() {
            // Set once before any test, so every view model call in this class reaches the same
            // server; stop clears it again.
            NetworkSettings.mediaHost = server.start()
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.stop()
            NetworkSettings.mediaHost = null
        }
    }
}
