/*
 * Stand-in for the JavaScript engine of the host's WebView: under Robolectric a WebView runs no
 * script. This Robolectric shadow of WebView (registered for the tests and the start command in
 * src/test/resources/robolectric.properties) evaluates what evaluateJavascript is given with the
 * Rhino engine, in one scope per WebView that keeps what earlier scripts defined, as a page does,
 * and hands the result to the callback later on the main thread, as Android's WebView does:
 * JSON-encoded, "null" for null, undefined or an error.
 */
package stubs;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ScriptingWebViewShadow extends ShadowWebView {

    private Scriptable scope;

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        String result;
        try (Context js = Context.enter()) {
            js.setInterpretedMode(true);
            if (scope == null) {
                scope = js.initStandardObjects();
            }
            Object json = NativeJSON.stringify(js, scope, js.evaluateString(scope, script, "WebView", 1, null), null, null);
            result = json instanceof String ? (String) json : "null";
        } catch (RhinoException e) {
            result = "null";
        }
        if (callback != null) {
            String value = result;
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(value));
        }
    }
}
