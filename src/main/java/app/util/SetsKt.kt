package app.util

import java.util.Collections

/**
 * Empty input returns the shared empty set, one element returns an immutable singleton, and more
 * elements keep insertion order in a LinkedHashSet.
 */
open class SetsKt
{
    companion object
    {
        @JvmStatic
        fun <T> hashSetOf(vararg elements: T): HashSet<T> {
            val set = HashSet<T>(mapCapacity(elements.size))
            elements.toCollection(set)
            return set
        }

        @JvmStatic
        fun <T> setOf(vararg elements: T): Set<T> {
            var result: Set<T> = emptySet()
            if (elements.size > 0) {
                if (elements.size != 0) {
                    if (elements.size != 1) {
                        val set = LinkedHashSet<T>(mapCapacity(elements.size))
                        result = set
                        elements.toCollection(set)
                    } else {
                        result = Collections.singleton(elements[0])
                    }
                }
            }
            return result
        }
    }
}
