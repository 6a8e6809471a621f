/*
 * Shows a web page in a WebView with JavaScript on, taking the address from the "url" extra and
 * the app bar title from the "title" extra; a missing extra becomes an empty string.
 */
package com.online.jiagongbao.ui.activity

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.online.jiagongbao.base.BaseActivity
import com.online.jiagongbao.widget.AppBar

class WebActivity : BaseActivity() {
    private var webView: WebView? = null
    override fun init() {
        val url = intent?.extras?.getString("url") ?: ""
        // Relies on setView having stored the WebView; if it is still null, nothing is loaded.
        webView?.run {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(url)
        }
    }

    override fun buildAppBar(): AppBar {
        val title = intent?.extras?.getString("title") ?: ""
        return AppBar(this).apply {
            this.title = title
        }
    }
    override fun setView(): View {
        return WebView(this).apply {
            webView = this
        }
    }
}
