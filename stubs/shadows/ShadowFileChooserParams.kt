// Stand-in for the WebView engine's FileChooserParams.parseResult, missing in Robolectric; robolectric.properties names it.
package shadows

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(WebChromeClient.FileChooserParams::class)
class ShadowFileChooserParams {
    companion object {
        @JvmStatic
        @Implementation
        fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? {
            val uri = data?.data
            return if (resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null
        }
    }
}
