// Stand-in for Play services' client and service proxy.
package K1

import android.os.IBinder

class d_2(private val service: a_2) : G1.a_2() {
    fun u(): a_2 = service
}

// b is the remote IBinder, c its interface descriptor.
class a_2(@JvmField val b: IBinder, @JvmField val c: String)
