/*
 * Small app-wide helpers: error-level logging, a styled agreement sentence whose two bracketed
 * titles open WebActivity pages, toast forwarding to ToastUtil, and opening this package's
 * app-store listing. The functions are independent and keep no shared state.
 */
package com.online.jiagongbao.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import com.online.jiagongbao.JGBApp
import com.online.jiagongbao.ui.activity.WebActivity

/**
 * Always logs at error level. A colon follows the prefix only when one is given: prefix "Net" with
 * msg 5 gives "Net:showLog: 5", while an empty prefix gives "showLog: 5".
 */
fun showLog(msg: Any?, tag: String = "TAG", prefix: String = "") {
    Log.e(tag, "$prefix${if (prefix.isEmpty()) "" else ":"}showLog: $msg")
}

fun getCommonProtocol(context: Context): SpannableString {
    val userAgreement = "《用户协议》"
    val privacyPolicy = "《隐私政策》"
    val hintContent = "我已阅读并同意示例通$userAgreement、$privacyPolicy"
    val ss = SpannableString(hintContent)
    val userAgreementClick = object: ClickableSpan() {
        override fun onClick(widget: View) {
            Intent(context, WebActivity::class.java).let {
                it.putExtra("title", "用户协议")
                it.putExtra("url", "https://portal.example/h5/app/agreement.html")
                context.startActivity(it)
            }
        }

        // Draws the link green and bold with no underline, in place of the grey colour that the
        // span below lays over the whole text.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#00c586")
            ds.isFakeBoldText = true
            ds.isUnderlineText = false
        }
    }
    val privacyPolicyClick = object: ClickableSpan() {
        override fun onClick(widget: View) {
            Intent(context, WebActivity::class.java).let {
                it.putExtra("title", "隐私政策")
                it.putExtra("url", "https://portal.example/h5/app/private.html")
                context.startActivity(it)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#00c586")
            ds.isUnderlineText = false
            ds.isFakeBoldText = true
            ds.clearShadowLayer()
        }
    }

    // Offsets are counted by hand against hintContent. Its lead-in is 10 characters, so the user
    // agreement spans 10 to 16, the separator sits at 16, and the privacy policy spans 17 to 23,
    // which is the full length. Changing any wording without recounting shifts the clickable
    // ranges.
    ss.apply {
        setSpan(ForegroundColorSpan(Color.parseColor("#cccccc")), 0, ss.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(userAgreementClick, 10,
            10 + userAgreement.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(privacyPolicyClick, 11 + userAgreement.length,
            11 + userAgreement.length + privacyPolicy.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    return ss
}

fun toast(msg: Any?, context: Context? = JGBApp.application) {
    // Same checks and main-looper hand-off as ToastUtil, so one place keeps them.
    ToastUtil.showToast(msg, context)
}


fun score(context: Context) {
    Uri.parse("market://details?id=${context.packageName}").let { uri ->
        Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
            } else {
                toast("手机未安装应用市场")
            }
        }
    }
}
