package app.core

import com.bumptech.glide.h_2

// The monitor's listener: the tracker of the requests to restart, and the lock they restart under.
class ConnectivityListener(@JvmField val requestTracker: ReceiverHolder, @JvmField val requestManager: h_2)
