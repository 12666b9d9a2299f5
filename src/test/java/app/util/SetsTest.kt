/*
 * Checks SetsKt: duplicates collapse, no elements gives Kotlin's shared empty set, and one element
 * gives a set that rejects add. More elements keep first-seen order, so 3, 1, 3, 2 lists as 3, 1,
 * 2.
 */
package app.util

import org.junit.Assert.*
import org.junit.Test

class SetsTest {
    @Test
    fun hashSetOfBuildsAHashSetWithEachElementOnce() {
        assertEquals(hashSetOf(1, 2, 3), SetsKt.hashSetOf(1, 2, 2, 3))
    }

    @Test
    fun setOfGivesTheSharedEmptySetASingletonOrAnOrderedSet() {
        assertSame(emptySet<String>(), SetsKt.setOf<String>())
        val single = SetsKt.setOf("x") as MutableSet<String>
        assertEquals(setOf("x"), single)
        assertTrue(runCatching { single.add("y") }.exceptionOrNull() is UnsupportedOperationException)
        assertEquals(listOf(3, 1, 2), SetsKt.setOf(3, 1, 3, 2).toList())
    }
}
