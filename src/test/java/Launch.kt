/*
 * Starts MainActivity under Robolectric and idles the main looper every 50 ms, for up to 15
 * seconds, until the web view has loaded a URL. It then prints that URL and the loading flag.
 * Nothing is asserted, so the test passes even when no page loads.
 */
import android.os.Looper
import com.ibs.aw8my.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The app's start, with Robolectric as its host: mvn -q test -Dtest=Launch -Dstart.url=<start link>
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val webView = shadowOf(activity.webView)
        val deadline = System.currentTimeMillis() + 15000
        while (webView.lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("Web view loaded: ${webView.lastLoadedUrl}; loading: ${activity.loading}")
    }
}
