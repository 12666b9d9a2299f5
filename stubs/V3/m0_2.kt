// Stand-in for gRPC's status and channel-registry entry.
package V3

class m0_2(@JvmField val code: Int, @JvmField val description: String?)

class z_2
