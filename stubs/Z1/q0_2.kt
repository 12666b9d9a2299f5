// Stand-in for Firebase Messaging's sync task: run() logs the sync.
package Z1

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging

class q0_2(@JvmField val l: FirebaseMessaging) : Runnable {
    // Whether the device is connected
    fun a(): Boolean {
        val manager = l.b.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    override fun run() {
        Log.i("FirebaseMessaging", "Background sync ran")
    }
}
