/*
 * Checks each ReceiverHolder kind, picked by its constructor arguments: a one-way binder call, a
 * transport listener reporting to a subchannel, a future holder, a listener queue and a
 * saved-state controller. Results are read from logs, parcels and the messages of
 * IllegalStateException.
 */
package app.core

import android.os.*
import androidx.lifecycle.*
import androidx.savedstate.Recreator
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ReceiverHolderTest {
    private val key = "androidx.lifecycle.BundlableSavedStateRegistry.key"

    /**
     * The test sets this owner's state. removeObserver does nothing, so observers lists every
     * observer added, in the order added.
     */
    private class Owner(var state: Lifecycle.State = Lifecycle.State.INITIALIZED) : f0.e_2 {
        val observers = ArrayList<LifecycleObserver>()
        override val lifecycle = object : Lifecycle() {
            override val currentState get() = state
            override fun addObserver(observer: LifecycleObserver) { observers.add(observer) }
            override fun removeObserver(observer: LifecycleObserver) {}
        }
    }

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Returns the message of the expected IllegalStateException. A block that throws nothing, or
     * throws another type, fails the test on the cast.
     */
    private fun failure(block: () -> Unit) = (runCatching(block).exceptionOrNull() as IllegalStateException).message

    @Test
    fun kind1SendsTheRequestOneWayToTheService() {
        val received = ArrayList<String>()
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("test.Service")
                // Records code, flags and the request; a leading int 1 means a parcelled request
                // follows.
                return received.add("$code $flags " + if (data.readInt() == 1) data.readString() else "none")
            }
        }
        val client = K1.d_2(K1.a_2(binder, "test.Service"))
        val withRequest = ReceiverHolder(C3.c(C3.c(I1.l_2("sync"))), arrayOf(F1.d_2()), true)
        withRequest.sendRequest(client, e2.j_2())
        ReceiverHolder(C3.c(C3.c(null)), null, true).sendRequest(client, e2.j_2())
        // Both sends use code 1 with flags 1 (IBinder.FLAG_ONEWAY), and the null request goes out
        // with no request, and each send completes its task source with null.
        assertEquals(listOf("1 1 sync", "1 1 none"), received)
        assertEquals(listOf("completed with null", "completed with null"), logged("Tasks"))
        // retry is true only with a features array and a true flag. Null features with true, or an
        // empty array with false, give false.
        assertTrue(withRequest.retry)
        assertFalse(ReceiverHolder(null, arrayOf(), false).retry)
        assertFalse(ReceiverHolder(C3.c(null), null, true).retry)
    }

    @Test
    fun kind2ReportsTheTransportOnTheSubchannel() {
        val subchannel = W3.r0_2()
        subchannel.g.c[7L] = V3.z_2()
        val listener = ReceiverHolder(subchannel, W3.o0_2(7))
        assertEquals("transportShutdown() must be called before transportTerminated().", failure { listener.transportTerminated() })
        listener.transportInUse(true)
        // Shutdown logs the status through MessageFormat, hands listener task 16 the same status
        // and sets retry.
        listener.transportShutdown(V3.m0_2(14, "gone"))
        assertTrue(listener.retry)
        listener.transportTerminated()
        // The executor runs tasks inline, so the log follows call order. Terminating reports the
        // transport out of use before listener task 1, and it removes entry 7 from the registry.
        val expected = "transport<7> in use: true, transport<7> SHUTDOWN with 14: gone, listener task 16 with 14: gone, " +
            "transport<7> Terminated, transport<7> in use: false, listener task 1"
        assertEquals(expected, logged("Subchannel").joinToString())
        assertTrue(subchannel.g.c.isEmpty())
    }

    @Test
    fun setFutureKeepsTheLastFutureUntilRetryIsSet() {
        val scheduler = ScheduledThreadPoolExecutor(1)
        val futures = List(3) { scheduler.schedule({}, 1, TimeUnit.HOURS) }
        val holder = ReceiverHolder(Any())
        holder.setFuture(futures[0])
        holder.setFuture(futures[1])
        holder.retry = true
        holder.setFuture(futures[2])
        // Once retry is set, setFuture keeps the future it already holds, so the third future is
        // not stored.
        assertSame(futures[1], holder.param)
        scheduler.shutdownNow()
    }

    @Test
    fun kind4DrainsListenersInOrderOutsideTheLock() {
        val queue = ReceiverHolder(4)
        val task = e2.i_2()
        val calls = ArrayList<Any>()
        queue.drain(task)
        queue.enqueue {
            calls.add(Thread.holdsLock(queue.r_data!!))
            queue.drain(it)
            queue.enqueue { later -> calls.add(later === task) }
        }
        queue.enqueue { calls.add("second") }
        queue.drain(task)
        // Listeners run outside the lock and in enqueue order, and the nested drain disturbs
        // nothing. A listener added mid-drain runs after those already queued, with the same task.
        assertEquals(listOf(false, "second", true), calls)
        assertFalse(queue.retry)
    }

    @Test
    fun kind5AttachesRestoresAndSavesState() {
        val owner = Owner()
        val holder = ReceiverHolder(owner)
        // Restoring an unattached registry attaches it first, adding Recreator and then the
        // registry's observer.
        holder.performRestore(Bundle().apply { putBundle(key, Bundle().apply { putString("a", "1") }) })
        assertEquals(listOf(Recreator::class.java, f0.a_2::class.java), owner.observers.map { it.javaClass })
        assertEquals("SavedStateRegistry was already restored.", failure { holder.performRestore(null) })
        (holder.param as f0.d_2).d_3["b"] = f0.c { Bundle().apply { putString("b", "2") } }
        val out = Bundle()
        holder.performSave(out)
        // Save keeps the restored entry a and adds provider b's bundle, both nested under key. A
        // fresh holder with nothing restored and no providers adds nothing to the bundle, not even
        // key.
        assertEquals("1", out.getBundle(key)!!.getString("a"))
        assertEquals("2", out.getBundle(key)!!.getBundle("b")!!.getString("b"))
        assertTrue(Bundle().apply { ReceiverHolder(Owner()).performSave(this) }.isEmpty)

        assertEquals("SavedStateRegistry was already attached.", failure { holder.performAttach() })
        owner.state = Lifecycle.State.STARTED
        // The lifecycle check runs first: this holder is already restored, yet the STARTED message
        // is the one thrown.
        assertEquals("performRestore cannot be called when owner is STARTED", failure { holder.performRestore(null) })
        val expected = "Restarter must be created only during owner's initialization stage"
        // Attaching needs an INITIALIZED owner, so an owner already at CREATED fails.
        assertEquals(expected, failure { ReceiverHolder(Owner(Lifecycle.State.CREATED)).performAttach() })
    }
}
