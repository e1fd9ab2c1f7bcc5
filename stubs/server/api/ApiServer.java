/*
 * Replacement for the app's API server, which can't be had here: a small HTTP server on this
 * machine (plain JDK) that answers the app's calls from the sample data folder stubs/data.
 *   POST /getHomeData      home.json
 *   POST /getMatchDetails  match/<matchId>.json for the posted {"matchId":..}; unknown id: status error
 *   POST /getNewsList      page PAGE_NO of the items in news/ (by file name), PAGE_SIZE a page,
 *                          with currentPage and totalIteam; past the last page: status error
 *   GET  /images/<name>    the files in images/
 * "{host}" in the data becomes this server's address as the client reached it.
 * Run: java stubs/server/api/ApiServer.java [port, default 8080] [data folder, default stubs/data]
 */

package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ApiServer {
    static final int PAGE_SIZE = 4;
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_.-]+");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        HttpServer server = start(port, data);
        System.out.println("API stub server on http://localhost:" + server.getAddress().getPort() + "/ serving " + data);
    }

    /** Starts the server on localhost; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/getHomeData", ex -> json(ex, read(data.resolve("home.json"))));
        server.createContext("/getMatchDetails", ex -> {
            String id = field(body(ex), "matchId");
            Path file = id != null && SAFE_NAME.matcher(id).matches() ? data.resolve("match/" + id + ".json") : null;
            json(ex, file != null && Files.isRegularFile(file) ? read(file) : error("No match found for id " + id));
        });
        server.createContext("/getNewsList", ex -> {
            List<Path> items;
            try (Stream<Path> files = Files.list(data.resolve("news"))) {
                items = files.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
            }
            int page;
            try {
                page = Integer.parseInt(field(body(ex), "PAGE_NO"));
            } catch (NumberFormatException e) {
                page = 0;
            }
            int from = (page - 1) * PAGE_SIZE;
            if (page < 1 || from >= items.size()) {
                json(ex, error("No more news"));
                return;
            }
            StringBuilder list = new StringBuilder();
            for (Path item : items.subList(from, Math.min(from + PAGE_SIZE, items.size()))) {
                list.append(list.length() == 0 ? "" : ",").append(read(item).trim());
            }
            json(ex, "{\"status\":\"1\",\"message\":\"\",\"currentPage\":\"" + page + "\",\"totalIteam\":\""
                    + items.size() + "\",\"newsList\":[" + list + "]}");
        });
        server.createContext("/images/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/images/".length());
            Path file = data.resolve("images").resolve(name);
            if (!SAFE_NAME.matcher(name).matches() || !Files.isRegularFile(file)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "image/png", Files.readAllBytes(file));
            }
        });
        server.start();
        return server;
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A string field of a flat JSON body, such as {"matchId":"101"}; null when absent. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static String error(String message) {
        return "{\"status\":\"0\",\"message\":\"" + message.replace("\"", "'") + "\"}";
    }

    private static void json(HttpExchange ex, String text) throws IOException {
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        send(ex, 200, "application/json; charset=utf-8", text.replace("{host}", host).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
