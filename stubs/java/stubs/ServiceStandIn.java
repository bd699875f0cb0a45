/*
 * Stand-in for the outside services the app fetches from, on this machine's loopback address: a
 * small HTTP server that answers from its own data as each service does. The app reaches it when
 * the setting com.elrotor.serviceBaseUrl (app.config.ServiceUrls) points at it; the tests and the
 * launcher do that and call start(). Each request path begins with the service's host name.
 *
 * ip-api.com/json, the country lookup: for a caller on a loopback address the service knows no
 * country, and says so.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public final class ServiceStandIn {
    private static HttpServer server;

    private ServiceStandIn() {
    }

    /** Starts the server at the setting's port, once; a server already bound there is kept. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI base = URI.create(System.getProperty("com.elrotor.serviceBaseUrl", "http://127.0.0.1:18347"));
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.createContext("/ip-api.com/json", ServiceStandIn::countryLookup);
        server.start();
    }

    private static void countryLookup(HttpExchange exchange) throws IOException {
        // The server listens on loopback only, so every caller is in the reserved range.
        String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
        send(exchange, 200, "{\"status\":\"fail\",\"message\":\"reserved range\",\"query\":\"" + caller + "\"}");
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
