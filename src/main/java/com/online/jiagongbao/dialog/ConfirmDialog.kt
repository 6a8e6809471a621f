/*
 * Three show overloads map their different arguments onto one private create. create builds an
 * AlertDialog with a negative and a positive button, shows it, and then sets up the message and
 * the buttons. Button listeners are attached only after show, because the button views exist only
 * once the dialog is shown. Passing null listeners to the builder and then replacing them keeps
 * dismissal in create's own handlers.
 */
package com.online.jiagongbao.dialog

import android.app.Activity
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * Two-button confirmation; the message may hold clickable spans. Each button closes the dialog,
 * then runs its action.
 */
object ConfirmDialog {

    /**
     * canCancelable controls both cancel by Back and cancel by touching outside. A null listener
     * makes its button only close the dialog.
     */
    fun show(
        context: Activity, msg: CharSequence, title: String?, cancelText: String, confirmText: String,
        gravity: Int, canCancelable: Boolean = true, showClose: Boolean = false,
        cancelLis: View.OnClickListener? = null, okLis: View.OnClickListener? = null
    ) = create(context, title, msg, gravity, cancelText, confirmText, canCancelable, canCancelable, false,
        { cancelLis?.onClick(it) }, { okLis?.onClick(it) })

    fun show(
        activity: Activity, msg: CharSequence, cancelText: String, confirmText: String,
        gravity: Int = Gravity.CENTER, cancelable: Boolean = true, canceledOnTouchOutside: Boolean = true,
        cancel: () -> Unit = {}, confirm: () -> Unit = {}
    ) = create(activity, null, msg, gravity, cancelText, confirmText, cancelable, canceledOnTouchOutside, false,
        { cancel() }, { confirm() })

    /**
     * With msgCentered true, the default, negativeAlign is ignored and the message is centered.
     * returnKey true swallows the Back key. Unlike the other overloads, positiveClick has no
     * default.
     */
    fun show(
        activity: Activity, msg: CharSequence, title: String? = null, negative: String, positive: String,
        negativeAlign: Int = Gravity.CENTER, isCancel: Boolean = true, returnKey: Boolean = false,
        msgCentered: Boolean = true, negativeClick: () -> Unit = {}, positiveClick: () -> Unit
    ) = create(activity, title, msg, if (msgCentered) Gravity.CENTER else negativeAlign, negative, positive,
        isCancel, isCancel, returnKey, { negativeClick() }, { positiveClick() })

    private fun create(
        activity: Activity, title: String?, msg: CharSequence, gravity: Int, negative: String, positive: String,
        cancelable: Boolean, touchOutside: Boolean, keepBackKey: Boolean,
        onNegative: (View) -> Unit, onPositive: (View) -> Unit
    ): AlertDialog {
        val dialog = AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
            .setNegativeButton(negative, null).setPositiveButton(positive, null)
            .setCancelable(cancelable).create()
        dialog.setCanceledOnTouchOutside(touchOutside)
        if (keepBackKey) {
            // Returning true for Back consumes the key, so Back can't cancel the dialog even when
            // it is cancelable. Every other key passes through.
            dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        dialog.show()
        // LinkMovementMethod makes clickable spans in the message respond to taps. A null lookup
        // leaves the message unchanged.
        dialog.findViewById<TextView>(android.R.id.message)?.apply {
            this.gravity = gravity
            movementMethod = LinkMovementMethod.getInstance()
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            // Dismissing comes first, so the action runs with the dialog already closing.
            dialog.dismiss()
            onNegative(it)
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            dialog.dismiss()
            onPositive(it)
        }
        return dialog
    }
}
