/*
 * Watches WebView navigation: onLoaded fires once, on the first finished page, and links to
 * another authority open through an outside activity instead of loading in place.
 */
package web

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import callbacks.LoadedCallback
import com.ibs.aw8my.MainActivity
import compat.ActivityStarter

class PageLoadClient(private val activity: MainActivity, private val onLoaded: LoadedCallback) : WebViewClient() {
    /**
     * Never reset, so reloads and later pages never call onLoaded again.
     */
    private var loaded = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!loaded) {
            loaded = true
            onLoaded()
        }
    }

    // Links whose authority differs from the current page are opened outside the WebView.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With no current URL, WebView loads the link itself.
        val currentUri = Uri.parse(view?.url ?: return false) ?: return false
        val u = Uri.parse(request?.url.toString().trimEnd('/'))
        // Authority includes the port, so h and h:8080 count as different.
        if (u == null || currentUri.authority == u.authority) return false
        ActivityStarter.start(activity, Intent(Intent.ACTION_VIEW, u), null)
        return true
    }
}
