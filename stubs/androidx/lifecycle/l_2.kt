// Stand-in for androidx.lifecycle's state, owner and lifecycle.
package androidx.lifecycle

enum class l_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

    // Whether this state is at least the given one
    fun a(state: l_2): Boolean = this >= state
}

interface q_2 {
    fun e(): LifecycleRegistry
}

class LifecycleRegistry {
    // The current state
    @JvmField
    var b = l_2.INITIALIZED

    @JvmField
    val observers = ArrayList<Any>()

    fun a(observer: Any) {
        observers.add(observer)
    }
}
