// Stand-in for Glide's utilities.
package L0

object n_2 {
    // A snapshot copy of the collection as a list
    @JvmStatic
    fun <T> d(collection: Collection<T>): List<T> = ArrayList(collection)
}
