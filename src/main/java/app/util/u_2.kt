package app.util

object u_2
{
    // The shared empty set
    @JvmField
    val i: Set<Any?> = emptySet()
}
