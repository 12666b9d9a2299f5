// Stand-in for androidx.activity's ComponentActivity: the activity result API only.
package androidx.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class ComponentActivity : Activity() {
    private val results = HashMap<Int, (Int, Intent?) -> Unit>()

    // Each registration gets its own request code; its result goes to the callback, parsed by the contract.
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> {
        // Request codes count up from 1, and registering works at any lifecycle state, unlike
        // androidx, which throws once the owner is STARTED.
        val code = results.size + 1
        results[code] = { resultCode, data -> callback.onActivityResult(contract.parseResult(resultCode, data)) }
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                startActivityForResult(contract.createIntent(this@ComponentActivity, input), code)
            }
        }
    }

    @Deprecated("Deprecated in Android")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        results[requestCode]?.invoke(resultCode, data) ?: super.onActivityResult(requestCode, resultCode, data)
    }
}
