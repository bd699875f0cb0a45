/*
 * Wraps the AppMetrica client with one method per app event. The constructor activates the library
 * for the Application and turns on activity auto-tracking. After that, most report methods fill a
 * JSONObject, serialise it with toString and pass it with a fixed event name to
 * AppMetrica.reportEvent, while a few send the event name alone. Each catch around the puts
 * swallows JSONException, so a failing put skips the rest of that block, but the event is still
 * sent with whatever keys were added. The nested Screen enum names screens: reportScreenView sends
 * its display label, while reportLinkShared sends its constant name.
 */
package analytics;

import android.app.Activity;
import android.app.Application;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; every method goes straight to static AppMetrica calls, so separate instances
 * report through the same static API.
 */
public class AnalyticsReporter {

    /**
     * Activation runs here, so it comes before every report call made through this instance;
     * creating another instance calls activate and enableActivityAutoTracking again.
     */
    public AnalyticsReporter(Application app) {
        AppMetrica.activate(app, AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build());
        AppMetrica.enableActivityAutoTracking(app);
    }

    public void reportSearchFailure() {
        AppMetrica.reportEvent("Search failure");
    }

    /**
     * Unlike reportSearchFailure, which sends a bare event name, a success carries searchTypeName
     * under the type key.
     */
    public void reportSearchSuccess(String searchTypeName) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", searchTypeName);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Search success", params.toString());
    }

    /**
     * Passes null as id, so reportAdClickWithId leaves out the id key and sends only action and
     * network.
     */
    public void reportAdClick(Banner network) {
        reportAdClickWithId(network, null);
    }

    /**
     * action is always click, and id is added only when it is non-null. network must be non-null,
     * because getName is called on it and only JSONException is caught.
     */
    public void reportAdClickWithId(Banner network, String id) {
        JSONObject params = new JSONObject();
        try {
            params.put("action", "click");
            params.put("network", network.getName());
            if (id != null) {
                params.put("id", id);
            }
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Advertisement", params.toString());
    }

    /**
     * Shares the View content event name with reportChemicalElementView and reportScreenView;
     * content_type is what tells the three apart, and here content_id is the element symbol.
     */
    public void reportBohrModelView(String elementSymbol) {
        JSONObject params = new JSONObject();
        try {
            params.put("content_type", "Bohr Model");
            params.put("content_id", elementSymbol);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("View content", params.toString());
    }

    /**
     * Same shape as reportBohrModelView, differing only in the content_type value.
     */
    public void reportChemicalElementView(String elementSymbol) {
        JSONObject params = new JSONObject();
        try {
            params.put("content_type", "Chemical Element");
            params.put("content_id", elementSymbol);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("View content", params.toString());
    }

    public void reportChemistryProTap(String source) {
        JSONObject params = new JSONObject();
        try {
            params.put("source", source);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Chemistry Pro Tap", params.toString());
    }


    /**
     * The key is the capitalised Status, unlike the lower-case keys of the content and ad events,
     * so queries must match that exact spelling.
     */
    public void reportGooglePlayVerification(String status) {
        JSONObject params = new JSONObject();
        try {
            params.put("Status", status);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Google Play Verification", params.toString());
    }

    /**
     * The boxed errorCode goes in through put(String, Object) and is serialised as a JSON number;
     * reportPurchaseRestoringFailed and reportPurchaseFailure use the same Error code key.
     */
    public void reportOffersLoadingFailed(Integer errorCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("Error code", errorCode);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Offers loading failed", params.toString());
    }

    public void reportPurchaseRestoringFailed(Integer errorCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("Error code", errorCode);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Purchase restoring failed", params.toString());
    }

    /**
     * Success counterpart of reportPurchaseRestoringFailed, sent with no parameters.
     */
    public void reportPurchaseRestored() {
        AppMetrica.reportEvent("Purchase restored");
    }

    public void trackShare() {
        AppMetrica.reportEvent("Share");
    }

    public void noOp() {
    }

    /**
     * Each constant has two string forms: name() and the toString() label defined below.
     */
    public enum Screen {
        Reactions,
        PeriodicTable,
        PeriodicTableInfo,
        SolubilityTable,
        SolubilityTableInfo,
        ElectronegativityTable,
        ElementWiki,
        TablesList,
        MolarMassCalculator,
        ReactivitySeries,
        MolecularWeightsOfOrganicSubstancesTable,
        ChemicalElementInfo,
        AcidsStrengthsTable,
        OtherAppsReferencesActivity,
        ChemicalElementImageActivity,
        ChemistryProPaywall,
        StandardElectrodePotentialsTable,
        StandardReductionPotentialTable,
        AcidsAndSaltsListTable,
        BohrModelActivity,
        PartnerPromoActivity,
        VerimTebeActivity,
        ChemicalElementSearchFragment,
        PeriodicTablePreferencesFragment,
        VerimTebeFragment,
        WhatIsReactionLearningActivity;

        /**
         * Returns a new array on each call, holding all 26 constants in declaration order, so
         * callers may modify it. A constant added to the enum must also be added here, or it is
         * left out of the result.
         */
        public static Screen[] allValues() {
            return new Screen[]{Reactions, PeriodicTable, PeriodicTableInfo,
                    SolubilityTable, SolubilityTableInfo,
                    ElectronegativityTable, ElementWiki,
                    TablesList, MolarMassCalculator, ReactivitySeries,
                    MolecularWeightsOfOrganicSubstancesTable, ChemicalElementInfo, AcidsStrengthsTable,
                    OtherAppsReferencesActivity, ChemicalElementImageActivity, ChemistryProPaywall,
                    StandardElectrodePotentialsTable, StandardReductionPotentialTable, AcidsAndSaltsListTable,
                    BohrModelActivity, PartnerPromoActivity, VerimTebeActivity,
                    ChemicalElementSearchFragment, PeriodicTablePreferencesFragment, VerimTebeFragment,
                    WhatIsReactionLearningActivity
            };
        }

        @Override
        public String toString() {
            // Gives the display label that reportScreenView sends, for example PeriodicTable
            // becomes MendeleevTable. ChemicalElementImageActivity and the default branch return
            // super.toString(), which is the constant name, so a constant without a case is
            // reported under its Java name.
            switch (this) {
                case ReactivitySeries:
                    return "Reactivity Series List";
                case StandardElectrodePotentialsTable:
                    return "Standard electrode potentials";
                case ElectronegativityTable:
                    return "Elements electronegativity";
                case ElementWiki:
                    return "ChemicalElement Wiki";
                case SolubilityTable:
                    return "Solubility";
                case SolubilityTableInfo:
                    return "Solubility Legend";
                case PeriodicTable:
                    return "MendeleevTable";
                case PeriodicTableInfo:
                    return "Periodic Table Info";
                case MolecularWeightsOfOrganicSubstancesTable:
                    return "Organic molecular weights";
                case MolarMassCalculator:
                    return "Molar Mass";
                case ChemicalElementInfo:
                    return "Chemical Element Info";
                case Reactions:
                    return "Reactions";
                case AcidsStrengthsTable:
                    return "Acid Strengths";
                case TablesList:
                    return "Tables list";
                case OtherAppsReferencesActivity:
                    return "Other Apps References";
                case ChemicalElementImageActivity:
                    return super.toString();
                case ChemistryProPaywall:
                    return "Chemistry Pro Paywall";
                case StandardReductionPotentialTable:
                    return "Standard reduction potential";
                case AcidsAndSaltsListTable:
                    return "Acids and Salts List";
                case BohrModelActivity:
                    return "Bohr Model";
                case PartnerPromoActivity:
                    return "Partner Promo";
                case VerimTebeActivity:
                    return "Verim Tebe Activity";
                case ChemicalElementSearchFragment:
                    return "Chemical Element Search";
                case PeriodicTablePreferencesFragment:
                    return "Periodic Table Preferences";
                case VerimTebeFragment:
                    return "Verim Tebe";
                case WhatIsReactionLearningActivity:
                    return "What Is Reaction Learning";
                default:
                    return super.toString();
            }
        }

    }

    /**
     * Both values are free strings, unlike reportLinkShared, which takes a Screen and sends its
     * name().
     */
    public void reportInvite(String invitationType, String screen) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", invitationType);
            params.put("screen", screen);
        } catch (JSONException e) {
            // no op
        }
        AppMetrica.reportEvent("Invite", params.toString());
    }

    /**
     * Uses screen.name() rather than the label, so PeriodicTable is sent as PeriodicTable here,
     * while reportScreenView sends MendeleevTable for the same screen. A null screen throws
     * NullPointerException out of this method, because only JSONException is caught.
     */
    public void reportLinkShared(String url, Screen screen) {
        JSONObject params = new JSONObject();
        try {
            params.put("link", url);
            params.put("screen", screen.name());
        } catch (JSONException e) {
            // no op
        }
        AppMetrica.reportEvent("Link shared", params.toString());
    }

    /**
     * The store value is fixed; only the id varies, and it is taken from collection.
     */
    public void reportOtherAppsTap(String collection) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", collection);
            params.put("store", "Google Play");
        } catch (JSONException e) {
            // no op
        }
        AppMetrica.reportEvent("Other Apps Reference Tap", params.toString());
    }

    /**
     * Reuses the Error code key of the other failure reporters and the Product id key of
     * reportPurchaseSuccess.
     */
    public void reportPurchaseFailure(String sku, Integer errorCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("Error code", errorCode);
            params.put("Product id", sku);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Purchase fail", params.toString());
    }


    public void reportPurchaseSuccess(String productId, String price, String type, String subscriptionDuration) {
        JSONObject params = new JSONObject();
        try {
            params.put("Product id", productId);
            params.put("Price", price);
            params.put("Type", type);
            // Subscription duration is added only when it is non-null; passing null sends just
            // Product id, Price and Type.
            if (subscriptionDuration != null) {
                params.put("Subscription duration", subscriptionDuration);
            }
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Purchase success", params.toString());
    }

    /**
     * @param screen   to report
     * @param activity is not used by this method.
     */
    public void reportScreenView(Screen screen, Activity activity) {
        JSONObject params = new JSONObject();
        try {
            params.put("content_type", "Screen");
            // content_id is the toString label, for example Molar Mass for MolarMassCalculator,
            // and content_type Screen separates these from the element content views.
            params.put("content_id", screen.toString());
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("View content", params.toString());
    }

    public void reportSearch(
            String searchQuery,
            long requestDuration,
            String searchBackend,
            int totalResults
    ) {
        JSONObject params = new JSONObject();
        try {
            params.put("content_type", "Chemical Reaction");
            params.put("request", searchQuery);
            // success is derived rather than passed in: totalResults 0 gives false, and 3 gives
            // true.
            params.put("success", totalResults > 0);
            params.put("request_duration", requestDuration);
            params.put("results_number", totalResults);
            // The backend string is used as both key and value, so x becomes "x":"x" and each
            // backend shows up as its own parameter name; a null backend adds no key.
            if (searchBackend != null) {
                params.put(searchBackend, searchBackend);
            }
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Search", params.toString());
    }

    public void reportPackageName(String packageName) {
        JSONObject params = new JSONObject();
        try {
            params.put("Package Name", packageName);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Package Name", params.toString());
    }

    /**
     * rewarded is a primitive int, so Reward is always a JSON number.
     */
    public void reportRewardedAdView(String type, int rewarded) {
        JSONObject params = new JSONObject();
        try {
            params.put("Type", type);
            params.put("Reward", rewarded);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Viewed Rewarded Ad", params.toString());
    }

    public void reportWrongApplicationPath(String sourceDir) {
        JSONObject params = new JSONObject();
        try {
            params.put("Path", sourceDir);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Wrong Application Path Detected", params.toString());
    }

    /**
     * Shares the Package Name key with reportPackageName but uses a different event name.
     */
    public void reportWrongPackage(String name) {
        JSONObject params = new JSONObject();
        try {
            params.put("Package Name", name);
        } catch (JSONException e) {
            // ignored. No chance.
        }
        AppMetrica.reportEvent("Wrong Package Detected", params.toString());
    }
}
