package app.util

object f
{
    // Adds every element of the array to the collection and returns the collection.
    @JvmStatic
    fun <T, C : MutableCollection<in T>> d(array: Array<out T>, collection: C): C {
        collection.addAll(array)
        return collection
    }
}
