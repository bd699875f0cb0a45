package analytics;

import android.webkit.ValueCallback;

public interface ScriptRunner {
    /**
     * The result of evaluating the script is delivered through an android.webkit ValueCallback.
     */
    void evaluate(String script, ValueCallback callback, Object... args);
}
