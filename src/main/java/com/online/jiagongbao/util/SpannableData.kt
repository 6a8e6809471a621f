package com.online.jiagongbao.util

import android.text.style.CharacterStyle

/**
 * SpannableString展示文本
 * @param content 要展示的文本
 * @param spanList span效果，若有多个，则效果会叠加显示
 */
data class SpannableData(var content: String, var spanList: List<CharacterStyle>)
