package com.galravan.unreddit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import config.NetworkSettings
import mediaserver.MediaServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stealthserver.StealthServer
import java.io.File

/**
 * The app's start in Robolectric, its host: builds the launcher activity through the manifest's
 * application with the stand-in servers on this machine, prints what the first screen shows and
 * saves a screenshot (README: "Start").
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val forum = StealthServer()
        val media = MediaServer()
        val forumPort = forum.start()
        NetworkSettings.mediaHost = media.start()
        // Idling first lets the start finish before the forum host setting is changed.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Points the host setting at the forum API stand-in and applies it as the start does.
        val app = controller.get().application as UnredditApplication
        app.useForumStandIn(forumPort)
        println("Forum API stand-in: http://127.0.0.1:$forumPort, media stand-in: ${NetworkSettings.mediaHost}")
        val root = controller.get().window.decorView
        // A fixed 1080 by 1920 layout keeps the printed texts and the screenshot the same whatever
        // Robolectric's default display is.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, 1080, 1920)
        println("First screen of ${controller.get().javaClass.simpleName}:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory the tests run in.
        val file = File("target/first-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        forum.stop()
        media.stop()
    }

    /**
     * Collects texts depth first, in child order. Hidden views and everything under them are
     * skipped. A TextView with blank text shows its hint in brackets instead, and one with neither
     * adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
