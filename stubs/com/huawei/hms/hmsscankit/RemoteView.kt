// Stand-in for the scan kit's camera view (a device, not rebuilt here): the run hands it a
// camera frame with decodeFrame(bitmap); decoding is real, handed on to ZXing.
package com.huawei.hms.hmsscankit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.huawei.hms.ml.scan.HmsScan

class RemoteView private constructor(context: Context, private val continuouslyScan: Boolean) : FrameLayout(context) {
    fun interface OnResultCallback {
        fun onResult(result: Array<HmsScan>?)
    }

    class Builder {
        private var context: Activity? = null
        private var continuouslyScan = true
        fun setContext(context: Activity) = apply { this.context = context }
        /**
         * Box and formats are ignored here, unlike the scan kit, which limits scanning to them;
         * this stub decodes any format ZXing reads.
         */
        fun setBoundingBox(rect: Rect) = this
        fun setFormat(vararg formats: Int) = this
        fun setContinuouslyScan(continuously: Boolean) = apply { continuouslyScan = continuously }
        fun build() = RemoteView(context!!, continuouslyScan)
    }

    private var callback: OnResultCallback? = null
    private var paused = false
    var lightStatus = false
        private set

    fun setOnResultCallback(callback: OnResultCallback) {
        this.callback = callback
    }

    /** A camera frame: a code found in it goes to the result callback; a frame without one is dropped. */
    fun decodeFrame(frame: Bitmap) {
        if (paused) return
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val text = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))).text
        } catch (e: ReaderException) {
            return
        }
        if (!continuouslyScan) paused = true
        callback?.onResult(arrayOf(HmsScan(text)))
    }

    fun pauseContinuouslyScan() {
        paused = true
    }

    fun switchLight() {
        lightStatus = !lightStatus
    }

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}
}
