package com.elrotor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.revenuecat.purchases.Purchases;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import analytics.Analytics;
import analytics.AppComponents;
import stubs.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ChemistryApplicationTest {

    @BeforeClass
    public static void startServices() throws Exception {
        ServiceStandIn.start();
    }

    @Test
    public void startsWithItsComponentsAndReleasesTheEventsOnceTheCountryLookupEnds() throws Exception {
        ChemistryApplication app = (ChemistryApplication) RuntimeEnvironment.getApplication();
        AppComponents components = app.getAppComponents();
        // AppComponents.from returns the same instance the application holds, not a new one.
        assertSame(components, AppComponents.from(app));
        assertNotNull(components.getReporter());
        assertNotNull(Purchases.getSharedInstance());

        // Events are held while the country lookup runs; the loopback service knows no country.
        Analytics analytics = components.getAnalytics();
        // The loop makes up to 100 rounds of 50 ms sleeping and 50 ms of looper time, and it ends
        // as soon as holding turns false.
        for (int i = 0; i < 100 && analytics.queue.holding; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(analytics.queue.holding);
        assertNull(analytics.country);
        // An empty pending queue shows the held events were released once holding ended, not kept.
        assertTrue(analytics.queue.pending.isEmpty());
    }
}
