// Stand-in for Play services' feature.
package F1

class d_2
