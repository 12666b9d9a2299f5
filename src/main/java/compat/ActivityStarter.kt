/*
 * Passes an intent and optional launch options straight to Context.startActivity.
 */
package compat

import android.content.Context
import android.content.Intent
import android.os.Bundle

object ActivityStarter {
    @JvmStatic
    fun start(context: Context, intent: Intent, options: Bundle?) {
        context.startActivity(intent, options)
    }
}
