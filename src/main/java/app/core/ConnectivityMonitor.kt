/*
 * Keeps the device's connected state, read once from ConnectivityManager when the monitor is
 * built, next to the listener to notify. The field stays writable so that change reports can
 * update it.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager

// The connectivity monitor that AppReceiver kind 0 reports changes to.
class ConnectivityMonitor(context: Context, @JvmField val listener: ConnectivityListener)
{
    companion object
    {
        // Whether the active network is connected.
        @JvmStatic
        fun isConnected(context: Context?): Boolean
        {
            // A null context, a missing service or no active network all give false.
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager?.activeNetworkInfo?.isConnected == true
        }
    }

    // The last known connected state
    @JvmField
    var isConnected: Boolean = isConnected(context)
}
