package app.util

object w_2
{
    // The initial capacity of a hash set that holds n elements without growing.
    @JvmStatic
    fun a(n: Int): Int = (n / 0.75f).toInt() + 1
}
