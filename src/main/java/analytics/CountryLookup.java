/*
 * Looks up the device's country code from a JSON geolocation service and reports it to a listener.
 * The listener always fires once the request finishes, with null when the download, parse or key
 * lookup fails, so a caller waiting on it is never left holding.
 */
package analytics;

import app.config.ServiceUrls;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CountryLookup {
    public static String countryKey = "country";

    /**
     * Also used by AppRater as the suffix of its preferences file name.
     */
    public static String statisticsKey = "statistics";

    public static String getCountryKey() {
        return countryKey;
    }

    public interface CountryListener {
        void onCountry(String country);
    }

    public static void fetchCountry(CountryListener listener) {
        // With a null listener no request is made at all.
        if (listener == null) {
            return;
        }

        JsonLoader.load(ServiceUrls.resolve("http://ip-api.com/json"),
                new JsonLoader.ResultCallback() {
                    @Override
                    public void onResult(Object obj) {
                        extractCountry((JSONObject) obj);
                    }

                    public void extractCountry(JSONObject jsonObject) {
                        String country = null;
                        if (jsonObject != null) {
                            try {
                                // A missing "country" key throws JSONException, which is caught
                                // and leaves country null.
                                country = (String) jsonObject.get(getCountryKey());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        listener.onCountry(country);
                    }
                });
    }
}
