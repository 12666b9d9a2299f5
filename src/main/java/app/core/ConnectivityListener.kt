package app.core

import com.bumptech.glide.h_2

// The monitor's listener: j tracks the requests to restart, k is the lock they restart under.
class ConnectivityListener(@JvmField val j: ReceiverHolder, @JvmField val k: h_2)
