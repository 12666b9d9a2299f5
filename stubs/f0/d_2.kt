// Stand-in for androidx.savedstate's registry, owner, observer and provider.
package f0

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface e_2 : LifecycleOwner

class d_2 {
    // Attached
    @JvmField
    var a = false

    // Restored
    @JvmField
    var b = false

    // The restored state
    @JvmField
    var e: Bundle? = null

    // The providers, by key
    @JvmField
    val d_3 = m.f()
}

class a_2(private val registry: d_2) : LifecycleObserver

fun interface c {
    fun a(): Bundle
}
