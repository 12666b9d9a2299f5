// Stand-in for Play services' API client.
package G1

open class a_2
