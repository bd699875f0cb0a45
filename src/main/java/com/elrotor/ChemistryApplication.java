package com.elrotor;

import android.app.Application;

import com.revenuecat.purchases.EntitlementVerificationMode;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import analytics.AppComponents;
import analytics.AppRater;

public class ChemistryApplication extends Application {
    private AppComponents appComponents;

    @Override
    public void onCreate() {
        super.onCreate();

        // Billing comes first: screens read Purchases.sharedInstance as soon as they are created.
        // Entitlements are verified, as the Pro check requires.
        Purchases.configure(new PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY")
                .entitlementVerificationMode(EntitlementVerificationMode.INFORMATIONAL)
                .build());

        // The rating prompt's counters: every count reads and writes its preferences.
        AppRater.initialize(this);
        appComponents = new AppComponents(this);
    }

    public AppComponents getAppComponents() {
        return appComponents;
    }
}
