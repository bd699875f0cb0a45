/*
 * Runs named script functions through ScriptEvaluator, passing the stored script with every call
 * and wrapping the callback so errors arrive as null.
 */
package analytics

import android.content.Context
import android.webkit.ValueCallback
import app.scripting.ScriptEvaluator
import java.util.logging.Logger

class LegacyJsExecutor(context: Context, private val script: String?) : ScriptRunner {
    private val legacyExecutor = ScriptEvaluator(context)

    init {
        Logger.getAnonymousLogger().info("Old JSExecutor created")
    }

    override fun callFunction(name: String, callback: ValueCallback<String?>, vararg args: Any?) {
        legacyExecutor.callFunction(script, JsCallbackAdapter(callback), name, *args)
    }
}
