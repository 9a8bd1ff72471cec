// Stands in for the app's own backend (every base URL ending in /orangecat100/): a loopback HTTP
// server on the JDK's com.sun.net.httpserver that answers the Retrofit endpoints from the state in
// Store, seeded from the plain data files in stubs/server/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The server and its router. Every request arrives as /orangecat100/&lt;path from the Retrofit
 * interface&gt; (the prefix is optional here); the router finds the handler for the path and wraps
 * what it returns the way the calling client reads it:
 * <ul>
 * <li>{@link Kind#HTTP}: HttpResult, {"code":1,"message":..,"total":..,"source":..}; a failure is
 * code 0 with the message, or -1 for {@link Fail#SENSITIVE} (MySubscriber hands -1 on as the request
 * code, which the comment and chapter screens read as "sensitive words"; any other failure code
 * reaches the screen with its own request code).</li>
 * <li>{@link Kind#READER}: the reader's BaseResult inside an HttpResult, source =
 * {"result":{"status":{"code":0,"msg":..},"data":..},"num",..}; a failure has a nonzero status
 * code (and code 0 outside).</li>
 * </ul>
 * Besides the API it serves /img/NAME.png (a small solid-colour PNG made in code, for the image
 * paths in the data), /upload/NAME (an image uploaded through the API, kept in memory) and
 * /share/TYPE/ID (the page a share link points at). Any other path answers HTTP 404 with a JSON
 * failure body. Before each request the store runs the reviews that are due (Store.tick) and
 * checks the caller: a "token" header that is not the user_id's login refuses the calls that need
 * a user, and a guest account (user/check) counts as not logged in.
 */
public final class BackendServer {

    public static final String PREFIX = "/orangecat100/";

    /** How a route's result is wrapped. */
    public enum Kind { HTTP, READER }

    /** A route: computes the payload from the request, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req req);
    }

    /** A refused request: the message goes back in the failure envelope. */
    public static final class Fail extends RuntimeException {
        /** A text refused for its sensitive words, on the routes whose screens read -1 as that. */
        public static final int SENSITIVE = -1;

        public final int status;

        public Fail(String message) {
            this(1, message);
        }

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A payload with the list total the client reads beside it (HttpResult.total). */
    public static final class Paged {
        public final Object data;
        public final int total;
        public final int page;
        public final int pageSize;

        public Paged(Object data, int total, int page, int pageSize) {
            this.data = data;
            this.total = total;
            this.page = page;
            this.pageSize = pageSize;
        }
    }

    /** A payload with the message the envelope carries instead of "success". */
    public static final class Said {
        public final String message;
        public final Object data;

        public Said(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Kind> kinds = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        LibraryHandlers.register(this, store);
        ReaderHandlers.register(this, store);
        SigninHandlers.register(this, store);
        AccountHandlers.register(this, store);
        UserHandlers.register(this, store);
        ShelfHandlers.register(this, store);
        WalletHandlers.register(this, store);
        CreatorHandlers.register(this, store);
        DynamicHandlers.register(this, store);
        ArtistHandlers.register(this, store);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /**
     * Starts a server on 127.0.0.1:port (0 picks a free port) seeded from dataDir; a port in use
     * or an unreadable data file throws UncheckedIOException.
     */
    public static BackendServer start(int port, File dataDir) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            Store store = new Store(dataDir, "http://127.0.0.1:" + http.getAddress().getPort());
            BackendServer server = new BackendServer(http, store);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's clients take as MAIN_HOST, e.g. http://127.0.0.1:PORT/orangecat100/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    /** The server's state, for a test that checks what the server holds after the app acted. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers a route; path is the Retrofit path without the /orangecat100/ prefix. */
    public void route(String path, Kind kind, Handler handler) {
        routes.put(path, handler);
        kinds.put(path, kind);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        BackendServer server = start(port, data);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
        System.out.println("MAIN_HOST=" + server.baseUrl());
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                sendBytes(ex, 200, "image/png", image(path.substring(5)));
                return;
            }
            if (path.startsWith("/upload/")) {
                Store.Upload up;
                synchronized (store) {
                    up = store.uploads.get(path.substring(8));
                }
                if (up == null) {
                    sendJson(ex, 404, failure(0, "no such upload: " + path));
                } else {
                    sendBytes(ex, 200, up.type, up.bytes);
                }
                return;
            }
            if (path.startsWith("/share/")) {
                String[] parts = path.substring(7).split("/");
                String html;
                synchronized (store) {
                    html = parts.length == 2 ? store.sharePage(parts[0], parts[1]) : null;
                }
                if (html == null) {
                    sendJson(ex, 404, failure(0, "no such page: " + path));
                } else {
                    sendBytes(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String rel = path.startsWith(PREFIX) ? path.substring(PREFIX.length())
                    : path.startsWith("/") ? path.substring(1) : path;
            Handler handler = routes.get(rel);
            if (handler == null) {
                sendJson(ex, 404, failure(0, "no such path: " + path));
                return;
            }
            Kind kind = kinds.get(rel);
            Req req = Req.parse(rel, ex);
            Object body;
            try {
                Object result;
                synchronized (store) {
                    store.tick();
                    store.vet(req);
                    result = handler.handle(req);
                }
                body = kind == Kind.READER ? readerOk(result) : httpOk(result);
            } catch (Fail f) {
                body = kind == Kind.READER ? readerFail(f.status, f.getMessage()) : failure(f.status == Fail.SENSITIVE ? Fail.SENSITIVE : 0, f.getMessage());
            }
            sendJson(ex, 200, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, failure(0, "server error: " + e));
        } finally {
            ex.close();
        }
    }

    static Map<String, Object> failure(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("total", 0);
        return m;
    }

    private static Map<String, Object> httpOk(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("message", result instanceof Said ? ((Said) result).message : "success");
        if (result instanceof Said) result = ((Said) result).data;
        if (result instanceof Paged) {
            Paged p = (Paged) result;
            m.put("total", p.total);
            m.put("source", p.data);
        } else {
            m.put("total", result instanceof List ? ((List<?>) result).size() : 0);
            m.put("source", result);
        }
        return m;
    }

    private static Map<String, Object> readerOk(Object result) {
        Object data = result instanceof Paged ? ((Paged) result).data : result;
        int total = result instanceof Paged ? ((Paged) result).total
                : data instanceof List ? ((List<?>) data).size() : 0;
        int page = result instanceof Paged ? ((Paged) result).page : 1;
        int size = result instanceof Paged ? ((Paged) result).pageSize : Math.max(total, 1);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", 0);
        status.put("msg", "success");
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("status", status);
        inner.put("data", data);
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("result", inner);
        source.put("num", data instanceof List ? ((List<?>) data).size() : 1);
        source.put("cur_page", page);
        source.put("total_num", String.valueOf(total));
        source.put("total_page", size <= 0 ? 1 : Math.max(1, (total + size - 1) / size));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("message", "success");
        m.put("total", total);
        m.put("source", source);
        return m;
    }

    private static Map<String, Object> readerFail(int code, String message) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code == 0 ? 1 : code);
        status.put("msg", message);
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("status", status);
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("result", inner);
        Map<String, Object> m = failure(0, message);
        m.put("source", source);
        return m;
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        sendBytes(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ images

    private static final Color[] PALETTE = {
            new Color(0xE5, 0x73, 0x73), new Color(0x64, 0xB5, 0xF6), new Color(0x81, 0xC7, 0x84),
            new Color(0xFF, 0xB7, 0x4D), new Color(0xBA, 0x68, 0xC8), new Color(0x4D, 0xB6, 0xAC),
            new Color(0xF0, 0x62, 0x92), new Color(0x90, 0xA4, 0xAE), new Color(0xA1, 0x88, 0x7F),
    };

    /** A solid-colour PNG for an image name; covers are portrait, the rest square. */
    private byte[] image(String name) throws IOException {
        synchronized (images) {
            byte[] cached = images.get(name);
            if (cached != null) return cached;
            boolean cover = name.startsWith("cover");
            int w = cover ? 90 : (name.startsWith("banner") ? 160 : 64);
            int h = cover ? 120 : (name.startsWith("banner") ? 72 : 64);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(PALETTE[Math.floorMod(name.hashCode(), PALETTE.length)]);
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(name, out.toByteArray());
            return out.toByteArray();
        }
    }

    // ------------------------------------------------------------------ request

    /**
     * One request's parameters: the JSON body (Gson or fastjson from the app's converters), a
     * form body, and the query string, merged into one object. Identity comes from the common
     * request fields every bean inherits from BaseRequestParams: user_id ("0" when logged out)
     * and devi_id.
     */
    public static final class Req {
        public final String path;
        public final JsonObject params;
        /** The login token the app sends in its "token" header, or null. */
        public String token;
        /** The files of a multipart body, in the order sent. */
        public final List<Part> files = new ArrayList<>();
        /** Set by the store: user_id names a guest account (see user/check). */
        public boolean guest;
        /** Set by the store: a token was sent that no longer (or never) belonged to user_id. */
        public boolean tokenRejected;

        Req(String path, JsonObject params) {
            this.path = path;
            this.params = params;
        }

        static Req parse(String path, HttpExchange ex) throws IOException {
            JsonObject params = new JsonObject();
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            List<Part> parts = new ArrayList<>();
            String body = "";
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
                parts = Part.parse(raw, contentType);
                for (Part p : parts) {
                    if (p.filename == null) params.addProperty(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                }
                parts.removeIf(p -> p.filename == null);
            } else {
                body = new String(raw, StandardCharsets.UTF_8).trim();
            }
            if (body.startsWith("{")) {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) params = e.getAsJsonObject();
            } else if (!body.isEmpty()) {
                addPairs(params, body);
            }
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) addPairs(params, query);
            for (String h : new String[] {"user_id", "devi_id", "channel_id", "app_ver"}) {
                String header = ex.getRequestHeaders().getFirst(h);
                if (header != null && !params.has(h)) params.addProperty(h, header);
            }
            Req req = new Req(path, params);
            String token = ex.getRequestHeaders().getFirst("token");
            req.token = token == null || token.isEmpty() ? null : token;
            req.files.addAll(parts);
            return req;
        }

        private static void addPairs(JsonObject params, String text) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (!params.has(k)) params.addProperty(k, v);
            }
        }

        /** The value under the first of keys that is present and not empty, as text. */
        public String str(String... keys) {
            for (String k : keys) {
                JsonElement e = params.get(k);
                if (e == null || e.isJsonNull()) continue;
                String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!s.isEmpty()) return s;
            }
            return null;
        }

        public int num(int def, String... keys) {
            Integer v = optNum(keys);
            return v == null ? def : v;
        }

        public Integer optNum(String... keys) {
            String s = str(keys);
            if (s == null) return null;
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /** A list parameter: a JSON array, JSON array text, or comma-separated text. */
        public List<String> list(String... keys) {
            List<String> out = new ArrayList<>();
            for (String k : keys) {
                JsonElement e = params.get(k);
                if (e == null || e.isJsonNull()) continue;
                if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
                    e = JsonParser.parseString(e.getAsString());
                }
                if (e.isJsonArray()) {
                    for (JsonElement item : (JsonArray) e) {
                        if (!item.isJsonNull()) out.add(item.getAsString());
                    }
                } else if (e instanceof JsonPrimitive) {
                    for (String part : e.getAsString().split(",")) {
                        if (!part.trim().isEmpty()) out.add(part.trim());
                    }
                }
                if (!out.isEmpty()) return out;
            }
            return out;
        }

        /**
         * The caller's account id, or null when there is none (user_id missing, empty or "0", or
         * sent with a token that is not this account's). A guest account (see {@link #guest})
         * has an id too.
         */
        public String uid() {
            if (tokenRejected) return null;
            String id = str("user_id");
            return id == null || id.equals("0") ? null : id;
        }

        /** Whose shelf, likes and reading records these are: the user, else the guest's device. */
        public String actor() {
            String id = uid();
            if (id != null) return id;
            String dev = str("devi_id");
            return "device:" + (dev == null ? "unknown" : dev);
        }

        /** The logged-in user's id, or a refusal asking to log in (a guest account is not logged in). */
        public String needUser() {
            if (tokenRejected) throw new Fail("登录已失效，请重新登录");
            String id = uid();
            if (id == null || guest) throw new Fail("请先登录");
            return id;
        }

        public int page() {
            return Math.max(1, num(1, "pageNum", "page"));
        }

        public int pageSize(int def) {
            int size = num(def, "pageSize");
            return size <= 0 ? def : size;
        }
    }

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String type;
        public final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }

        static List<Part> parse(byte[] body, String contentType) {
            List<Part> out = new ArrayList<>();
            String boundary = null;
            for (String piece : contentType.split(";")) {
                String t = piece.trim();
                if (t.startsWith("boundary=")) boundary = t.substring(9).replace("\"", "");
            }
            if (boundary == null) return out;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                int next = indexOf(body, delim, headerEnd + 4);
                if (next < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next boundary
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
                String name = null;
                String filename = null;
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attr(line, "name");
                        filename = attr(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                if (name != null) out.add(new Part(name, filename, type, data));
                pos = next;
            }
            return out;
        }

        private static String attr(String line, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
