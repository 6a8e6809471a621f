/*
 * Encodes a bitmap as PNG bytes in memory, optionally recycling the source bitmap once it has been
 * encoded.
 */
package com.online.jiagongbao.util

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

object BitmapUtil {

    /**
     * bitmap转byteArray
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // Recycling must follow compress, because a recycled bitmap's pixels can no longer be
        // read.
        if (needRecycle) bmp.recycle()
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
