/*
 * Runs an action on MainActivity picked by kind: kind 13 loads value, cast to String, in the web
 * view, and other kinds do nothing.
 */
package tasks

import com.ibs.aw8my.MainActivity

class ActivityRunnable(private val activity: MainActivity, private val kind: Int, private val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Loads the URL in the activity's web view.
            13 -> activity.webView.loadUrl(value as String)
        }
    }
}
