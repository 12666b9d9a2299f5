// Stand-in for the Facebook SDK's session tracker.
package W0

object c {
    // The current session id: this stand-in starts no session, so there is none.
    @JvmStatic
    fun b(): String? = null
}
