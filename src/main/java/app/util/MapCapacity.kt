package app.util

// The initial capacity of a hash set that holds n elements without growing.
fun mapCapacity(n: Int): Int = (n / 0.75f).toInt() + 1
