package app.config;

import java.net.URI;

/**
 * The one setting for every service the app fetches from: the system property
 * com.elrotor.serviceBaseUrl. Unset, each URL is fetched as the code names it; set (to a base such
 * as http://127.0.0.1:8080), the URL goes to that base instead, with the service's host as the
 * first path segment: http://ip-api.com/json becomes http://127.0.0.1:8080/ip-api.com/json.
 */
public final class ServiceUrls {
    public static final String BASE_URL_PROPERTY = "com.elrotor.serviceBaseUrl";

    private ServiceUrls() {
    }

    public static String resolve(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }

        URI uri = URI.create(url);
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return base + "/" + uri.getHost() + uri.getRawPath() + query;
    }
}
