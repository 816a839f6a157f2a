/*
 * Stand-in for the movie API's server (v2), which can't be had here: an HTTP server on a free
 * loopback port that answers list_movies.json by searching movies.json, beside this folder, by
 * title, and serves the image files of that folder. Cover URLs in the data file are relative to
 * the server's own address.
 */
package movieapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MovieApiServer {
    private static final String[] COVERS = {"small_cover_image", "medium_cover_image", "large_cover_image"};

    private final Path folder;
    private HttpServer server;

    /** Serves the data and images of the given folder. */
    public MovieApiServer(Path folder) {
        this.folder = folder;
    }

    /** Serves stubs/movieapi of the project that the build runs in. */
    public MovieApiServer() {
        this(Paths.get("stubs", "movieapi"));
    }

    /** Starts the server and gives the API's base URL, as the app's setting takes it. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return address() + "api/v2/";
    }

    public void stop() {
        server.stop(0);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/api/v2/list_movies.json")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            send(exchange, 200, "application/json", listMovies(query).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = folder.resolve(path.substring(1)).normalize();
        if (path.endsWith(".png") && file.startsWith(folder.normalize()) && Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Movies whose title holds the query term, at most limit of them (1 to 50, 20 if not given). */
    private JsonObject listMovies(Map<String, String> query) throws IOException {
        String term = query.getOrDefault("query_term", "").toLowerCase(Locale.ROOT);
        int limit = 20;
        try {
            int asked = Integer.parseInt(query.getOrDefault("limit", ""));
            if (asked >= 1 && asked <= 50) {
                limit = asked;
            }
        } catch (NumberFormatException ignored) {
            // the API keeps its default limit
        }
        String movieData = new String(Files.readAllBytes(folder.resolve("movies.json")), StandardCharsets.UTF_8);
        JsonArray found = new JsonArray();
        for (JsonElement element : new JsonParser().parse(movieData).getAsJsonArray()) {
            JsonObject movie = element.getAsJsonObject();
            if (found.size() < limit && movie.get("title").getAsString().toLowerCase(Locale.ROOT).contains(term)) {
                for (String cover : COVERS) {
                    movie.addProperty(cover, address() + movie.get(cover).getAsString());
                }
                found.add(movie);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("movie_count", found.size());
        data.addProperty("limit", limit);
        data.addProperty("page_number", 1);
        if (found.size() > 0) {
            data.add("movies", found);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("status_message", "Query was successful");
        answer.add("data", data);
        return answer;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> parameters = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    parameters.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return parameters;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
