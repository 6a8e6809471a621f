/*
 * Gives screen size in pixels and dp-to-pixel conversion from the context's display metrics.
 */
package com.online.jiagongbao.util

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue

object SizeUtil {

    fun getScreenSize(context: Context): Rect {
        val dm = context.resources.displayMetrics
        return Rect(0, 0, dm.widthPixels, dm.heightPixels)
    }

    fun getDp(context: Context, value: Float): Float {
        // Multiplies the value by the display density: at density 3.0, 16 dp gives 48 px. dp2px
        // below computes the same thing.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)
    }

    fun dp2px(value: Float, context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)
    }
}
