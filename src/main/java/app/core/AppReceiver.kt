/*
 * One BroadcastReceiver class picks its onReceive behaviour from the integer kind fixed at
 * construction. It treats target as a different object per kind: a ConnectivityMonitor (0), a
 * CustomTabActivity (1), a CustomTabMainActivity (2), a q0_2 (3), an application Context (4), or
 * an androidx.fragment.app.f for any other value. The no-argument constructor selects kind 3 and
 * the Context constructor kind 4; the two-argument constructor must be given a target matching the
 * cast its kind's branch makes, or onReceive throws ClassCastException. For kind 3,
 * registerReceiver subscribes to connectivity changes, and onReceive unregisters and clears target
 * once it has acted.
 */
package app.core

import N0.P_2

import Z1.q0_2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log

import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.firebase.messaging.FirebaseMessaging

class AppReceiver : BroadcastReceiver
{
    companion object
    {
        @JvmField
        var sharedInstance: AppReceiver? = null
    }

    // Selects which of the merged receivers this instance acts as
    @JvmField
    val kind: Int

    // Only the no-argument constructor leaves this null, and kind 3 resets it to null after
    // acting, so later broadcasts to that receiver fail the null check and do nothing.
    @JvmField
    var target: Any? = null

    constructor() : super()
    {
        kind = 3
    }

    constructor(kind: Int, target: Any?) : super()
    {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context) : super()
    {
        kind = 4
        // Keeps the application context rather than the passed one, so the receiver does not hold
        // a shorter-lived context such as an activity.
        target = context.applicationContext
    }

    override fun onReceive(context: Context?, intent: Intent?)
    {
        when (kind)
        {
            0 ->
            {
                // Saving the previous state means a repeated broadcast with unchanged connectivity
                // neither logs nor restarts anything.
                val oldConnected = (target as ConnectivityMonitor).isConnected
                (target as ConnectivityMonitor).isConnected = ConnectivityMonitor.isConnected(context)
                if (oldConnected != (target as ConnectivityMonitor).isConnected)
                {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG))
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + (target as ConnectivityMonitor).isConnected)

                    val connectivityMonitor = target as ConnectivityMonitor
                    val listener = connectivityMonitor.listener
                    // Requests restart only on a transition to connected; losing connectivity just
                    // updates the flag.
                    if (connectivityMonitor.isConnected)
                    {
                        // Restarts under the lock on the request manager so they cannot
                        // interleave with other work holding it.
                        synchronized(listener.requestManager) { listener.requestTracker.restartRequests() }
                    }
                }
            }

            1 ->
            {
                (target as CustomTabActivity).finish() // finish CustomTabActivity
            }

            2 ->
            {
                // Builds an explicit intent back to the same activity class carrying the received
                // URL extra; SINGLE_TOP with CLEAR_TOP delivers it to the existing instance and
                // removes activities above it instead of starting a new one.
                val i        = Intent(target as CustomTabMainActivity, CustomTabMainActivity::class.java)
                i.action = CustomTabMainActivity.p

                // The broadcast intent is asserted non-null, so a null intent throws here.
                val url = intent!!.getStringExtra(CustomTabMainActivity.n)
                i.putExtra(CustomTabMainActivity.n, url)
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                (target as CustomTabMainActivity).startActivity(i)
            }

            3 ->
            {
                // Acts only when target is set and q0_2.a() returns true; otherwise the receiver
                // stays registered and waits for the next broadcast.
                val messaging = target as q0_2?
                if (messaging != null && messaging.a())
                {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG)))
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")

                    (target as q0_2).run { FirebaseMessaging.b(this, 0L) }
                    (target as q0_2).l.b.unregisterReceiver(this)

                    // Unregistering goes through l.b, the same object registerReceiver used, and
                    // target is then cleared, so this branch acts at most once per registration.
                    target = null
                }
            }

            4 ->
            {
                val logger = O0.l_2(context, null)
                // An event_name of "purchase" logs as "bf_purchase"; a missing intent or extra
                // gives "bf_null".
                val event = "bf_" + intent?.getStringExtra("event_name")
                val params = intent?.getBundleExtra("event_args")
                val parameters = Bundle()

                params?.keySet()?.forEach {
                    // Replaces disallowed characters with hyphens, then strips leading and
                    // trailing spaces and hyphens, e.g. " my.key! " becomes " my-key- " and then
                    // "my-key".
                    val key = it.replace("[^0-9a-zA-Z _-]".toRegex(), "-").replace("^[ -]*".toRegex(), "").replace("[ -]*$".toRegex(), "")
                    // Each value is cast to String, so a non-string extra throws; two keys that
                    // sanitize to the same string keep whichever is iterated last.
                    parameters.putString(key, params.get(it) as String?)
                }

                // The bundle is built either way, but the event is logged only when P_2.a()
                // returns true.
                if (P_2.a()) logger.a(event, null, parameters, false, W0.c.b())
            }

            else    ->
            {
                (target as androidx.fragment.app.f).i()
            }
        }
    }

    @Throws(Throwable::class)
    fun finalize()
    {
        when (kind)
        {
            4  ->
            {
                // Only kind 4 does work here, passing this receiver to d on the object c0.c.a
                // returns for the stored context.
                val localBroadcastManager: c0.c = c0.c.a(target as Context)
                localBroadcastManager.d(this)
            }

            // Object.finalize() has nothing to run for the other receivers
            else       ->
            {
            }
        }
    }

    fun registerReceiver()
    {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG))) Log.d("FirebaseMessaging", "Connectivity change received registered")

        // target must already be a q0_2, or the cast below throws before registering.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val messaging = (target as q0_2).l
        messaging.b.registerReceiver(this, filter)
    }
}
