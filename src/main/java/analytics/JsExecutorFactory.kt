/*
 * Builds a ScriptRunner carrying the script set beforehand: it tries the WebView executor and, if
 * construction throws, reports to Sentry and logcat and returns the legacy executor with the same
 * script.
 */
package analytics

import android.content.Context
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.Sentry

class JsExecutorFactory (private val context: Context) {

    private var script: String? = null

    fun setScript(script: String?) {
        this.script = script
    }

    fun createExecutor(): ScriptRunner {
        return try {
            WebViewJsExecutor(context, script)
        } catch (exception: Exception) {
            Sentry.addBreadcrumb("Unable to initialize JS executor");

            Sentry.captureException(exception)
            SentryLogcatAdapter.e("Loading", "Unable to initialize JS executor", exception)

            LegacyJsExecutor(context, script)
        }
    }
}
