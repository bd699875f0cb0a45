/*
 * Stand-in for the AppMetrica analytics SDK (io.appmetrica.analytics), an analytics service that is
 * not rebuilt here: only the members the app calls. It accepts the key it is activated with and
 * logs the events it is given; it sends nothing.
 */
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class AppMetrica {
    private static AppMetricaConfig config;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        AppMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
        reportEvent(eventName, (String) null);
    }

    public static void reportEvent(String eventName, String jsonValue) {
        if (config == null) {
            throw new IllegalStateException("AppMetrica is not activated");
        }
        Log.i("AppMetrica", jsonValue == null ? eventName : eventName + " " + jsonValue);
    }
}
