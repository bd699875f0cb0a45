/*
 * Collects analytics events (ad impressions and clicks, search outcomes, rating-prompt choices)
 * and attaches common device properties to each. Every track method wraps its properties in an
 * AdDataProvider and hands it to EventQueue, so the map is built only when the event is
 * dispatched. start must run first: it turns holding on, and the country lookup callback stores
 * the country and then turns holding off. Events that arrive while the lookup is running wait in
 * the queue and are dispatched after the country is set.
 */
package analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.environment.AdEnvironment;

import util.Pair;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Analytics {
    /**
     * Property and event names used as map keys or event names; they are mutable statics shared by
     * all instances.
     */
    public static String connectionTypeKey = "Connection Type";
    public static String countryKey = "Country";
    public static String languageKey = "Language";
    public static String marketplaceKey = "Marketplace";
    public static String resultKey = "Result";
    public static String resultSourceKey = "Result Source";
    public static String searchTimeKey = "Search Time";
    public static String searchReactionsKey = "Search Reactions";
    public static String appRateKey = "App Rate";

    /**
     * Builds an event's properties on demand, at dispatch time, so a held event picks up state
     * such as the country set after it was queued.
     */
    public interface AdDataProvider {
        Map getData();
    }

    /**
     * Null until the country lookup answers, and stays null if the lookup found nothing.
     */
    public String country;
    public EventQueue queue = new EventQueue();

    public static String getResultKey() {
        return resultKey;
    }

    public static String getResultSourceKey() {
        return resultSourceKey;
    }

    public static String getSearchTimeKey() {
        return searchTimeKey;
    }

    // Holds events back while the country lookup is running and sends them once it is done.
    public class EventQueue {
        /**
         * Starts false, so events dispatch at once until startCountryFetch sets holding.
         */
        public boolean holding = false;
        public List pending = new LinkedList();

        public EventQueue() {
        }

        /**
         * The pending list is swapped for an empty one under the lock, and the old list is
         * dispatched after the lock is released, so providers run without holding the queue's
         * monitor.
         */
        public void setHolding(boolean holding) {
            List list = null;
            synchronized (this) {
                this.holding = holding;
                if (!holding) {
                    list = this.pending;
                    this.pending = new LinkedList<Pair>();
                }
            }

            if (list != null) {
                dispatchAll(list);
            }
        }

        /**
         * Checking holding and appending happen under the same lock as setHolding's swap, so an
         * event cannot be appended after the queue has been drained and then be left behind.
         */
        public void enqueue(String eventName, AdDataProvider dataProvider) {
            boolean shouldDispatch = false;
            synchronized (this) {
                if (this.holding) {
                    this.pending
                            .add(new Pair(eventName, dataProvider));
                } else {
                    shouldDispatch = true;
                }
            }

            if (shouldDispatch) {
                dispatch(eventName, dataProvider);
            }
        }

        /**
         * Dispatches entries in the order they were queued; each entry's key is the event name and
         * its value is the provider.
         */
        public final void dispatchAll(List list) {
            for (Pair entry : (List<Pair>) list) {
                dispatch((String) entry.key, (AdDataProvider) entry.value);
            }
        }

        /**
         * Invokes the provider's getData, which gathers the event's properties; a null provider is
         * skipped.
         */
        public final void dispatch(String eventName, AdDataProvider dataProvider) {
            if (dataProvider != null) {
                dataProvider.getData();
            }

            eventName.replace(" ", "");
        }
    }

    /**
     * Only TYPE_MOBILE and TYPE_WIMAX count as Cellular; every other network type, such as
     * Ethernet or Bluetooth, is reported as Wifi.
     */
    public static ConnectionType networkTypeOf(int networkType) {
        return networkType == ConnectivityManager.TYPE_MOBILE || networkType == ConnectivityManager.TYPE_WIMAX ? ConnectionType.Cellular : ConnectionType.Wifi;
    }

    public enum SearchTimeBucket {
        Time_1_to_200_ms,
        Time_201_to_500_ms,
        Time_501_to_1000_ms,
        Time_1001_to_10000_ms,
        Time_more_10001ms,
        ConnectionError;

        /**
         * Upper bounds are inclusive: 200 gives the first bucket, 201 the second and 10001 the
         * last. Zero or negative times also fall in the first bucket. ConnectionError is never
         * returned here, so callers must pick it themselves.
         */
        public static SearchTimeBucket fromMillis(long timeMillis) {
            return timeMillis <= 200 ? Time_1_to_200_ms :
                    timeMillis <= 500 ? Time_201_to_500_ms :
                            timeMillis <= 1000 ? Time_501_to_1000_ms :
                                    timeMillis <= 10000 ? Time_1001_to_10000_ms : Time_more_10001ms;
        }

        @Override
        public String toString() {
            // These labels are the values written into the event properties.
            switch (this) {
                case Time_1_to_200_ms:
                    return "1–200ms";
                case Time_201_to_500_ms:
                    return "201–500ms";
                case Time_501_to_1000_ms:
                    return "501–1000ms";
                case Time_1001_to_10000_ms:
                    return "1001–10 000ms";
                case Time_more_10001ms:
                    return "10 001ms+";
                case ConnectionError:
                    return "Connection Error";
                default:
                    return super.toString();
            }
        }

        public static SearchTimeBucket[] getAll() {
            return new SearchTimeBucket[]{Time_1_to_200_ms, Time_201_to_500_ms, Time_501_to_1000_ms, Time_1001_to_10000_ms,
                    Time_more_10001ms, ConnectionError};
        }
    }

    public static void addCommonProperties(Analytics analytics, Map props, Context context) {
        analytics.addProperties(props, context);
    }

    public static String setCountry(Analytics analytics, String country) {
        analytics.country = country;
        return country;
    }

    public void trackAdEvent(AdEvent event, String networkName, Context context) {
        // The event name is the enum's display label, for example "Ad Click"; the network name is
        // left out when null.
        this.queue.enqueue(event.toString(), new AdDataProvider() {
            @Override
            public Map getData() {
                Map data = new HashMap();
                if (networkName != null) {
                    data.put("Ad Network", networkName);
                }
                addCommonProperties(Analytics.this, data, context);
                return data;
            }
        });
    }

    public enum SearchResult {
        Found,
        NotFoundOrError;

        @Override
        public String toString() {
            switch (this) {
                case Found:
                    return "Found";
                case NotFoundOrError:
                    return "Not Found";
                default:
                    return super.toString();
            }
        }

        public static SearchResult[] getAll() {
            return new SearchResult[]{Found, NotFoundOrError};
        }
    }

    public enum SearchSource {
        Server,
        LocalDB,
        LocalCache;

        @Override
        public String toString() {
            switch (this) {
                case Server:
                    return "Server";
                case LocalDB:
                    return "Local DB";
                case LocalCache:
                    return "Local Cache";
                default:
                    return super.toString();
            }
        }

        public static SearchSource[] getAll() {
            return new SearchSource[]{Server, LocalDB, LocalCache};
        }
    }

    public void trackSearch(SearchResult result, SearchSource searchSource,
                            SearchTimeBucket timeBucket, Context context) {
        // Result Source is added only for Found, so a "Not Found" event carries just the result
        // and the time bucket.
        this.queue.enqueue(searchReactionsKey, new AdDataProvider() {
            @Override
            public Map getData() {
                Map props = new HashMap();
                props.put(getResultKey(), result.toString());
                if (result == SearchResult.Found) {
                    props.put(getResultSourceKey(), searchSource.toString());
                }
                props.put(getSearchTimeKey(), timeBucket.toString());
                addCommonProperties(Analytics.this, props, context);
                return props;
            }
        });
    }

    /**
     * Stores the chosen action under the same Result key that search events use.
     */
    public void trackRateAction(RateAction action, Context context) {
        this.queue.enqueue(appRateKey, new AdDataProvider() {
            @Override
            public Map getData() {
                Map result = new HashMap();
                result.put(getResultKey(), action.toString());
                addCommonProperties(Analytics.this, result, context);
                return result;
            }
        });
    }

    public enum RateAction {
        WentToMarketplace,
        Postponed;

        @Override
        public String toString() {
            switch (this) {
                case WentToMarketplace:
                    return "Went to Marketplace";
                case Postponed:
                    return "Postponed";
                default:
                    return super.toString();
            }
        }

        public static RateAction[] getAll() {
            return new RateAction[]{WentToMarketplace, Postponed};
        }
    }

    /**
     * Must be called before events are tracked if they are to be held until the country is known;
     * AppComponents calls it right after construction.
     */
    public void start() {
        startCountryFetch();
    }

    public enum AdEvent {
        Impression,
        Click;

        @Override
        public String toString() {
            switch (this) {
                case Impression:
                    return "Ad Impression";
                case Click:
                    return "Ad Click";
                default:
                    return super.toString();
            }
        }

        public static AdEvent[] getAll() {
            return new AdEvent[]{Impression, Click};
        }
    }

    public enum ConnectionType {
        Cellular,
        Wifi;

        public static ConnectionType[] getAll() {
            return new ConnectionType[]{Cellular, Wifi};
        }
    }

    /**
     * Falls back to Cellular when the connectivity service is unavailable or there is no active
     * network.
     */
    public final ConnectionType getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return ConnectionType.Cellular;
        }

        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        return network != null ?
                networkTypeOf(network.getType()) :
                ConnectionType.Cellular;
    }

    /**
     * A BCP 47 tag taken from the ad environment's locale, for example "en-US".
     */
    public final String getLanguage() {
        return new AdEnvironment().getLocale().toLanguageTag();
    }

    public final String connectionTypeName(ConnectionType type) {
        switch (type) {
            case Cellular:
                return "Cellular";
            case Wifi:
                return "WiFi";
            default:
                return null;
        }
    }

    /**
     * Country and Marketplace are omitted when null, while Connection Type and Language are always
     * put. Connection Type is "Cellular" when there is no active network.
     */
    public final void addProperties(Map params, Context context) {
        if (this.country != null) {
            params.put(countryKey, this.country);
        }

        String connectionTypeStr = connectionTypeName(getNetworkType(context));
        params.put(connectionTypeKey, connectionTypeStr);
        params.put(languageKey, getLanguage());

        String marketplace = getMarketplace(context);
        if (marketplace != null) {
            params.put(marketplaceKey, marketplace);
        }
    }

    /**
     * Returns the package that installed this app; the result can be null, in which case
     * addProperties leaves Marketplace out.
     */
    public final String getMarketplace(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getInstallerPackageName(context.getPackageName());
    }

    /**
     * Holding is turned on before the lookup starts, so no event can slip out without the country.
     */
    public final void startCountryFetch() {
        this.queue.setHolding(true);
        CountryLookup.fetchCountry(new CountryLookup.CountryListener() {
            @Override
            public void onCountry(String countryCode) {
                // The country is stored before the queue is released, so held events see it when
                // their providers run. A null country also releases the queue.
                setCountry(Analytics.this, countryCode);
                getQueue(Analytics.this).setHolding(false);
            }
        });
    }

    public static EventQueue getQueue(Analytics analytics) {
        return analytics.queue;
    }
}
