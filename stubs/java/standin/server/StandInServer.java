/*
 * Stand-in for the app's back-end (the mobile JSON API). Not the real service: a small program on the
 * JDK's com.sun.net.httpserver that keeps its data in memory, seeded from stubs/server-data.json, and
 * answers the Controller/Action endpoints that the app calls by doing the work on that data.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes "/Controller/Action" (case-insensitive) to one {@link Endpoint} each. Every call is a JSON
 * body; an endpoint registered with {@link #session} first has the body's SessionHashKey checked
 * against the signed-in sessions and gets the session's user.
 *
 * Start: {@code java -cp <classes> standin.server.StandInServer <port> [data.json]}.
 */
public final class StandInServer {

    /** One Controller/Action. */
    public interface Endpoint {
        JsonObject handle(Call call) throws Exception;
    }

    /** A request: its JSON body and, for session endpoints, the signed-in user. */
    public static final class Call {
        public final JsonObject body;
        public final ServerData.User user;

        Call(JsonObject body, ServerData.User user) {
            this.body = body;
            this.user = user;
        }

        public String string(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int integer(String key, int fallback) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsInt();
        }
    }

    /** Thrown by an endpoint for a request it cannot serve: answered with that HTTP status. */
    public static final class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> open = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> withSession = new ConcurrentHashMap<>();
    public final ServerData data;

    public StandInServer(int port, Reader seed) throws IOException {
        data = new ServerData(JsonParser.parseReader(seed).getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountEndpoints.register(this);
        RosterEndpoints.register(this);
    }

    /** Registers an endpoint that anyone may call. */
    public void open(String controllerAction, Endpoint endpoint) {
        open.put(key(controllerAction), endpoint);
    }

    /** Registers an endpoint that needs a valid SessionHashKey in the body. */
    public void session(String controllerAction, Endpoint endpoint) {
        withSession.put(key(controllerAction), endpoint);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL to give the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private static String key(String path) {
        String p = path.replaceAll("^/+", "").replaceAll("/+", "/");
        return p.toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            String path = key(exchange.getRequestURI().getPath());
            Endpoint endpoint = open.get(path);
            Endpoint sessionEndpoint = withSession.get(path);
            if (endpoint == null && sessionEndpoint == null) {
                throw new HttpError(404, "No endpoint " + exchange.getRequestURI().getPath());
            }
            JsonObject body = readBody(exchange.getRequestBody());
            if (endpoint != null) {
                answer = endpoint.handle(new Call(body, null));
            } else {
                JsonElement key = body.get("SessionHashKey");
                ServerData.User user = key == null || key.isJsonNull() ? null : data.userForSession(key.getAsString());
                answer = user == null
                        ? ServerData.envelope(false, "Your session has expired. Please sign in again.")
                        : sessionEndpoint.handle(new Call(body, user));
            }
        } catch (HttpError e) {
            status = e.status;
            answer = ServerData.envelope(false, e.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = ServerData.envelope(false, "Server error: " + e);
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement parsed = JsonParser.parseString(text);
            if (!parsed.isJsonObject()) {
                throw new HttpError(400, "The body must be a JSON object");
            }
            return parsed.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new HttpError(400, "Malformed JSON body");
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server-data.json");
        StandInServer server = new StandInServer(port, Files.newBufferedReader(seed, StandardCharsets.UTF_8));
        server.start();
        System.out.println("Stand-in server at " + server.url());
    }
}
