// Stand-in for the Facebook SDK's session tracker.
package W0

object c {
    private var sessionId: String? = null

    // The current session id, null while none
    @JvmStatic
    fun b(): String? = sessionId
}
