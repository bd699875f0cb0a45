/*
 * Runs script function calls in a WebView with JavaScript enabled. The constructor evaluates the
 * given script once, ignoring its result, so later calls can use what it defined; callFunction
 * formats the name and arguments into a call string and evaluates it, passing the result to the
 * callback.
 */
package analytics

import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.scripting.ScriptCallFormatter
import java.util.logging.Logger

class WebViewJsExecutor(context: Context, script: String?) : ScriptRunner {
    private val webView = WebView(context)

    init {
        Logger.getAnonymousLogger().info("New JSExecutor created")

        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()

        script?.let { evaluate(it) { } }
    }

    override fun callFunction(name: String, callback: ValueCallback<String?>, vararg args: Any?) {
        val js = ScriptCallFormatter.format(name, *args)
        evaluate(js, callback)
    }

    fun evaluate(js: String, callback: ValueCallback<String?>) {
        webView.evaluateJavascript(js, callback)
    }
}
