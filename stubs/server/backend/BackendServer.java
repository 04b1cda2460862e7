package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in for the app's GKService endpoints: HTTP plumbing, routing, the
 * {"code","msg","data","now"} envelope and the Token check. State lives in {@link Store}.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Error answered inside the envelope. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A raw (non-envelope) answer, e.g. the captcha image or an uploaded file. */
    static class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** One multipart part. */
    static class Part {
        String name;
        String fileName;
        String type;
        byte[] data;
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder sb = new StringBuilder("^/?");
            String t = template.replaceFirst("^/", "");
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(t);
            int last = 0;
            while (m.find()) {
                sb.append(Pattern.quote(t.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            sb.append(Pattern.quote(t.substring(last))).append("/?$");
            pattern = Pattern.compile(sb.toString());
        }
    }

    /** One request as the handlers see it. */
    class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, String> pathParams = new HashMap<>();
        final Map<String, String> respHeaders = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        final HttpExchange ex;
        byte[] body = new byte[0];
        private JsonObject json;

        Req(HttpExchange ex) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String p(String name) {
            String v = pathParams.get(name);
            if (v != null) {
                return v;
            }
            List<String> l = query.get(name);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        List<String> all(String name) {
            List<String> l = query.get(name);
            return l == null ? new ArrayList<>() : l;
        }

        String str(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() || v.equals("null") ? def : v;
        }

        int i(String name, int def) {
            String v = str(name, null);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Integer intOrNull(String name) {
            String v = str(name, null);
            try {
                return v == null ? null : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                    json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (Exception e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** The logged-in user; with no token an ordinary failure (not logged in), with a wrong or expired one code 107. */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                String token = header("Token");
                throw token == null || token.isEmpty() ? new ApiError(401, "请先登录") : new ApiError(107, "请重新登录");
            }
            return u;
        }

        JsonObject userOrNull() {
            return store.userByToken(header("Token"));
        }

        int uid() {
            return user().get("id").getAsInt();
        }

        /** Base URL of this server as the client reached it. */
        String base() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + port) + "/";
        }
    }

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private int port;

    BackendServer() {
        store = new Store();
        new AccountApi(this).register();
        new CatalogueApi(this).register();
        new CommunityApi(this).register();
        new TradeApi(this).register();
        get("img/{name}", r -> new Raw(placeholder(r.p("name")), "image/png"));
        // the seed's videos: a placeholder file (an MP4 header alone; the player stand-in decodes nothing)
        get("video/{name}", r -> {
            InputStream in = BackendServer.class.getResourceAsStream("/video/" + r.p("name"));
            if (in == null) {
                throw new ApiError(404, "not found");
            }
            return new Raw(readAll(in), "video/mp4");
        });
        get("files/{id}", r -> {
            Store.Attachment a = store.files.get(r.p("id"));
            if (a == null) {
                throw new ApiError(404, "not found");
            }
            return new Raw(a.data, a.type);
        });
    }

    /** A plain coloured PNG with the name on it, for the seed's pictures. */
    static byte[] placeholder(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new java.awt.Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 400, 400);
        g.setColor(java.awt.Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 36));
        g.drawString(name.replace(".png", ""), 30, 210);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    void get(String template, Handler h) {
        routes.add(new Route("GET", template, h));
    }

    void post(String template, Handler h) {
        routes.add(new Route("POST", template, h));
    }

    /** Starts a server on 127.0.0.1:port. */
    public static BackendServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BackendServer s = new BackendServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::serve);
        s.server.setExecutor(Executors.newFixedThreadPool(4));
        s.server.start();
        s.port = s.server.getAddress().getPort();
        System.out.println("backend listening on 127.0.0.1:" + s.port);
        return s;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
        }
    }

    public int getPort() {
        return port;
    }

    /** The last SMS code "sent" to this mobile (any purpose), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSms.get(mobile);
        }
    }

    /** The text of the picture code handed out under this token, or null. */
    public String captchaText(String token) {
        synchronized (store) {
            return store.captchas.get(token);
        }
    }

    /** The trade number (Alipay) or prepay id (WeChat) of the last pay order handed out, or null. */
    public String lastPayOrder() {
        synchronized (store) {
            List<JsonObject> l = store.list("payOrders");
            return l.isEmpty() ? null : Store.s(l.get(l.size() - 1), "tradeNo");
        }
    }

    /** Sets the version code the update check (android/version.json) answers. */
    public void setAppVersion(int version) {
        synchronized (store) {
            store.seed.getAsJsonObject("appVersion").addProperty("version", version);
        }
    }

    /** How many update checks have been answered. */
    public int versionChecks() {
        synchronized (store) {
            return store.versionChecks;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        Object data = null;
        int code = 0;
        String msg = "success";
        try {
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            r.body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(r.body, StandardCharsets.UTF_8), r.query);
            } else if (ct != null && ct.startsWith("multipart/")) {
                parseMultipart(ct, r.body, r.parts);
            }
            Route found = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(r.path);
                if (m.matches()) {
                    pathKnown = true;
                    if (route.method.equals(r.method)) {
                        found = route;
                        for (int i = 0; i < route.names.size(); i++) {
                            r.pathParams.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                        }
                        break;
                    }
                }
            }
            if (found == null) {
                send(ex, pathKnown ? 405 : 404, "text/plain", (pathKnown ? "method not allowed" : "not found").getBytes());
                return;
            }
            synchronized (store) {
                data = found.handler.handle(r);
            }
        } catch (ApiError e) {
            if (e.code == 404) {
                send(ex, 404, "text/plain", "not found".getBytes());
                return;
            }
            code = e.code;
            msg = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            msg = "服务器错误: " + e;
        }
        for (Map.Entry<String, String> h : r.respHeaders.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (data instanceof Raw) {
            send(ex, 200, ((Raw) data).type, ((Raw) data).bytes);
            return;
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        env.addProperty("now", System.currentTimeMillis());
        // seed image links are written as {base}img/x.png and point back at this server
        String json = GSON.toJson(env).replace("{base}", r.base());
        send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Tiny multipart/form-data parser; a part that is itself multipart (with a boundary) is opened recursively. */
    static void parseMultipart(String contentType, byte[] body, List<Part> into) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            return;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the delimiter
            byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int hEnd = indexOf(body, sep, start);
            if (hEnd > 0 && hEnd < end + 1) {
                String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                int dStart = hEnd + 4;
                p.data = java.util.Arrays.copyOfRange(body, dStart, Math.max(dStart, end));
                for (String h : headers.split("\r\n")) {
                    String lower = h.toLowerCase();
                    if (lower.startsWith("content-disposition")) {
                        Matcher nm = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(h);
                        if (nm.find()) {
                            p.name = nm.group(1);
                        }
                        Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
                        if (fm.find()) {
                            p.fileName = fm.group(1);
                        }
                    } else if (lower.startsWith("content-type")) {
                        p.type = h.substring(h.indexOf(':') + 1).trim();
                    }
                }
                // a nested multipart has its own boundary; a file part sent as "multipart/form-data" is a file
                if (p.type != null && p.type.startsWith("multipart/") && p.type.contains("boundary=")) {
                    parseMultipart(p.type, p.data, into);
                } else {
                    into.add(p);
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
