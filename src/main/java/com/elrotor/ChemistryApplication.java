package com.elrotor;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.revenuecat.purchases.EntitlementVerificationMode;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.AppComponents;
import analytics.AppRater;
import app.config.ServiceUrls;
import io.realm.Realm;

public class ChemistryApplication extends Application {
    /** The local reactions database (a realm file that the reaction search opens by this name). */
    public static final String LOCAL_DATABASE = "localReactions";
    public static final String LOCAL_DATABASE_URL = "https://reactions-service.example/localReactions";

    private AppComponents appComponents;
    private final AtomicBoolean downloadingLocalDatabase = new AtomicBoolean();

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
        // The local reaction search opens its realm file from the app's files.
        Realm.init(this);
    }

    public boolean getHasLocalDatabase() {
        return new File(getFilesDir(), LOCAL_DATABASE).exists();
    }

    /**
     * Downloads the local reactions database into the app's files in the background, once; the
     * file appears whole when the download has ended, and a failed download leaves none, so a
     * later search asks again.
     */
    public void requestLocalDatabase(View view, Context context) {
        if (getHasLocalDatabase() || !downloadingLocalDatabase.compareAndSet(false, true)) {
            return;
        }
        File target = new File(context.getFilesDir(), LOCAL_DATABASE);
        File part = new File(context.getFilesDir(), LOCAL_DATABASE + ".part");
        new Thread(() -> {
            try (InputStream in = new URL(ServiceUrls.resolve(LOCAL_DATABASE_URL)).openStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                Log.w("ChemistryApplication", "The local reactions database could not be downloaded", e);
            } finally {
                downloadingLocalDatabase.set(false);
            }
        }, "local-reactions-download").start();
    }

    public AppComponents getAppComponents() {
        return appComponents;
    }
}
