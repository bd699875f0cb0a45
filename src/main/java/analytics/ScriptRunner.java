/*
 * Calls a named function with arguments and delivers its string result to a WebView ValueCallback.
 */
package analytics;

import android.webkit.ValueCallback;

public interface ScriptRunner {
    void callFunction(String name, ValueCallback<String> callback, Object... args);
}
