// Stand-in for the local broadcast manager that the Facebook SDK ships.
package c0

import android.content.BroadcastReceiver
import android.content.Context

class c private constructor(private val context: Context) {
    companion object {
        private val managers = HashMap<Context, c>()

        // One manager per application context
        @JvmStatic
        fun a(context: Context): c = managers.getOrPut(context.applicationContext) { c(context.applicationContext) }
    }

    fun d(receiver: BroadcastReceiver) {
        context.unregisterReceiver(receiver)
    }
}
