// Stand-in for Glide's requests (H0.b_2, H0.d_2).
package H0

interface b_2

class d_2 : b_2 {
    // The lock that guards z, the status: 2 running, 4 complete, 6 cleared
    @JvmField
    val c = Any()

    @JvmField
    var z = 0

    // Begins the request.
    fun a() {
        synchronized(c) { z = 2 }
    }

    // Clears the request.
    fun c() {
        synchronized(c) { z = 6 }
    }

    fun e(): Boolean = synchronized(c) { z == 4 }
}
