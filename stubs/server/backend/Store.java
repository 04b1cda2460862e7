package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** In-memory state of the backend stand-in, seeded from /seed.json on the class path. */
class Store {

    static final long TOKEN_LIFE = 2 * 60 * 60 * 1000L;
    static final long SMS_LIFE = 5 * 60 * 1000L;
    static final SecureRandom RND = new SecureRandom();

    static class Session {
        int userId;
        long expires;
    }

    static class Code {
        String code;
        long expires;
    }

    static class Attachment {
        byte[] data;
        String type;
    }

    /** Seed collections by name (users, works, prods, shops, ...), mutable for the process life. */
    final Map<String, List<JsonObject>> col = new HashMap<>();
    /** Seed objects that are no list (home, params, express, ...). */
    final JsonObject seed;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Integer> refreshTokens = new HashMap<>();
    final Map<String, Code> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Attachment> files = new HashMap<>();
    /** Update checks answered (android/version.json). */
    int versionChecks;
    /** Relations as "userId|kind|type|id" (favourite, follow, like, remind). */
    final Set<String> rel = new HashSet<>();
    private int nextId = 100000;

    Store() {
        JsonObject s;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            s = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
        seed = resolveTimes(s).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > 0
                    && e.getValue().getAsJsonArray().get(0).isJsonObject()) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    l.add(x.getAsJsonObject());
                }
                col.put(e.getKey(), l);
            }
        }
        for (JsonObject u : list("users")) {
            if (u.has("follows")) {
                for (JsonElement f : u.getAsJsonArray("follows")) {
                    rel.add(u.get("id").getAsInt() + "|follow|" + f.getAsString());
                }
            }
        }
    }

    /** "now+3d" / "now-2h" / "now+30m" in the seed become dates relative to the start. */
    private static JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), resolveTimes(x.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(resolveTimes(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = Pattern.compile("^now(?:([+-]\\d+)([dhm]))?$").matcher(e.getAsString());
            if (m.matches()) {
                long t = System.currentTimeMillis();
                if (m.group(1) != null) {
                    long n = Long.parseLong(m.group(1));
                    t += n * ("d".equals(m.group(2)) ? 86400000L : "h".equals(m.group(2)) ? 3600000L : 60000L);
                }
                return new JsonPrimitive(fmt(t));
            }
        }
        return e;
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    synchronized int id() {
        return ++nextId;
    }

    List<JsonObject> list(String name) {
        return col.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String name, String key, Object value) {
        for (JsonObject o : list(name)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    JsonObject need(String name, String key, Object value) {
        JsonObject o = find(name, key, value);
        if (o == null) {
            throw new BackendServer.ApiError(400, "数据不存在");
        }
        return o;
    }

    List<JsonObject> filter(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    // ---- accounts ----

    JsonObject userByToken(String token) {
        if (token == null) {
            return null;
        }
        Session s = sessions.get(token);
        if (s == null || s.expires < System.currentTimeMillis()) {
            return null;
        }
        return find("users", "id", s.userId);
    }

    JsonObject user(int id) {
        return find("users", "id", id);
    }

    /** New session: UserData {token, refreshToken, userId}. */
    JsonObject login(JsonObject user) {
        Session s = new Session();
        s.userId = user.get("id").getAsInt();
        s.expires = System.currentTimeMillis() + TOKEN_LIFE;
        String token = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        refreshTokens.put(refresh, s.userId);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("refreshToken", refresh);
        d.addProperty("userId", s.userId);
        return d;
    }

    String newSms(String mobile, String type) {
        Code c = new Code();
        c.code = String.format("%06d", RND.nextInt(1000000));
        c.expires = System.currentTimeMillis() + SMS_LIFE;
        sms.put(mobile + "|" + type, c);
        lastSms.put(mobile, c.code);
        System.out.println("SMS to " + mobile + " (" + type + "): " + c.code);
        return c.code;
    }

    /** Checks a code sent to the mobile for any purpose listed (none listed: any purpose). */
    boolean checkSms(String mobile, String code, boolean consume) {
        if (mobile == null || code == null) {
            return false;
        }
        for (Map.Entry<String, Code> e : new ArrayList<>(sms.entrySet())) {
            if (e.getKey().startsWith(mobile + "|") && e.getValue().code.equals(code)
                    && e.getValue().expires >= System.currentTimeMillis()) {
                if (consume) {
                    sms.remove(e.getKey());
                }
                return true;
            }
        }
        return false;
    }

    boolean has(int uid, String kind, String type, Object id) {
        return rel.contains(uid + "|" + kind + "|" + type + "|" + id);
    }

    /** Sets or clears a relation; answers whether it changed. */
    boolean set(int uid, String kind, String type, Object id, boolean on) {
        String k = uid + "|" + kind + "|" + type + "|" + id;
        return on ? rel.add(k) : rel.remove(k);
    }

    List<String> relIds(int uid, String kind, String type) {
        List<String> out = new ArrayList<>();
        String prefix = uid + "|" + kind + "|" + type + "|";
        for (String k : rel) {
            if (k.startsWith(prefix)) {
                out.add(k.substring(prefix.length()));
            }
        }
        return out;
    }

    int countRel(String kind, String type, Object id) {
        int n = 0;
        String suffix = "|" + kind + "|" + type + "|" + id;
        for (String k : rel) {
            if (k.endsWith(suffix)) {
                n++;
            }
        }
        return n;
    }

    List<Integer> relUsers(String kind, String type, Object id) {
        List<Integer> out = new ArrayList<>();
        String suffix = "|" + kind + "|" + type + "|" + id;
        for (String k : rel) {
            if (k.endsWith(suffix)) {
                out.add(Integer.parseInt(k.substring(0, k.indexOf('|'))));
            }
        }
        return out;
    }

    String saveFile(byte[] data, String type, String base) {
        Attachment a = new Attachment();
        a.data = data;
        a.type = type == null ? "application/octet-stream" : type;
        String id = String.valueOf(id());
        files.put(id, a);
        return base + "files/" + id;
    }

    // ---- helpers for JSON ----

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static int n(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? (int) o.get(k).getAsDouble() : 0;
    }

    static double d(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    static boolean b(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    /** IPage {"records","current","pages","total","size"} of one page (1-based). */
    static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        if (pageSize <= 0) {
            pageSize = 10;
        }
        if (pageNum <= 0) {
            pageNum = 1;
        }
        JsonArray rec = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            rec.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.add("records", rec);
        p.addProperty("current", pageNum);
        p.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        p.addProperty("total", all.size());
        p.addProperty("size", pageSize);
        return p;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) {
            a.add(e);
        }
        return a;
    }
}
