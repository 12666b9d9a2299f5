// Stand-in for androidx.fragment's D_2 (a result contract) and f (a callback).
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

// Kind 3 starts the given intent for a result.
class D_2(private val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}

class f {
    fun i() {
        Log.d("FragmentCallback", "i() ran")
    }
}
