package com.zy.gamapp.ui.mine.web

import android.content.Context
import android.webkit.WebView

/** The object a game page reaches as window.js2AndroidUtils; it holds its screen and web view until released. */
class JS2AndroidUtils(context: Context, webView: WebView?) {
    private var context: Context? = context
    private var webView: WebView? = webView

    fun release() {
        context = null
        webView = null
    }
}
