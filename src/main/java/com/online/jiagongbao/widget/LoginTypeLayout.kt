/*
 * A row of login type entries, inflated from its own layout. Each entry forwards its click to a
 * single OnLoginTypeClickListener, and the quick login entry can be hidden on its own.
 */
package com.online.jiagongbao.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.online.jiagongbao.databinding.WidgetLoginTypesBinding

/**
 * The row of other login types; each entry reports its click to the listener.
 */
class LoginTypeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = WidgetLoginTypesBinding.inflate(LayoutInflater.from(context), this, true)

    interface OnLoginTypeClickListener {
        fun onQuickClick()
        fun onCodeClick()
        fun onPwdClick()
        fun onStaffLoginClick()
    }

    /**
     * Replaces the click handlers of all four entries, so a second call routes every entry to the
     * new listener.
     */
    fun setupTypeClickListener(listener: OnLoginTypeClickListener) {
        binding.cTvLoginQuick.setOnClickListener { listener.onQuickClick() }
        binding.cTvLoginCode.setOnClickListener { listener.onCodeClick() }
        binding.cTvLoginPwd.setOnClickListener { listener.onPwdClick() }
        binding.cTvLoginStaff.setOnClickListener { listener.onStaffLoginClick() }
    }

    fun showQuickLogin(show: Boolean) {
        // GONE takes the entry out of the layout. LoginTest expects it to be hidden in the one-tap
        // login page.
        binding.cTvLoginQuick.visibility = if (show) View.VISIBLE else View.GONE
    }
}
