package com.veldeno.creepypastareader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veldeno.creepypastareader.v2.ui.activity.NewMainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start: the app launched as Android would (CreepyPastaApp, then NewMainActivity)
 * against the server stand-ins; prints the title and the texts on screen and saves a screenshot.
 * Run on its own with -Dtest=StartApp; the test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        val texts = { collectTexts(activity.window.decorView) }
        try {
            waitFor(15) { texts().any { it.startsWith("Pasta of the day") } }
        } catch (e: IllegalStateException) {
            println("Home did not fill in time: ${e.message}")
        }
        // Frames (and so the images that wait for a measured view) need the clock to move.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        println("Title: ${activity.title}")
        texts().forEach { println("  $it") }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun collectTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
