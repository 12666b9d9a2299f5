// Stand-in for Play services' call.
package C3

// j is what the call holds: the owning call, whose j is its request.
class c(@JvmField val j: Any?)
