// Stands in for the remote top service: the leaderboard server every game server of the network
// shares (topUtils.RemoteTopManager.host). It keeps the rows each game server pushes per top name
// and answers a top with all servers' rows ranked. Plain JSON over HTTP on the loopback address:
//   POST /top?name=<top>&server=<server>   body [{"name":..,"value":..,"partyMembers":[..]?}, ...]
//        replaces that server's rows of the top;
//   GET  /top?name=<top>[&order=asc]        [{"name","value","server","partyMembers"}, ...]
//        ranked highest value first, lowest first with order=asc.
package host;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopService {
    static class Row {
        String name;
        int value;
        String server;
        List<String> partyMembers;
    }

    private final Gson gson = new Gson();
    /** top name → server name → that server's rows */
    private final Map<String, Map<String, List<Row>>> tops = new HashMap<>();
    private final HttpServer server;

    /** @param port the port to listen on, 0 for a free one */
    public TopService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/top", this::handle);
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String top = query.get("name");
            if (top == null) {
                respond(exchange, 400, "{\"error\":\"name missing\"}");
            } else if ("POST".equals(exchange.getRequestMethod()) && query.containsKey("server")) {
                Row[] rows = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Row[].class);
                List<Row> stored = new ArrayList<>();
                for (Row row : rows) {
                    row.server = query.get("server");
                    stored.add(row);
                }
                synchronized (tops) {
                    tops.computeIfAbsent(top, k -> new HashMap<>()).put(query.get("server"), stored);
                }
                respond(exchange, 200, "{}");
            } else if ("GET".equals(exchange.getRequestMethod())) {
                List<Row> ranked = new ArrayList<>();
                synchronized (tops) {
                    tops.getOrDefault(top, new HashMap<>()).values().forEach(ranked::addAll);
                }
                Comparator<Row> byValue = Comparator.comparingInt(row -> row.value);
                if (!"asc".equals(query.get("order"))) byValue = byValue.reversed();
                ranked.sort(byValue.thenComparing(row -> row.name));
                respond(exchange, 200, gson.toJson(ranked));
            } else {
                respond(exchange, 405, "{\"error\":\"method not allowed\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null) return result;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            result.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return result;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
