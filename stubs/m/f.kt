// Stand-in for androidx.arch.core's iterable map and its iterator.
package m

import java.util.WeakHashMap

class f : LinkedHashMap<Any?, Any?>() {
    // Its live iterators
    @JvmField
    val k = WeakHashMap<d_2, Boolean>()
}

class d_2(map: f) : Iterator<Map.Entry<Any?, Any?>> by map.entries.iterator()
