/*
 * One class plays several roles chosen by kind, reusing r_data, param and retry with a different
 * type and meaning in each. The Int constructor gives either a lock-only instance (4) or a request
 * tracker for any other value, where r_data is a weak-keyed set of all requests, param a pending
 * list and retry a paused flag. Other constructors set up a call for sendRequest (1), a subchannel
 * and transport for the transport callbacks (2), a lock for setFuture, enqueue and drain (3), or a
 * saved-state registry driven by performAttach, performRestore and performSave (5). Most methods
 * cast fields to their role's types, so calling one on another role throws ClassCastException.
 */
package app.core

import L0.n_2

import V3.m0_2

import W3.G_2
import W3.V0_2
import W3.n0_2
import W3.o0_2
import W3.p0_2
import W3.r0_2

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.Recreator

import java.util.ArrayDeque
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ScheduledFuture

class ReceiverHolder: V0_2
{
    // Selects which of the merged roles this instance plays
    @JvmField
    val kind: Int
    @JvmField
    val r_data: Any?
    @JvmField
    var param: Any? = null
    // Meaning depends on role: paused state for requests, attach done for saved state, shutdown
    // seen for transports, drain running for the queue.
    @JvmField
    var retry: Boolean = false

    constructor(lock: Any?)
    {
        kind = 3
        this.r_data = lock
    }

    constructor(subchannel: r0_2?, transport: o0_2?)
    {
        kind = 2
        param = subchannel
        retry = false
        r_data = transport
    }

    constructor(c: String?, d: String?, b: Boolean)
    {
        kind = 6
        this.r_data = c
        this.param = d
        this.retry = b
    }

    constructor(call: C3.c?, features: Array<F1.d_2>?, isLimited: Boolean)
    {
        kind = 1
        param = call
        r_data = features
        // retry is true only when features are present and isLimited is set.
        retry = features != null && isLimited
    }

    constructor(owner: f0.e_2?)
    {
        kind = 5
        this.r_data = owner
        param = f0.d_2()
    }

    constructor(kind: Int)
    {
        this.kind = kind
        when (kind)
        {
            4 -> {
                r_data = Any()
            }
            else -> {
                // Weak keys let a request leave the set once nothing else references it, while the
                // pending list holds its requests strongly.
                r_data = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
                param = ArrayList<Any?>()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeRequest(request: H0.b_2?): Boolean {
        // Null counts as removed. Both collections are always searched, since the set removal runs
        // before the condition, and c() runs only if either held the request.
        var removed = true
        if (request == null) {
            return true
        }
        val remove: Boolean = (r_data as MutableSet<Any?>).remove(request)
        if ((param as ArrayList<Any?>).remove(request) || remove) {
        } else {
            removed = false
        }
        if (removed) {
            (request as H0.d_2).c()
        }
        return removed
    }

    fun sendRequest(client: G1.a_2?, completion: e2.j_2?)
    {
        // The request to send sits in the j field of the stored call's j field.
        val c: C3.c = (param as C3.c).j as C3.c
        val service = (client as K1.d_2).u()

        val data = Parcel.obtain()
        data.writeInterfaceToken(service.c)
        val request = c.j as I1.l_2?
        if (request == null)
        {
            data.writeInt(0)
        }
        else
        {
            // Layout is the interface token, then 0 for no request, or 1 followed by the request's
            // own parcel form.
            data.writeInt(1)
            request.writeToParcel(data, 0)
        }
        try
        {
            // One-way, so no reply parcel is passed.
            service.b.transact(1, data, null, IBinder.FLAG_ONEWAY)
        }
        finally
        {
            // Recycling in finally returns the pooled parcel even if transact throws, in which
            // case completion is never called.
            data.recycle()
        }
        // Completion is reported with null right after the one-way send, without any reply from
        // the other side.
        completion!!.a(null)
    }

    fun performAttach()
    {
        val owner = r_data
        val lifecycle = (owner as LifecycleOwner).lifecycle

        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }

        lifecycle.addObserver(Recreator(owner as f0.e_2?))

        val registry = param as f0.d_2
        // A second attach on the same registry fails even from a different holder.
        if (registry.a) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }

        lifecycle.addObserver(f0.a_2(registry))

        registry.a = true
        // Marks the attach as done so performRestore does not attach again.
        retry = true
    }

    fun performRestore(bundle: Bundle?)
    {
        // Attaches lazily; because attach requires INITIALIZED, a late first restore fails in that
        // check.
        if (retry == false)
        {
            performAttach()
        }

        val lifecycle = (r_data as LifecycleOwner).lifecycle

        // Restoring is allowed only before the owner reaches STARTED.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) { "performRestore cannot be called when owner is ${lifecycle.currentState}" }

        val registry = param as f0.d_2
        check(registry.a) { "You must call performAttach() before calling performRestore(Bundle)." }
        check(!registry.b) { "SavedStateRegistry was already restored." }

        // Reads the nested bundle under the key performSave writes; a null bundle or missing key
        // leaves e null.
        registry.e = bundle?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")

        registry.b = true
    }

    fun performSave(outBundle: Bundle)
    {
        val registry = param as f0.d_2
        val internalBundle = Bundle()
        // Restored state is copied first, so entries whose provider is not registered again are
        // still saved, and registered providers overwrite matching keys.
        registry.e?.let { internalBundle.putAll(it) }

        val components = registry.d_3
        val iterator = m.d_2(components)
        components.k.put(iterator, false)

        while (iterator.hasNext())
        {
            val entry = iterator.next() as Map.Entry<*, *>
            internalBundle.putBundle(entry.key as String, (entry.value as f0.c).a())
        }

        // An empty result writes nothing, so the next performRestore sees no key and sets e to
        // null.
        if (!internalBundle.isEmpty)
        {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", internalBundle)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun restartRequests() {
        // Skips requests where e() is true or whose z is 6 under their lock; the rest get c(),
        // then a() when not paused, or join the pending list when paused.
        for (request in n_2.d(r_data as Set<*>) as ArrayList<H0.b_2>) {
            val tracked = request as H0.d_2
            if (!tracked.e()) {
                val isCleared = synchronized(tracked.c) { tracked.z == 6 }
                if (!isCleared) {
                    tracked.c()
                    if (!retry) {
                        tracked.a()
                        continue
                    }
                    (param as ArrayList<Any?>).add(tracked)
                }
            }
        }
    }

    fun setFuture(future: ScheduledFuture<*>?)
    {
        // Stores the future only while retry is false; the shared lock orders this with enqueue
        // and drain.
        synchronized(r_data!!) {
            if (retry == false) {
                this.param = future
            }
            return
        }
    }

    fun transportInUse(inUse: Boolean)
    {
        val transport = r_data as o0_2
        val subchannel = param as r0_2

        // The update runs on the subchannel's executor instead of the calling thread.
        subchannel.j.execute(n0_2(subchannel, transport, inUse))
    }

    fun transportShutdown(status: m0_2?)
    {
        val subchannel = param as r0_2

        subchannel.i.h("{0} SHUTDOWN with {1}", 2, (r_data as o0_2).a(), r0_2.h(status))
        // Must be set before transportTerminated, which checks it.
        retry = true

        // retry is set before the G_2 task is queued on the subchannel executor.
        subchannel.j.execute(G_2(this, 16, status))
    }

    fun transportTerminated()
    {
        // Passes retry with the message stating that transportShutdown must come first.
        Q1.h_2.q("transportShutdown() must be called before transportTerminated().", retry)
        val subchannel = param as r0_2
        val logger = subchannel.i

        val transport = r_data as o0_2
        logger.h("{0} Terminated", 2, transport.a())

        subchannel.g.c.remove(transport.a().c)
        val notInUse = n0_2(subchannel, transport, false)

        val executor = subchannel.j
        executor.execute(notInUse)

        // Both tasks go to the same executor, notInUse first.
        executor.execute(p0_2(this, 1))
    }

    @Suppress("UNCHECKED_CAST")
    fun enqueue(listener: e2.n_2)
    {
        synchronized(r_data!!) {
            // The queue is created lazily on the first enqueue.
            if (this.param == null) {
                this.param = ArrayDeque<Any?>()
            }
            (param as ArrayDeque<Any?>).add(listener)
        }
    }

    fun drain(task: e2.i_2?) {
        synchronized(r_data!!) {
            val arrayDeque: ArrayDeque<*>? = param as ArrayDeque<*>?
            if ((arrayDeque == null) || retry) {
                return
            }
            retry = true
        }
        // Listeners are polled under the lock but called outside it, so one that enqueues another
        // has it run in this same loop; retry resets only when the queue is found empty.
        while (true) {
            val listener: e2.n_2 = synchronized(r_data!!) {
                val next = (param as ArrayDeque<*>).poll() as e2.n_2?
                if (null == next) {
                    retry = false
                    return
                }
                next
            }
            listener.a(task)
        }
    }

    override fun toString(): String {
        when (kind)
        {
            // Only the request-tracking role adds state, e.g. "{numRequests=3, isPaused=false}".
            0 -> return super.toString() + "{numRequests=" + (r_data as Set<*>).size + ", isPaused=" + retry + "}"
            else -> return super.toString()
        }
    }
}
