// Stand-in for the Facebook SDK's settings (N0.P_2, N0.w_2).
package N0

object P_2 {
    // Automatic app-event logging is on unless a caller turns it off.
    @JvmField
    var autoLogAppEvents = true

    @JvmStatic
    fun a(): Boolean = autoLogAppEvents
}

object w_2 {
    // The SDK's logging behaviours
    @JvmField
    val a = HashSet<Any?>()
}
