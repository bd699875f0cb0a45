/*
 * Bridges ScriptCallback to a ValueCallback: results pass straight through, while errors are
 * logged and delivered as null, so null can mean either.
 */
package analytics

import android.webkit.ValueCallback
import app.dispatch.ScriptCallback
import java.util.logging.Logger

class JsCallbackAdapter(private val callback: ValueCallback<String?>) : ScriptCallback {
    override fun onResult(result: String?) {
        callback.onReceiveValue(result)
    }

    override fun onError(error: String?) {
        Logger.getAnonymousLogger().severe("JSExecutor error $error")
        callback.onReceiveValue(null)
    }
}
