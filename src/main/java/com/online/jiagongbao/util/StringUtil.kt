/*
 * Joins several text pieces into one string and applies each piece's own spans to only its
 * character range.
 */
package com.online.jiagongbao.util

import android.text.Spannable
import android.text.SpannableString
import android.util.SparseIntArray

/**
 * 将多段文本格式化，以实现不同的文本不同样式的显示
 * @param spannable 样式数据 [SpannableData]
 */
fun formatSpannable(vararg spannable: SpannableData): CharSequence {
    if (spannable.isEmpty()) return ""

    val contentBuild = StringBuilder()
    // Indices are inserted in ascending order, so keyAt(i) matches i and the loop below walks the
    // pieces in order.
    val contentIndexMap = SparseIntArray()
    spannable.forEachIndexed { index, dat ->
        contentBuild.append(dat.content)
        contentIndexMap.put(index, dat.content.length)
    }
    val spannableString = SpannableString(contentBuild)
    var lastIndex = 0
    val size = contentIndexMap.size()
    for (i in 0 until size) {
        val index = contentIndexMap.keyAt(i)
        // For pieces "ab" and "cde", the ranges are [0,2) and [2,5).
        val end = lastIndex + contentIndexMap.valueAt(i)
        spannable[index].spanList.forEach {
            // INCLUSIVE_EXCLUSIVE means text inserted at a piece's start takes its style, while
            // text inserted at its end does not.
            spannableString.setSpan(it, lastIndex, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        lastIndex = end
    }
    return spannableString
}
