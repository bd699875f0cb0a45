/*
 * Builds BannerView instances that report their lifecycle through a ViewListener. Subclasses of
 * the listener must handle error, dismissal and display; onAttached is optional.
 */
package analytics;

import android.content.Context;

import app.environment.AdEnvironment;

import banner.BannerView;

public class ViewCreator {
    public Context context;
    public ViewListener listener;

    public ViewCreator(Context context, ViewListener listener, AdEnvironment adEnvironment) {
        this.context = context;
        this.listener = listener;
    }

    public Banner createView() {
        return new BannerView(this.context, this.listener);
    }

    public abstract static class ViewListener {
        public abstract void onError(Banner banner, int code, String message);

        public abstract void onDismissed(Banner banner);

        public abstract void onShown(Banner banner);

        /**
         * No-op by default, so overriding it is optional.
         */
        public void onAttached(Banner banner) {
        }
    }
}
