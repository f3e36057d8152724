/*
 * A WebView that turns on JavaScript and DOM storage. It routes WebViewClient page events,
 * WebChromeClient progress and its own scroll changes to one optional listener. A caller sets the
 * listener, loads a page, and calls destroyWebView when done, which drops the listener before the
 * view is torn down. createWebView and goBackIfPossible are top-level helpers for code that builds
 * the view itself or handles the back key.
 */
package com.zy.gamapp.ui.mine.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** A WebView with scripts on that reports page start, finish, errors, progress and scrolling to one listener. */
@SuppressLint("SetJavaScriptEnabled")
class MyWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    interface OnWebChangeListener {
        fun onLoadError(url: String?)
        fun onPageStarted(url: String?)
        fun onPageFinished(url: String?)
        fun onPageCommitVisible()
        fun onProgressChanged(newProgress: Int)
        fun onScrollChanged()
    }

    /**
     * Null until it is set; every callback goes through a safe call, so events that arrive with no
     * listener are dropped.
     */
    private var listener: OnWebChangeListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                listener?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                listener?.onPageFinished(url)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                listener?.onPageCommitVisible()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures reach the listener, so a broken image or script on a
                // loaded page is not a load error; a null request is passed on with a null url.
                if (request == null || request.isForMainFrame) listener?.onLoadError(request?.url?.toString())
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                listener?.onProgressChanged(newProgress)
            }
        }
    }

    fun setOnWebChangeListener(listener: OnWebChangeListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Fired after the superclass has updated its scroll state; no offsets are passed on.
        listener?.onScrollChanged()
    }

    /** Stops loading, detaches from its parent and frees the page. */
    fun destroyWebView() {
        // Cleared first, so no callback reaches the listener while the page is being stopped and
        // destroyed.
        listener = null
        stopLoading()
        (parent as? ViewGroup)?.removeView(this)
        // destroy runs only after the view has left its parent, the order WebView expects.
        destroy()
    }
}

/**
 * Builds the view with no attributes, for code that adds it to a layout by hand.
 */
fun createWebView(context: Context): MyWebView = MyWebView(context)

/** Goes one page back in the web view's history; false when there is nothing to go back to. */
fun goBackIfPossible(webView: WebView?): Boolean {
    // A null view counts as having nothing to go back to.
    if (webView == null || !webView.canGoBack()) return false
    webView.goBack()
    return true
}
