/*
 * Resolves the start link to its final URL and hands it to the activity. kind 0 blocks on the
 * network, adds an app parameter and posts an ActivityRunnable to the UI thread; on any failure it
 * posts kind 1 there. Any other kind only clears activity.loading.
 */
package web

import android.net.Uri
import android.widget.Toast
import com.ibs.aw8my.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import tasks.ActivityRunnable

class RedirectTask(private val activity: MainActivity, private val kind: Int) : Runnable {
    companion object {
        // The start link; the system property start.url points a run at another server.
        private val BASE: String get() = System.getProperty("start.url", "https://link.example/start")
    }

    override fun run() {
        when (kind) {
            0 -> {
                try {
                    val conn = URL(BASE).openConnection() as HttpURLConnection
                    val redirectedUrl = try {
                        // Performs the request so that redirects are followed and the final URL is known.
                        conn.responseCode
                        // Only after the request does conn.url show where redirects ended.
                        conn.url.toString()
                    } finally {
                        // Runs even if the request throws; the exception then reaches the outer
                        // catch.
                        conn.disconnect()
                    }
                    val url = Uri.parse(redirectedUrl)
                        .buildUpon().appendQueryParameter("app", "com.example.app").build().toString()
                    activity.runOnUiThread(ActivityRunnable(activity, 13, url))
                } catch (t: Throwable) {
                    // Clears the progress bar and tells the user.
                    activity.runOnUiThread {
                        // Called with run(), not a new thread, since clearing loading needs no
                        // network.
                        RedirectTask(activity, 1).run()
                        Toast.makeText(activity, "Cannot open the start link", Toast.LENGTH_LONG).show()
                    }
                }
            }
            else -> {
                activity.loading = false
            }
        }
    }
}
