/*
 * NATIVE graphics mode makes draw() produce real pixels, so the laid-out decor view is painted
 * into a bitmap the size of the window. If an AlertDialog is showing, its texts are printed, and
 * its window is painted centred over a dimmed layer on the same bitmap before the PNG is written.
 */
package com.online.jiagongbao

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.online.jiagongbao.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start: the host's part only. Starts the stand-in backend, points the API setting at it,
 * launches the launcher activity, prints what shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val backend = BackendServer.start(0)
        // The property is set before the activity is built, so it is already in place when the
        // launch runs.
        System.setProperty("api.baseUrl", backend.baseUrl)
        println("backend: ${backend.baseUrl}")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Running the queued main-thread tasks first lets work posted during launch, such as
        // showing a dialog, finish before the screen is captured.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(screen))
        println("activity: ${activity.javaClass.name}")
        // getLatestDialog gives null when no dialog was shown; a dialog of another type would make
        // this cast throw.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
        if (dialog != null && dialog.isShowing) {
            println("dialog title: " + dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text)
            println("dialog message: " + dialog.findViewById<TextView>(android.R.id.message)?.text)
            // Only visible buttons are listed, negative first, joined with " | ".
            println("dialog buttons: " + listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)
                .map { dialog.getButton(it) }.filter { it.visibility == View.VISIBLE }.joinToString(" | ") { it.text })
            val dialogView = dialog.window!!.decorView
            val canvas = Canvas(screen)
            // An alpha of 0x66 (102 of 255, about 40%) black dims the captured screen behind the
            // dialog.
            canvas.drawARGB(0x66, 0, 0, 0)
            // This centres the dialog; for example, a 1080×1920 screen with a 960×600 dialog
            // shifts it by (60, 660).
            canvas.translate((decor.width - dialogView.width) / 2f, (decor.height - dialogView.height) / 2f)
            dialogView.draw(canvas)
        }
        // A relative path resolves against the working directory; if target does not exist, the
        // stream throws FileNotFoundException.
        val file = File("target/start-screen.png")
        // PNG is lossless, so the quality argument has no effect here.
        file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
        backend.stop()
    }
}
