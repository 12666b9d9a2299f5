/*
 * Routes the page's file inputs and permission prompts to the hosting activity. onShowFileChooser
 * parks WebView's callback in filePathCallback and launches the chooser; the result handler later
 * takes that callback, clears the field and hands it the parsed URIs. That field is the only state
 * shared between launch and result, so one request is pending at a time. The launcher is
 * registered when the client is built, so the client must exist before the activity is started.
 */
package web

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.fragment.app.D_2
import com.ibs.aw8my.MainActivity

class FileChooserClient(private val activity: MainActivity) : WebChromeClient() {
    var filePathCallback: ValueCallback<Array<Uri>?>? = null

    // Delivers the picked files (or null when cancelled) to the pending WebView callback.
    private val fileChooserLauncher = activity.registerForActivityResult(
        D_2(3)
    ) { result: ActivityResult ->
        val callback = filePathCallback ?: return@registerForActivityResult
        // Cleared before delivery so the same callback is never invoked twice.
        filePathCallback = null
        // Any result other than RESULT_OK, such as a cancel, delivers null.
        val uris = if (result.resultCode == Activity.RESULT_OK)
            WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        else null
        callback.onReceiveValue(uris)
    }

    // Grants what the page asks for once the user allows it.
    override fun onPermissionRequest(request: PermissionRequest?) {
        // A null request gets neither grant nor deny.
        request ?: return
        // The dialog cannot be dismissed, so every request ends in exactly one of grant or deny.
        AlertDialog.Builder(activity).setMessage("${request.origin} asks for ${request.resources.joinToString()}")
            .setPositiveButton("Allow") { _, _ -> request.grant(request.resources) }
            .setNegativeButton("Deny") { _, _ -> request.deny() }
            .setCancelable(false).show()
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>?>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        return try {
            val intent = fileChooserParams!!.createIntent()
            // Stored only after createIntent succeeds.
            this.filePathCallback = filePathCallback
            fileChooserLauncher.launch(intent)
            true
        } catch (e: ActivityNotFoundException) {
            // Returning false means no result will arrive, so nothing stays pending.
            this.filePathCallback = null
            Toast.makeText(activity, "Cannot open file chooser", Toast.LENGTH_LONG).show()
            false
        }
    }
}
