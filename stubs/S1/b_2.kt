// Stand-in for Play services' shared marker.
package S1

object b_2 {
    @JvmField
    val a = Any()
}
