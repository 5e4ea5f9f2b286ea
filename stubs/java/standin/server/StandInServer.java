/*
 * Stand-in for the app's back-end (the mobile JSON API). Not the real service: a small program on the
 * JDK's com.sun.net.httpserver that keeps its data in memory, seeded from stubs/server-data.json, and
 * answers the Controller/Action endpoints that the app calls by doing the work on that data. It also
 * serves the web sign-in pages (SAML, Passport) that the app opens.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes "/Controller/Action" (case-insensitive) to one {@link Endpoint} each, and the chat API's
 * REST routes ({@link #rest}) by method and path pattern. Every call is a JSON
 * body; an endpoint registered with {@link #session} first has the body's SessionHashKey checked
 * against the signed-in sessions and gets the session's user.
 *
 * Start: {@code java -cp <classes> standin.server.StandInServer <port> [data.json]}.
 */
public final class StandInServer {

    /** One Controller/Action: a JSON object answer, or a bare JSON array for the calls that read one. */
    public interface Endpoint {
        JsonElement handle(Call call) throws Exception;
    }

    /** A request: its JSON body and, for session endpoints, the signed-in user. */
    public static final class Call {
        public final JsonObject body;
        public final ServerData.User user;
        /** The request's headers (names case-insensitive). */
        public final Headers headers;

        Call(JsonObject body, ServerData.User user, Headers headers) {
            this.body = body;
            this.user = user;
            this.headers = headers;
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

    /** One web page (an HTML form or its answer), for the pages the app opens in a WebView or browser. */
    public interface PageEndpoint {
        String handle(PageCall call) throws Exception;
    }

    /** A page request: its method, its query and form fields (a POST's url-encoded body), and its URL. */
    public static final class PageCall {
        public final String method;
        public final Map<String, String> fields;
        public final String url;

        PageCall(String method, Map<String, String> fields, String url) {
            this.method = method;
            this.fields = fields;
            this.url = url;
        }

        public String field(String name) {
            return fields.get(name);
        }
    }

    /** Thrown by an endpoint for a request it cannot serve: answered with that HTTP status. */
    public static final class HttpError extends RuntimeException {
        final int status;
        /** Answered as a plain-text page (as a gateway answers for a service that is down), not JSON. */
        final boolean plainText;

        public HttpError(int status, String message) {
            this(status, message, false);
        }

        public HttpError(int status, String message, boolean plainText) {
            super(message);
            this.status = status;
            this.plainText = plainText;
        }
    }

    /**
     * One REST route of the chat API ("api/users/{id}/channels"): any method, path parameters in
     * braces, a JSON body of any kind, any JSON answer.
     */
    public interface RestEndpoint {
        JsonElement handle(RestCall call) throws Exception;
    }

    /** A REST request: its path parameters, query, JSON body (JsonNull when empty) and caller. */
    public static final class RestCall {
        public final Map<String, String> params;
        public final Map<String, String> query;
        public final JsonElement body;
        public final ServerData.User user;

        RestCall(Map<String, String> params, Map<String, String> query, JsonElement body, ServerData.User user) {
            this.params = params;
            this.query = query;
            this.body = body;
            this.user = user;
        }

        public long id(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, "Not a number: " + params.get(name));
            }
        }
    }

    private static final class RestRoute {
        final String method;
        final String[] parts;
        final String header;
        final RestEndpoint endpoint;

        RestRoute(String method, String pattern, String header, RestEndpoint endpoint) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+", "").replaceAll("/+", "/").replaceAll("/+$", "").split("/");
            this.header = header;
            this.endpoint = endpoint;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equalsIgnoreCase(method) || path.length != parts.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equalsIgnoreCase(path[i])) return null;
            }
            return params;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> open = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> withSession = new ConcurrentHashMap<>();
    private final Map<String, PageEndpoint> pages = new ConcurrentHashMap<>();
    private final java.util.List<RestRoute> restRoutes = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final ServerData data;

    public StandInServer(int port, Reader seed) throws IOException {
        JsonObject seedData = JsonParser.parseReader(seed).getAsJsonObject();
        data = new ServerData(seedData);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountEndpoints.register(this);
        DeviceTokenEndpoints.register(this);
        WebSignInPages.register(this);
        CalendarEndpoints.register(this);
        DordeTraEndpoints dordetra = DordeTraEndpoints.register(this, seedData);
        ProspectsEndpoints.register(this);
        CoachListEndpoints.register(this);
        RosterEndpoints.register(this);
        DepartmentEndpoints.register(this);
        ChatEndpoints.register(this, seedData);
        WorkflowEndpoints.register(this);
        FenroVanEndpoints fenroVan = FenroVanEndpoints.register(this, seedData);
        SettingsEndpoints.register(this, seedData);
        IxleVexEndpoints.register(this, seedData);
        TortaRexEndpoints.register(this, seedData);
        ProspectLogEndpoints.register(this, seedData);
        DordeTraReviewEndpoints.register(this, seedData, dordetra);
        DordeTraEditEndpoints.register(this, seedData);
        ZenteZoEndpoints.register(this);
        fenroVan.addresses = ZenteZoProfileEndpoints.register(this, seedData)::keptAddress;
        ProspectSyncEndpoints.register(this);
        AddProspectEndpoints.register(this, seedData);
        QuickLogPages.register(this);
        ProspectProfileEndpoints.register(this, seedData, http);
    }

    /** Registers an endpoint that anyone may call. */
    public void open(String controllerAction, Endpoint endpoint) {
        open.put(key(controllerAction), endpoint);
    }

    /** Registers an endpoint that needs a valid SessionHashKey in the body. */
    public void session(String controllerAction, Endpoint endpoint) {
        withSession.put(key(controllerAction), endpoint);
    }

    /**
     * Registers a REST route (method, path pattern with {name} parameters) whose caller is the
     * signed-in user whose session key the request carries in the given header; without a known
     * key it is answered 401.
     */
    public void rest(String method, String pattern, String sessionHeader, RestEndpoint endpoint) {
        restRoutes.add(new RestRoute(method, pattern, sessionHeader, endpoint));
    }

    /** Registers a web page, answered with HTML. */
    public void page(String path, PageEndpoint endpoint) {
        pages.put(key(path), endpoint);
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

    /** The request's path; a target such as {@code //Prospects/X} parses as authority {@code Prospects}, put back. */
    private static String path(HttpExchange exchange) {
        java.net.URI uri = exchange.getRequestURI();
        return uri.getScheme() == null && uri.getAuthority() != null
                ? "/" + uri.getAuthority() + uri.getPath() : uri.getPath();
    }

    private void serve(HttpExchange exchange) throws IOException {
        PageEndpoint page = pages.get(key(path(exchange)));
        if (page != null) {
            servePage(exchange, page);
            return;
        }
        String[] restPath = key(path(exchange)).replaceAll("/+$", "").split("/");
        for (RestRoute route : restRoutes) {
            Map<String, String> params = route.match(exchange.getRequestMethod(), restPath);
            if (params != null) {
                serveRest(exchange, route, params);
                return;
            }
        }
        int status = 200;
        JsonElement answer;
        try {
            String path = key(path(exchange));
            Endpoint endpoint = open.get(path);
            Endpoint sessionEndpoint = withSession.get(path);
            if (endpoint == null && sessionEndpoint == null) {
                throw new HttpError(404, "No endpoint " + path(exchange));
            }
            JsonObject body = readBody(exchange.getRequestBody());
            if (endpoint != null) {
                answer = endpoint.handle(new Call(body, null, exchange.getRequestHeaders()));
            } else {
                JsonElement key = body.get("SessionHashKey");
                ServerData.User user = key == null || key.isJsonNull() ? null : data.userForSession(key.getAsString());
                answer = user == null
                        ? ServerData.envelope(false, "Your session has expired. Please sign in again.")
                        : sessionEndpoint.handle(new Call(body, user, exchange.getRequestHeaders()));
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

    private void serveRest(HttpExchange exchange, RestRoute route, Map<String, String> params) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String key = exchange.getRequestHeaders().getFirst(route.header);
            ServerData.User user = key == null ? null : data.userForSession(key);
            if (user == null) {
                // A plain-text refusal: the chat helpers decode any JSON body as their answer.
                throw new HttpError(401, "Not authorized", true);
            }
            Map<String, String> query = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement body;
            try {
                body = text.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(text);
            } catch (com.google.gson.JsonParseException e) {
                throw new HttpError(400, "Malformed JSON body");
            }
            answer = route.endpoint.handle(new RestCall(params, query, body, user));
        } catch (HttpError e) {
            if (e.plainText) {
                byte[] text = e.getMessage().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(e.status, text.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(text);
                }
                return;
            }
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            answer = error;
        } catch (Exception e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", "Server error: " + e);
            answer = error;
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void servePage(HttpExchange exchange, PageEndpoint page) throws IOException {
        int status = 200;
        String html;
        try {
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
            }
            String url = url() + exchange.getRequestURI().toString().replaceAll("^/+", "");
            html = page.handle(new PageCall(exchange.getRequestMethod(), fields, url));
        } catch (HttpError e) {
            status = e.status;
            html = "<html><body><p>" + e.getMessage() + "</p></body></html>";
        } catch (Exception e) {
            status = 500;
            html = "<html><body><p>Server error</p></body></html>";
        }
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(name, value);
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
