/*
 * Robolectric tests of the scan screen and the document reader. Each test gets a fresh
 * ScanActivity; the first child of its content layout is the RemoteView that decodes frames. frame
 * draws a 200 by 200 bitmap holding a QR code for the given text, or plain white for null.
 * decodeFrame hands that bitmap to the view.
 */
package com.online.jiagongbao

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.online.jiagongbao.preview.ReaderActivity
import com.online.jiagongbao.scan.ScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanAndReaderTest {
    /**
     * Built once per test, since JUnit creates a new instance of the class for each test method.
     */
    private val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
    private val camera = scan.findViewById<FrameLayout>(R.id.layout_content).getChildAt(0) as RemoteView

    private fun frame(text: String?): Bitmap {
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 200, 200) }
        // Pixel i sits at column i % 200 and row i / 200, so pixel 401 is column 1 of row 2. Set
        // matrix bits become black.
        val pixels = IntArray(200 * 200) { if (matrix != null && matrix[it % 200, it / 200]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun qrFrameReturnsItsText() {
        camera.decodeFrame(frame("order:42"))
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("order:42", shadowOf(scan).resultIntent.getParcelableExtra<HmsScan>("result")!!.originalValue)
        // A decoded frame must set RESULT_OK with the HmsScan under "result" and finish the
        // screen.
        assertTrue(scan.isFinishing)
    }

    @Test
    fun blankFrameReturnsNothing() {
        camera.decodeFrame(frame(null))
        // A frame with no code leaves the result canceled and the screen open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).resultCode)
        assertFalse(scan.isFinishing)
    }

    @Test
    fun lightToggle() {
        val light = scan.findViewById<android.view.View>(R.id.iv_light)
        light.performClick()
        // The icon's selected state and the camera light must toggle together.
        assertTrue(light.isSelected && camera.lightStatus)
        light.performClick()
        assertFalse(light.isSelected || camera.lightStatus)
    }

    @Test
    fun readerShowsTitleAndLoadsFile() {
        // Only a PDF header and an end marker, with no pages. The reader is expected to log a load
        // error under the PDFView tag, which shows that it tried to open the file.
        val file = File(scan.filesDir, "a.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        val intent = Intent(scan, ReaderActivity::class.java).putExtra("title", "合同").putExtra("filePath", file.path)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        assertEquals("合同", reader.findViewById<TextView>(R.id.tv_title).text.toString())
        waitFor { ShadowLog.getLogsForTag("PDFView").isNotEmpty() }
        assertTrue(ShadowLog.getLogsForTag("PDFView").any { it.msg == "load pdf error" })
    }
}
