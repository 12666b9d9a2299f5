// Stand-in for androidx.savedstate's Recreator: an observer of the owner's lifecycle.
package androidx.savedstate

/**
 * Ignores lifecycle events, unlike androidx's.
 */
class Recreator(private val owner: f0.e_2?) : androidx.lifecycle.LifecycleObserver
