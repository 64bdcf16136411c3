/*
 * Stand-in for the server's vote site (votetop.php) that the client's VoteUpdater reads.
 * A loopback HTTP server: GET /votetop.php?type=votes|coins answers a JSON array of
 * {place, playerName, amount}, players ranked by that amount, highest first (equal amounts by name),
 * read from the data file on every request. Data file: one player a line, "name votes coins",
 * blank lines and lines starting with '#' skipped. An unknown type is a 400; an unreadable or
 * malformed data file is a 500.
 */
package host;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VoteSite {
    private final HttpServer server;
    private final File dataFile;
    private final Gson gson = new Gson();

    /** @param port the port, 0 for a free one */
    public VoteSite(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/votetop.php", this::handle);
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
            String type = null;
            String query = exchange.getRequestURI().getQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("type=")) type = pair.substring(5);
                }
            }
            int column;
            if ("votes".equals(type)) column = 1;
            else if ("coins".equals(type)) column = 2;
            else {
                answer(exchange, 400, "unknown type");
                return;
            }
            String body;
            try {
                body = gson.toJson(rank(column));
            } catch (IOException | RuntimeException e) {
                answer(exchange, 500, "bad data file: " + e);
                return;
            }
            answer(exchange, 200, body);
        } finally {
            exchange.close();
        }
    }

    private List<Map<String, Object>> rank(int column) throws IOException {
        List<String[]> players = new ArrayList<>();
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\s+");
            if (parts.length != 3) throw new IllegalArgumentException("line needs name votes coins: " + line);
            Integer.parseInt(parts[1]);
            Integer.parseInt(parts[2]);
            players.add(parts);
        }
        players.sort(Comparator.<String[]>comparingInt(p -> -Integer.parseInt(p[column])).thenComparing(p -> p[0]));
        List<Map<String, Object>> top = new ArrayList<>();
        for (int i = 0; i < players.size(); i++) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("place", i + 1);
            entry.put("playerName", players.get(i)[0]);
            entry.put("amount", Integer.parseInt(players.get(i)[column]));
            top.add(entry);
        }
        return top;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
