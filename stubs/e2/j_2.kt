// Stand-in for Play services' tasks: a completion logs its result.
package e2

import android.util.Log

class i_2

class j_2 {
    // Completes its task with the result.
    fun a(result: Any?) {
        Log.i("Tasks", "completed with $result")
    }
}

fun interface n_2 {
    fun a(task: i_2?)
}
