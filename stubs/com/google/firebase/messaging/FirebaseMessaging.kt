// Stand-in for Firebase Messaging.
package com.google.firebase.messaging

import android.content.Context
import android.os.Handler
import android.os.Looper

class FirebaseMessaging(@JvmField val b: Context) {
    companion object {
        // Runs the task after the delay on the main looper.
        @JvmStatic
        fun b(task: Runnable, delaySeconds: Long) {
            Handler(Looper.getMainLooper()).postDelayed(task, delaySeconds * 1000)
        }
    }
}
