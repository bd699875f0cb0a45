/*
 * Stand-in for the outside services the app fetches from, on this machine's loopback address: a
 * small HTTP server that answers from its own data as each service does. The app reaches it when
 * the setting com.elrotor.serviceBaseUrl (app.config.ServiceUrls) points at it; the tests and the
 * launcher do that and call start(). Each request path begins with the service's host name.
 *
 * ip-api.com/json, the country lookup: for a caller on a loopback address the service knows no
 * country, and says so.
 *
 * reactions-service.example/search and reaction-answers.example/answer, the reaction-search
 * services: ?q=<request> gives {"reactions": [{"text": "..."}]}, the reactions of its data file
 * (stubs/reactions.txt) that hold every compound asked for, fewest compounds first, at most 10. A
 * request "A + B = C" asks for A and B on the left and C on the right; one without "=" for
 * compounds on either side. A compound asked for matches a compound of the reaction that holds it
 * after its coefficient, e.g. "H" matches "2H2O" but not "Hg".
 *
 * reactions-service.example/localReactions, the local reactions database the app downloads: the
 * same reactions as the realm file the app's io.realm replacement reads, one Index row each, whose
 * lhs and rhs hold the sides' compounds without digits and brackets, lowercased, each between '+'
 * ("+naoh+hcl+"), and whose one reaction holds the two sides without spaces.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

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
        server.createContext("/reactions-service.example/search", ServiceStandIn::searchReactions);
        server.createContext("/reaction-answers.example/answer", ServiceStandIn::searchReactions);
        server.createContext("/reactions-service.example/localReactions", ServiceStandIn::localReactions);
        server.start();
    }

    private static void countryLookup(HttpExchange exchange) throws IOException {
        // The server listens on loopback only, so every caller is in the reserved range.
        String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
        send(exchange, 200, "{\"status\":\"fail\",\"message\":\"reserved range\",\"query\":\"" + caller + "\"}");
    }

    private static void searchReactions(HttpExchange exchange) throws IOException {
        String ask = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("q=")) {
                ask = URLDecoder.decode(pair.substring(2), "UTF-8");
            }
        }
        String[] sides = ask.replace("->", "=").replace("\u2192", "=").split("=", -1);
        List<String> left = compounds(sides[0]);
        List<String> right = sides.length > 1 ? compounds(sides[1]) : List.of();
        List<String[]> found = new ArrayList<>();
        for (String[] reaction : reactions()) {
            List<String> lhs = compounds(reaction[0]);
            List<String> rhs = compounds(reaction[1]);
            boolean matches = sides.length > 1
                    ? holdsAll(lhs, left) && holdsAll(rhs, right)
                    : !left.isEmpty() && (holdsAll(lhs, left) || holdsAll(rhs, left));
            if (matches) {
                found.add(reaction);
            }
        }
        String answer = found.stream()
                .sorted(Comparator.comparingInt(r -> compounds(r[0]).size() + compounds(r[1]).size()))
                .limit(10)
                .map(r -> "{\"text\":\"" + r[0] + " = " + r[1] + "\"}")
                .collect(Collectors.joining(","));
        send(exchange, 200, "{\"reactions\":[" + answer + "]}");
    }

    private static void localReactions(HttpExchange exchange) throws IOException {
        String rows = reactions().stream()
                .map(r -> "{\"lhs\":\"" + normalized(r[0]) + "\",\"rhs\":\"" + normalized(r[1])
                        + "\",\"reactions\":[{\"name\":\"" + r[0].replace(" ", "")
                        + "\",\"formula\":\"" + r[1].replace(" ", "") + "\"}]}")
                .collect(Collectors.joining(",\n"));
        send(exchange, 200, "{\"Index\":[\n" + rows + "\n]}");
    }

    /** The data file's reactions, each as its two sides. */
    private static List<String[]> reactions() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ServiceStandIn.class.getResourceAsStream("reactions.txt"), StandardCharsets.UTF_8))) {
            return reader.lines()
                    .filter(line -> !line.isBlank() && !line.startsWith("#"))
                    .map(line -> line.split(" = "))
                    .collect(Collectors.toList());
        }
    }

    /** "2NaOH + H2SO4" gives [NaOH, H2SO4]: the compounds without coefficients. */
    private static List<String> compounds(String side) {
        return Arrays.stream(side.split("\\+"))
                .map(c -> c.trim().replaceFirst("^\\d+", ""))
                .filter(c -> !c.isEmpty())
                .collect(Collectors.toList());
    }

    private static boolean holdsAll(List<String> side, List<String> asked) {
        return asked.stream().allMatch(a -> side.stream().anyMatch(
                c -> Pattern.compile(Pattern.quote(a) + "(?![a-z])").matcher(c).find()));
    }

    private static String normalized(String side) {
        return "+" + compounds(side).stream()
                .map(c -> c.replaceAll("[\\d()\\[\\]]", "").toLowerCase())
                .collect(Collectors.joining("+")) + "+";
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
