package app.util

import java.util.Collections

/**
 * Empty input returns u_2.i, one element returns an immutable singleton, and more elements keep
 * insertion order in a LinkedHashSet.
 */
open class z_2 : y_2(0)
{
    companion object
    {
        @JvmStatic
        fun <T> a(vararg elements: T): HashSet<T> {
            val set = HashSet<T>(w_2.a(elements.size))
            f.d(elements, set)
            return set
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> b(vararg elements: T): Set<T> {
            var result = u_2.i as Set<T>
            if (elements.size > 0) {
                if (elements.size != 0) {
                    if (elements.size != 1) {
                        val set = LinkedHashSet<T>(w_2.a(elements.size))
                        result = set
                        f.d(elements, set)
                    } else {
                        result = Collections.singleton(elements[0])
                    }
                }
            }
            return result
        }
    }
}
