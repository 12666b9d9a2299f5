// Stand-in for the Facebook SDK's settings.
package N0

object P_2 {
    // Automatic app-event logging is on unless a caller turns it off.
    @JvmField
    var autoLogAppEvents = true

    @JvmStatic
    fun a(): Boolean = autoLogAppEvents
}
