// Stand-in for gRPC's transport classes: the tasks log what they handle.
package W3

import V3.m0_2
import V3.z_2
import android.util.Log
import java.text.MessageFormat
import java.util.concurrent.Executor

// The transport listener
interface V0_2

class o0_2(id: Long) {
    class LogId(@JvmField val c: Long) {
        override fun toString(): String = "transport<$c>"
    }

    private val logId = LogId(id)

    fun a(): LogId = logId
}

class r0_2 {
    companion object {
        // The status as short text
        @JvmStatic
        fun h(status: m0_2?): String = if (status == null) "OK" else "${status.code}: ${status.description}"
    }

    class Logger {
        fun h(pattern: String, level: Int, vararg args: Any?) {
            Log.println(level, "Subchannel", MessageFormat.format(pattern, *args))
        }
    }

    class Registry {
        @JvmField
        val c: MutableMap<Long, z_2> = HashMap()
    }

    @JvmField
    val i = Logger()

    // Runs each task when it is handed in, so tasks run in the order given.
    @JvmField
    val j: Executor = Executor { it.run() }

    @JvmField
    val g = Registry()
}

class n0_2(private val subchannel: r0_2, private val transport: o0_2, private val inUse: Boolean) : Runnable {
    override fun run() {
        Log.i("Subchannel", "${transport.a()} in use: $inUse")
    }
}

class p0_2(private val listener: V0_2, private val kind: Int) : Runnable {
    override fun run() {
        Log.i("Subchannel", "listener task $kind")
    }
}

class G_2(private val listener: V0_2, private val kind: Int, private val status: m0_2?) : Runnable {
    override fun run() {
        Log.i("Subchannel", "listener task $kind with ${r0_2.h(status)}")
    }
}
