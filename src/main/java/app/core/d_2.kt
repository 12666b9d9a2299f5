package app.core

import android.content.Context
import android.net.ConnectivityManager

// The connectivity monitor that AppReceiver kind 0 reports changes to.
class d_2(context: Context, @JvmField val j: ConnectivityListener)
{
    companion object
    {
        // Whether the active network is connected.
        @JvmStatic
        fun d(context: Context?): Boolean
        {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager?.activeNetworkInfo?.isConnected == true
        }
    }

    // The last known connected state
    @JvmField
    var k: Boolean = d(context)
}
