/*
 * Shows the app in a full-screen WebView with JavaScript on, plus a chrome client for file picking
 * and permission prompts and a page-load client. A centered progress bar is added after the web
 * view, so it draws over the page. onCreate starts RedirectTask kind 0 on its own thread. The
 * page-load client gets a callback that runs kind 1 on whatever thread calls it.
 */
package com.ibs.aw8my

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import web.FileChooserClient
import web.PageLoadClient
import web.RedirectTask

class MainActivity : ComponentActivity() {
    lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    // True until the first page has finished; the progress bar shows over the web view meanwhile.
    var loading = true
        set(value) {
            field = value
            // This setter touches progressBar, so setting loading before onCreate has built the
            // bar throws.
            progressBar.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = FileChooserClient(this)
        webView.webViewClient = PageLoadClient(this) { RedirectTask(this, 1).run() }
        progressBar = ProgressBar(this)
        val root = FrameLayout(this)
        root.addView(webView)
        root.addView(progressBar, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)
        Thread(RedirectTask(this, 0)).start()
    }
}
