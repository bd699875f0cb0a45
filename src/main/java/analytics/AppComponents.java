/*
 * Creates the application-wide analytics objects, and starting Analytics in the constructor begins
 * the country lookup at once. from returns the shared instance held by the application class.
 */
package analytics;

import android.app.Application;

import com.elrotor.ChemistryApplication;

public class AppComponents {
    public final Analytics analytics;
    public final AnalyticsReporter reporter;

    public Analytics getAnalytics() {
        return this.analytics;
    }

    public AppComponents(Application application) {
        this.reporter = new AnalyticsReporter(application);
        this.analytics = new Analytics();
        this.analytics.start();
    }

    public static AppComponents from(Application application) {
        if (application instanceof ChemistryApplication) {
            return ((ChemistryApplication) application).getAppComponents();
        }

        // Any other Application subclass gets null, so callers must check.
        return null;
    }

    public AnalyticsReporter getReporter() {
        return reporter;
    }
}
