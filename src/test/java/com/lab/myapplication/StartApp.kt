/*
 * Runs under native graphics on a fixed 360×640 dp xhdpi screen, so the decor view gets a real
 * size and draw produces real pixels. The activity is fully set up and the main looper is drained
 * before anything is read. Output goes to standard output, and the image goes to a path relative
 * to the working directory.
 */
package com.lab.myapplication

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android does (manifest, Lib0, MainActivity), prints what the main screen shows
 * and draws it to target/start.png. Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs tasks posted to the main thread, such as the stub SDKs' callbacks, before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        println("Application: ${activity.application.javaClass.name}")
        println("Title: ${activity.title}")
        printTexts(activity.findViewById(R.id.nav_host_fragment))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start.png")
        // PNG is lossless, so the quality argument of 100 has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${out.absolutePath} (${root.width}x${root.height})")
    }

    private fun printTexts(view: View) {
        // A view that is not visible is skipped together with its whole subtree; the rest is
        // walked depth first.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
