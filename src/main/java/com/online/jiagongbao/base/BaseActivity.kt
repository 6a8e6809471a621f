/*
 * Builds each page as a vertical LinearLayout with an optional app bar on top and the page's own
 * view filling the rest, then calls init. It answers IView with one reused loading dialog and with
 * toasts. Its empty, error and content states do nothing.
 */
package com.online.jiagongbao.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.online.jiagongbao.interfaces.IView
import com.online.jiagongbao.util.ToastUtil
import com.online.jiagongbao.widget.AppBar

/**
 * Content is the optional app bar above the page's own view; init runs once both are set.
 */
abstract class BaseActivity : AppCompatActivity(), IView {
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            buildAppBar()?.let { addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
            // A height of 0 with weight 1 gives the page view all the space left under the app
            // bar.
            addView(setView(), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Runs after setContentView, so subclasses can use their views inside init.
        init()
    }

    open fun buildAppBar(): AppBar? = null

    abstract fun setView(): View

    abstract fun init()

    open fun needInjectARouter() = true

    override fun showLoading() {
        // The dialog is built on first use and reused after that. Because it can't be cancelled,
        // only hideLoading closes it.
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }
        loadingDialog = dialog
        dialog.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showEmpty() {}

    override fun showError(exception: Exception) {}

    override fun showContent() {}

    override fun showToast(msg: String) {
        ToastUtil.showToast(msg, this)
    }
}
