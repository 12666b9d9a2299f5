/*
 * Runs MainActivity end to end under Robolectric. The start link is fetched from a local HTTP
 * server and followed, links to another authority leave the web view, and the chrome client passes
 * picked files and permission grants to the page.
 */
package web

import android.app.*
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.*
import com.ibs.aw8my.MainActivity
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class WebJobsTest {
    // The default port was free a moment ago, so a connection to it is refused. The property is
    // set before setup(), because setup runs onCreate, which starts the redirect thread at once.
    private fun start(url: String = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/start"): MainActivity {
        System.setProperty("start.url", url)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun progress(activity: MainActivity) = (activity.webView.parent as ViewGroup).getChildAt(1).visibility

    @Test
    fun startLinkIsFollowedAndLoadedUntilTheFirstPageFinishes() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The start path answers 302 with a relative Location, and the page answers 200 with no
        // body.
        server.createContext("/start") { it.responseHeaders.add("Location", "/page"); it.sendResponseHeaders(302, -1) }
        server.createContext("/page") { it.sendResponseHeaders(200, -1) }
        server.start()
        val activity = start("http://127.0.0.1:${server.address.port}/start")
        val webView = shadowOf(activity.webView)
        for (i in 1..500) {
            if (webView.lastLoadedUrl != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        server.stop(0)
        // The redirect is followed to /page, with app=com.example.app added as a query.
        assertEquals("http://127.0.0.1:${server.address.port}/page?app=com.example.app", webView.lastLoadedUrl)
        // A loaded URL alone keeps the progress bar up; only a finished page hides it.
        assertTrue(activity.loading)
        assertEquals(View.VISIBLE, progress(activity))
        webView.webViewClient.onPageFinished(activity.webView, webView.lastLoadedUrl)
        assertFalse(activity.loading)
        assertEquals(View.GONE, progress(activity))
        activity.loading = true
        // A later finish leaves loading as it is, so only the first finish counts.
        webView.webViewClient.onPageFinished(activity.webView, webView.lastLoadedUrl)
        assertTrue(activity.loading)

        val offline = start()
        // The refused connection must fail within the second slept. After that, nothing is loaded,
        // loading is cleared and a toast is shown.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(offline.webView).lastLoadedUrl)
        assertFalse(offline.loading)
        assertEquals("Cannot open the start link", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linksToAnotherAuthorityOpenOutsideTheWebView() {
        val activity = start()
        // Sets the current page; later links are judged against its authority, a.example.
        activity.webView.loadUrl("https://a.example/page")
        // Every method of the proxy returns the Uri, so the client can only call getUrl; any other
        // method would fail on the cast.
        fun open(url: String) = shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> Uri.parse(url) } as WebResourceRequest)

        assertFalse(open("https://a.example/other"))
        // A link to another authority goes outside as ACTION_VIEW, and the URL loses its trailing
        // slash.
        assertTrue(open("https://b.example/x/"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://b.example/x"), started.data)
    }

    @Test
    fun fileChooserHandsThePickedFilesToThePage() {
        val activity = start()
        val chrome = shadowOf(activity.webView).webChromeClient as FileChooserClient
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        val received = ArrayList<Array<Uri>?>()
        val picked = Uri.parse("content://files/1")
        // Each call passes a fresh callback that records what the page receives.
        fun choose() = chrome.onShowFileChooser(activity.webView, { received.add(it) }, params)

        assertTrue(choose())
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // An OK result with a data URI reaches the page as a one-element array, parsed by
        // ShadowFileChooserParams. A canceled result gives the second callback null.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))
        assertTrue(choose())
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertArrayEquals(arrayOf(picked), received[0])
        assertNull(received[1])

        // With activity checks on, no activity resolves the picker intent. The chooser then
        // returns false, shows a toast and drops its callback.
        shadowOf(activity.application).checkActivities(true)
        assertFalse(choose())
        assertEquals("Cannot open file chooser", ShadowToast.getTextOfLatestToast())
        assertNull(chrome.filePathCallback)

        val granted = ArrayList<String>()
        chrome.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.EMPTY
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { granted.addAll(resources) }
            override fun deny() {}
        })
        assertTrue(granted.isEmpty())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)
    }
}
