package analytics

import android.content.Context
import io.sentry.android.core.y3_2
import io.sentry.n5_2

class JsExecutorFactory (private val context: Context) {

    private var script: String? = null

    fun setScript(script: String?) {
        this.script = script
    }

    /**
     * The script is read at creation time, so setScript only affects executors created afterwards.
     */
    fun createExecutor(): ScriptRunner {
        return try {
            WebViewJsExecutor(context, script)
        } catch (exception: Exception) {
            n5_2.g("Unable to initialize JS executor");

            n5_2.k(exception)
            y3_2.f("Loading", "Unable to initialize JS executor", exception)

            // Any exception while building the WebView executor falls back to this one.
            LegacyJsExecutor(context, script)
        }
    }
}
