/*
 * An AppCompatTextView that adds no behaviour and accepts optional XML attributes.
 */
package com.online.jiagongbao.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
