/*
 * Checks each AppReceiver kind by registering it with the Robolectric application, broadcasting an
 * intent and reading back the effect. Broadcasts are delivered on the main looper, which send
 * idles before returning. A receiver stays registered for the rest of its test, so later sends
 * that pass no receiver still reach it.
 */
package app.core

import Z1.q0_2
import android.content.*
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.*
import com.facebook.*
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AppReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // Registers the receiver as the SDK's code does, then broadcasts the intent.
    private fun send(intent: Intent, receiver: AppReceiver? = null) {
        receiver?.let { app.registerReceiver(it, IntentFilter(intent.action)) }
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun connect(connected: Boolean, receiver: AppReceiver? = null) {
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        // The active network is swapped before the broadcast, so a receiver that queries
        // ConnectivityManager on receipt sees the new state.
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
            .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 1, 0, true, state))
        send(Intent(ConnectivityManager.CONNECTIVITY_ACTION), receiver)
    }

    private fun registered(receiver: AppReceiver) = shadowOf(app).registeredReceivers.any { it.broadcastReceiver === receiver }

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun kind0RestartsTrackedRequestsWhenConnected() {
        // The device is disconnected first, so the monitor built next reads false and the later
        // connect counts as a change.
        connect(false)
        val tracker = ReceiverHolder(0)
        val monitor = ConnectivityMonitor(app, ConnectivityListener(tracker, com.bumptech.glide.h_2()))
        // The statuses are 0, 4 and 6, meaning not begun, complete and cleared. The restart should
        // begin only the first, moving it to 2.
        val requests = List(3) { H0.d_2() }
        requests[1].z = 4
        requests[2].z = 6
        (tracker.r_data as MutableSet<Any?>).addAll(requests)
        connect(true, AppReceiver(0, monitor))
        assertTrue(monitor.isConnected)
        assertEquals(listOf(2, 4, 6), requests.map { it.z })
        requests[0].z = 0
        // A repeated connect followed by a disconnect should restart nothing, so the reset request
        // stays at 0.
        connect(true)
        connect(false)
        assertFalse(monitor.isConnected)
        assertEquals(0, requests[0].z)

        // With retry set, the restart clears the request (6) and queues it in param instead of
        // beginning it.
        tracker.retry = true
        connect(true)
        assertEquals(6, requests[0].z)
        assertEquals(listOf(requests[0]), tracker.param)

        // Removing a tracked request clears it and gives true. An untracked request gives false,
        // and null gives true.
        assertTrue(tracker.removeRequest(requests[1]))
        assertEquals(6, requests[1].z)
        assertFalse(tracker.removeRequest(H0.d_2()))
        assertTrue(tracker.removeRequest(null))
        // Two requests remain after the removal, and retry shows up as isPaused.
        assertTrue(tracker.toString().endsWith("{numRequests=2, isPaused=true}"))
    }

    @Test
    fun kind1FinishesTheCustomTabActivity() {
        val tab = Robolectric.buildActivity(CustomTabActivity::class.java).setup().get()
        // Receipt alone is expected to finish the held activity.
        send(Intent("done"), AppReceiver(1, tab))
        assertTrue(tab.isFinishing)
    }

    @Test
    fun kind2RestartsTheCustomTabMainActivityWithTheUrl() {
        val main = Robolectric.buildActivity(CustomTabMainActivity::class.java).setup().get()
        val receiver = AppReceiver(2, main)
        send(Intent("done").putExtra(CustomTabMainActivity.n, "https://a.example/"), receiver)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CustomTabMainActivity.p, started.action)
        assertEquals("https://a.example/", started.getStringExtra(CustomTabMainActivity.n))
        // The URL extra is carried into a new intent with the refresh action, and no flag beyond
        // these two may be set.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
        // A null intent throws NullPointerException rather than being ignored.
        assertTrue(runCatching { receiver.onReceive(main, null) }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun kind3StartsTheSyncOnceConnected() {
        val task = q0_2(FirebaseMessaging(app))
        val receiver = AppReceiver().apply { target = task }
        // Kind 3 registers itself, so the later connects pass no receiver.
        receiver.registerReceiver()
        connect(false)
        assertTrue(registered(receiver))
        assertEquals(listOf<String>(), logged("FirebaseMessaging"))

        connect(true)
        // Once connected, the sync runs within the same idle, and the receiver unregisters and
        // drops its target.
        assertEquals(listOf("Background sync ran"), logged("FirebaseMessaging"))
        assertFalse(registered(receiver))
        assertNull(receiver.target)
    }

    @Test
    fun kind4LogsTheEventWithCleanedKeys() {
        val receiver = AppReceiver(app)
        val args = Bundle().apply { putString(" my.key! ", "v") }
        // The event name gains a bf_ prefix and each key is cleaned, so " my.key! " is logged as
        // my-key.
        val event = Intent("com.parse.bolts.measurement_event").putExtra("event_name", "open").putExtra("event_args", args)
        send(event, receiver)
        // With auto-logging off, the still-registered receiver logs nothing, so only one line is
        // expected.
        N0.P_2.autoLogAppEvents = false
        send(event)
        N0.P_2.autoLogAppEvents = true
        assertEquals(listOf("bf_open Bundle[{my-key=v}]"), logged("AppEvents"))

        args.putInt("count", 1)
        val failure = runCatching { receiver.onReceive(app, event.putExtra("event_args", args)) }.exceptionOrNull()
        assertTrue(failure is ClassCastException)
        receiver.finalize()
        assertFalse(registered(receiver))
    }

    @Test
    fun otherKindsRunTheFragmentCallback() {
        // Kind 5 calls i() on the f it holds.
        send(Intent("callback"), AppReceiver(5, androidx.fragment.app.f()))
        assertEquals(listOf("i() ran"), logged("FragmentCallback"))
    }
}
