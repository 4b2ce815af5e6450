/*
 * Stand-in for the app's REST backend, which cannot be had. A small HTTP server on the loopback
 * interface (JDK com.sun.net.httpserver) that serves the endpoints the app's Retrofit interfaces
 * declare, from the seed data file stubs/server/seed.json, doing the work in memory: pages and
 * limits, look-up by id, filters, login against the stored users with a token that later calls
 * carry (header "zywxtoken: zywx<token>"), user info updates; uploaded files (multipart bodies) are
 * kept and served back under files/upload/. Every request is recorded so tests can check what the
 * app asked for.
 *
 * Envelopes (see the app's BaseResult / ListResult / ListItemResult):
 *   {"status":200,"code":200,"msg":"ok","data":...}                  plain
 *   {"status":200,"code":200,"msg":"ok","data":[...],"totalCount":n,"lastPage":b}   list
 *   {"status":200,"code":200,"msg":"ok","data":{"list":[...]}}       list in data.list
 * Errors answer HTTP 200 with a non-200 "status" and a "msg" (202/203: login needed / token invalid).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** Header the app's RequestInterceptor sends when a user is logged in; value "zywx" + token. */
    static final String TOKEN_HEADER = "zywxtoken";
    static final String TOKEN_PREFIX = "zywx";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<Recorded> log = Collections.synchronizedList(new ArrayList<Recorded>());

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        new MainApi(store).register(this);
        new AccountApi(store).register(this);
        new DownApi(store).register(this);
        new TeacherApi(store).register(this);
        new FavoritesApi(store).register(this);
        new CommunityApi(store).register(this);
        new BooksApi(store).register(this);
        new LibraryApi(store).register(this);
        new PublicApi(store).register(this);
        new UserApi(store).register(this);
        new ExamApi(store).register(this);
        new ClazzApi(store).register(this);
        new CourseApi(store).register(this);
        new OrderApi(store).register(this);
        raw("GET", "img/{name}", Png::serve);
        raw("GET", "files/upload/{name}", this::uploaded);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the default seed file. */
    public static BackendServer start(int port) {
        return start(port, null);
    }

    /** Starts on 127.0.0.1:port with the given seed file (null = default look-up, see Store.load). */
    public static BackendServer start(int port, File seed) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer s = new BackendServer(http, Store.load(seed));
            s.store.setBase(s.baseUrl());
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL for the app's HTTP client, e.g. "http://127.0.0.1:8090/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Requests seen so far, oldest first, as "METHOD path k=v&k=v" (query and form fields). */
    public List<String> requests() {
        List<String> out = new ArrayList<>();
        synchronized (log) {
            for (Recorded r : log) {
                out.add(r.toString());
            }
        }
        return out;
    }

    /** Requests seen so far with method, path, parameters and the token they carried. */
    public List<Recorded> requestLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void clearRequests() {
        log.clear();
    }

    /** The last SMS code sent to this phone number (what the user would read on the phone), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCode(mobile);
        }
    }

    /** A copy of the stored user (as the server keeps it, password included), or null. */
    public JsonObject user(int id) {
        synchronized (store) {
            JsonObject u = store.userById(id);
            return u == null ? null : JsonParser.parseString(u.toString().replace("{base}", store.base())).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File seed = args.length > 1 ? new File(args[1]) : null;
        final BackendServer s = start(port, seed);
        System.out.println("backend stand-in listening on " + s.baseUrl());
        final CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.stop();
            done.countDown();
        }));
        done.await();
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        JsonElement handle(Call c);
    }

    interface RawHandler {
        Reply handle(Call c);
    }

    /** A raw answer: HTTP code, content type, body. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        /** A file's bytes, typed by its name's extension; 404 when there is none (data null). */
        static Reply file(String name, byte[] data) {
            if (data == null) {
                return new Reply(404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
            }
            String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".txt") ? "text/plain; charset=utf-8"
                    : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                    : "application/octet-stream";
            return new Reply(200, type, data);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final RawHandler handler;

        Route(String method, String template, RawHandler handler) {
            this.method = method;
            this.handler = handler;
            this.names = new ArrayList<>();
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{([a-zA-Z_][a-zA-Z0-9_]*)\\}").matcher(template);
            int at = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(at, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                at = m.end();
            }
            re.append(Pattern.quote(template.substring(at)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /** Registers a JSON endpoint; the path template has no leading slash, {name} is a path parameter. */
    void route(String method, String template, Handler h) {
        routes.add(new Route(method, template, c -> json(200, h.handle(c))));
    }

    void raw(String method, String template, RawHandler h) {
        routes.add(new Route(method, template, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call c = parse(ex);
            log.add(new Recorded(c.method, c.path, c.params, c.token));
            reply = dispatch(c);
        } catch (RuntimeException e) {
            reply = json(500, Out.error(500, "服务器错误: " + e));
        }
        byte[] body = reply.body;
        if (reply.type.startsWith("application/json")) {
            String base = store.base();
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private Reply dispatch(Call c) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(c.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!r.method.equals(c.method)) {
                continue;
            }
            for (int i = 0; i < r.names.size(); i++) {
                c.pathParams.put(r.names.get(i), m.group(i + 1));
            }
            synchronized (store) {
                c.user = store.userByToken(c.token);
                try {
                    return r.handler.handle(c);
                } catch (Out.Fail f) {
                    return json(200, Out.error(f.status, f.getMessage()));
                }
            }
        }
        return pathKnown
                ? json(405, Out.error(405, "请求方法不支持: " + c.method))
                : json(404, Out.error(404, "接口不存在: " + c.path));
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Call parse(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        c.path = path.startsWith("/") ? path.substring(1) : path;
        decodeForm(ex.getRequestURI().getRawQuery(), c.query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            decodeForm(new String(body, StandardCharsets.UTF_8), c.form);
        } else if (body.length > 0 && type.startsWith("multipart/form-data")) {
            decodeMultipart(body, type, c);
        }
        c.params.putAll(c.query);
        c.params.putAll(c.form);
        String header = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
        if (header != null && !header.isEmpty()) {
            c.token = header.startsWith(TOKEN_PREFIX) ? header.substring(TOKEN_PREFIX.length()) : header;
        }
        return c;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(urlDecode(k), urlDecode(v));
        }
    }

    /** The parts of a multipart/form-data body: text fields into form, file parts (with a filename) into files. */
    private static void decodeMultipart(byte[] body, String type, Call c) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps every byte as one char, so a file's bytes come back unchanged
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("; filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) {
                c.files.put(name.group(1), value);
                c.fileNames.put(name.group(1), file.group(1));
            } else {
                c.form.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** A file that an upload endpoint kept (Store.keep), served back as it was sent. */
    private Reply uploaded(Call c) {
        return Reply.file(c.path("name"), store.uploaded(c.path("name")));
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One recorded request. */
    public static final class Recorded {
        private final String method;
        private final String path;
        private final Map<String, String> params;
        private final String token;

        Recorded(String method, String path, Map<String, String> params, String token) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
            this.token = token;
        }

        public String method() {
            return method;
        }

        /** Path without leading slash, e.g. "api/banner/type=4". */
        public String path() {
            return path;
        }

        /** Query parameters followed by form fields, in the order sent. */
        public Map<String, String> params() {
            return params;
        }

        /** The token the request carried (header value without the "zywx" prefix), or null. */
        public String token() {
            return token;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(method).append(' ').append(path);
            if (!params.isEmpty()) {
                sb.append(' ');
                boolean first = true;
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (!first) {
                        sb.append('&');
                    }
                    sb.append(e.getKey()).append('=').append(e.getValue());
                    first = false;
                }
            }
            return sb.toString();
        }
    }
}
