package app.util

import org.junit.Assert.*
import org.junit.Test

class SetsTest {
    @Test
    fun aBuildsAHashSetWithEachElementOnce() {
        assertEquals(hashSetOf(1, 2, 3), z_2.a(1, 2, 2, 3))
    }

    @Test
    fun bGivesTheSharedEmptySetASingletonOrAnOrderedSet() {
        assertSame(u_2.i, z_2.b<String>())
        val single = z_2.b("x") as MutableSet<String>
        assertEquals(setOf("x"), single)
        assertTrue(runCatching { single.add("y") }.exceptionOrNull() is UnsupportedOperationException)
        assertEquals(listOf(3, 1, 2), z_2.b(3, 1, 3, 2).toList())
    }
}
