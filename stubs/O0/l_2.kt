// Stand-in for the Facebook SDK's app-event logger: it logs each event to android.util.Log.
package O0

import android.content.Context
import android.os.Bundle
import android.util.Log

class l_2(context: Context?, appId: String?) {
    fun a(eventName: String?, valueToSum: Double?, parameters: Bundle?, isImplicit: Boolean, sessionId: String?) {
        Log.i("AppEvents", "$eventName $parameters")
    }
}
