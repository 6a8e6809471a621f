package com.online.jiagongbao.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.online.jiagongbao.JGBApp

object ToastUtil {

    fun showToast(msg: Any?, context: Context? = JGBApp.application) {
        // Null, empty text or no context shows nothing.
        if (msg == null || context == null || msg.toString().isEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg.toString(), Toast.LENGTH_SHORT).show()
        } else {
            // Off the main thread the toast is posted to the main looper, and the caller goes on.
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg.toString(), Toast.LENGTH_SHORT).show() }
        }
    }
}
