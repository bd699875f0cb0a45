/*
 * Stand-in for the banner ad view of the app's ad network, an ad service that is not rebuilt here.
 * A banner never fills: show() reports "no fill" to the listener and the view stays empty. Only a
 * test can make banners fill (fillForTests); a filled banner shows a plain box and reports onShown.
 */
package banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import analytics.Banner;
import analytics.ViewCreator;

public class BannerView extends FrameLayout implements Banner {
    /** The error code of a request that found no ad. */
    public static final int NO_FILL = 3;
    /** Set by tests only: the next banners fill. */
    public static boolean fillForTests = false;

    private final ViewCreator.ViewListener listener;

    public BannerView(Context context, ViewCreator.ViewListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public String getName() {
        return "banner";
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show() {
        if (!fillForTests) {
            post(() -> listener.onError(this, NO_FILL, "No fill"));
            return;
        }
        View ad = new View(getContext());
        ad.setBackgroundColor(Color.rgb(0x8E, 0x24, 0xAA));
        addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        post(() -> listener.onShown(this));
    }

    @Override
    public void onDestroy() {
        removeAllViews();
    }
}
