// Stand-in for Play services' preconditions.
package Q1

object h_2 {
    @JvmStatic
    fun q(message: String, expression: Boolean) {
        if (!expression) throw IllegalStateException(message)
    }
}
