// Stand-in for androidx.activity's result types.
package androidx.activity.result

class ActivityResult(val resultCode: Int, val data: android.content.Intent?)

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

/**
 * No unregister, unlike androidx's.
 */
abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
