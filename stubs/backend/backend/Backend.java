// Backend stand-in: a small in-memory HTTP server (JDK HttpServer + Gson) answering the app's API on this machine for tests and runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(int)} (0 = any free port) and point the app at {@link #baseUrl()}
 * (system property "insait.server"); {@link #log()} holds the request lines and the SMS codes
 * sent. Catalogue data comes from data.json beside this class; everything else is state built
 * by the requests. Replies use the envelope {code, message, msg, data}; code 0 is success.
 */
public final class Backend {
    static final long TOKEN_SECONDS = 7200;

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    static final class Fail extends Exception {
        final int status;
        final int code;
        final JsonElement data;

        Fail(int status, int code, String message, JsonElement data) {
            super(message);
            this.status = status;
            this.code = code;
            this.data = data;
        }
    }

    /** A business answer sent with HTTP 200 and a non-zero code (the register/reset forms read it). */
    static final class Coded {
        final int code;
        final String message;

        Coded(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    static final class Req {
        String method;
        String path;
        List<String> groups = new ArrayList<>();
        Map<String, String> q = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        JsonObject user;

        String p(int i) {
            return groups.get(i);
        }

        String q(String key) {
            String v = q.get(key);
            if (v == null && body.isJsonObject() && body.getAsJsonObject().has(key)
                    && !body.getAsJsonObject().get(key).isJsonNull()) {
                JsonElement e = body.getAsJsonObject().get(key);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        long l(String key, long def) {
            String v = q(key);
            try {
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String key, int def) {
            String v = q(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        JsonArray arr() {
            return body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        }

        String uid() {
            return user.get("userId").getAsString();
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile("/?" + path.replaceAll("\\{[a-z]+}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    private volatile boolean echo;

    // state
    private final Map<String, JsonObject> players = new LinkedHashMap<>();   // userId -> profile
    private final Map<String, String> passwords = new HashMap<>();           // userId -> password
    private final Map<String, String> logins = new HashMap<>();              // phone/email/provider:token -> userId
    private final Map<String, String> captchas = new HashMap<>();            // phone/email -> code
    private final Map<String, Object[]> accessTokens = new HashMap<>();      // token -> {userId, expiry ms}
    private final Map<String, String> refreshTokens = new HashMap<>();       // token -> userId
    private final Map<String, JsonObject> privacy = new HashMap<>();
    private final Map<String, JsonObject> extensions = new HashMap<>();
    private final Map<String, List<String>> collects = new HashMap<>();
    private final List<JsonObject> ballTrains = new ArrayList<>();           // joy-football trains
    private final List<JsonObject> sensorInfos = new ArrayList<>();
    private final List<JsonObject> shinTrains = new ArrayList<>();           // joy-shinguard trains
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> members = new ArrayList<>();
    private final List<JsonObject> matches = new ArrayList<>();
    private final List<JsonObject> schedules = new ArrayList<>();
    private final List<JsonObject> performances = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> playerGoods = new ArrayList<>();
    private final List<JsonObject> follows = new ArrayList<>();
    private final List<JsonObject> signIns = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();              // analyze device/share
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, Boolean> unread = new HashMap<>();           // playerId:type -> unread

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            InputStream src = in != null ? in
                    : new java.io.FileInputStream("stubs/backend/backend/data.json");
            // "{baseUrl}" in data.json stands for this server's address
            data = JsonParser.parseString(new String(src.readAllBytes(), StandardCharsets.UTF_8).replace("{baseUrl}", baseUrl())).getAsJsonObject();
        }
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        football();
        club();
        shinguard();
        shop();
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend(port);
        b.server.start();
        return b;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Request lines ("POST /joy-football/oauth/token") and "SMS <account> <code>" lines, in order. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void note(String line) {
        log.add(line);
        if (echo) System.out.println(line);
    }

    public void stop() {
        server.stop(0);
    }

    /** Start command: java ... backend.Backend [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        b.echo = true;
        System.out.println("backend stand-in at " + b.baseUrl() + " (run the app with -Dinsait.server=" + b.baseUrl() + ")");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod();
        note(method + " " + path + (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : ""));
        int status = 200;
        JsonObject out = new JsonObject();
        byte[] file = null;
        try {
            Req r = parse(ex, method, path);
            Object result;
            synchronized (this) {
                result = dispatch(r, ex.getRequestHeaders().getFirst("Authorization"));
            }
            if (result instanceof byte[]) {
                file = (byte[]) result;
            } else if (result instanceof Coded) {
                out.addProperty("code", ((Coded) result).code);
                put(out, ((Coded) result).message, JsonNull.INSTANCE);
            } else {
                out.addProperty("code", 0);
                put(out, "操作成功", result == null ? JsonNull.INSTANCE : gson.toJsonTree(result));
            }
        } catch (Fail f) {
            status = f.status;
            out.addProperty("code", f.code);
            put(out, f.getMessage(), f.data);
        } catch (RuntimeException e) {
            status = 400;
            out.addProperty("code", 400);
            put(out, "bad request: " + e, JsonNull.INSTANCE);
        }
        byte[] bytes = file != null ? file : out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? "application/zip" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void put(JsonObject out, String message, JsonElement data) {
        out.addProperty("message", message);
        out.addProperty("msg", message);
        out.add("data", data == null ? JsonNull.INSTANCE : data);
    }

    private Req parse(HttpExchange ex, String method, String path) throws IOException {
        Req r = new Req();
        r.method = method;
        r.path = path;
        query(ex.getRequestURI().getRawQuery(), r.q);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("x-www-form-urlencoded")) {
            query(text, r.q);
        } else if (!text.isEmpty()) {
            r.body = JsonParser.parseString(text);
        }
        return r;
    }

    private static void query(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private Object dispatch(Req r, String authorization) throws Fail {
        for (Route route : routes) {
            if (!route.method.equals(r.method)) continue;
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            for (int i = 1; i <= m.groupCount(); i++) {
                r.groups.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            }
            if (route.auth) {
                r.user = userOf(authorization);
            }
            return route.handler.handle(r);
        }
        throw new Fail(404, 404, "no such endpoint: " + r.method + " " + r.path, JsonNull.INSTANCE);
    }

    private JsonObject userOf(String authorization) throws Fail {
        String token = authorization == null ? "" : authorization.substring(authorization.indexOf(' ') + 1).trim();
        Object[] session = accessTokens.get(token);
        if (session == null || (long) session[1] < System.currentTimeMillis() || !players.containsKey(session[0])) {
            throw new Fail(401, 401, "未授权", JsonNull.INSTANCE);
        }
        return players.get(session[0]);
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    // ---------------------------------------------------------------- helpers

    private static Fail fail(int code, String message) {
        return new Fail(400, code, message, JsonNull.INSTANCE);
    }

    private synchronized long id() {
        return nextId++;
    }

    private JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? (long) o.get(key).getAsDouble() : 0;
    }

    private static List<JsonObject> where(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (p.test(o)) out.add(o);
        return out;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) throws Fail {
        for (JsonObject o : list) if (value.equals(str(o, key))) return o;
        throw new Fail(404, 404, "not found: " + value, JsonNull.INSTANCE);
    }

    private JsonArray catalogue(String name) {
        return data.getAsJsonArray(name).deepCopy();
    }

    private JsonObject catalogueItem(String name, String key, String value) throws Fail {
        for (JsonElement e : data.getAsJsonArray(name)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject().deepCopy();
        }
        throw new Fail(404, 404, "not found: " + value, JsonNull.INSTANCE);
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** One page (1-based pageNumber/page, pageSize/size) as {total, <key>: [...]}. */
    private JsonObject page(Req r, List<JsonObject> all, String key) {
        int number = Math.max(1, r.i("pageNumber", r.i("page", 1)));
        int size = Math.max(1, r.i("pageSize", r.i("size", 20)));
        JsonArray items = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) items.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add(key, items);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.add((String) kv[i], v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private JsonObject player(String id) throws Fail {
        JsonObject p = players.get(id);
        if (p == null) throw new Fail(404, 404, "no such player: " + id, JsonNull.INSTANCE);
        return p;
    }

    private void checkSelf(Req r, String userId) throws Fail {
        if (!r.uid().equals(userId)) throw new Fail(403, 403, "not your account", JsonNull.INSTANCE);
    }

    // ---------------------------------------------------------------- accounts and tokens

    private JsonObject newAccount(String phone, String email, String nickname, String password) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        JsonObject p = obj("userId", id, "phone", phone, "email", email, "nickname", nickname, "name", nickname,
                "gender", "UNKNOWN", "createTime", System.currentTimeMillis());
        players.put(id, p);
        if (password != null) passwords.put(id, password);
        if (phone != null) logins.put(phone, id);
        if (email != null) logins.put(email, id);
        return p;
    }

    private JsonObject tokens(String userId, boolean isNew) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Object[]{userId, System.currentTimeMillis() + TOKEN_SECONDS * 1000});
        refreshTokens.put(refresh, userId);
        return obj("access_token", access, "refresh_token", refresh, "token_type", "bearer",
                "expires_in", TOKEN_SECONDS, "principal", copy(players.get(userId)), "isNew", isNew);
    }

    private void checkCaptcha(String account, String code) throws Fail {
        if (account == null || code == null || !code.equals(captchas.get(account))) {
            throw fail(2101, "验证码错误");
        }
        captchas.remove(account);
    }

    private boolean captchaOk(String account, String code) {
        if (account == null || code == null || !code.equals(captchas.get(account))) return false;
        captchas.remove(account);
        return true;
    }

    private Object oauth(Req r) throws Fail {
        JsonObject client = null;
        for (JsonElement e : data.getAsJsonArray("clients")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "clientId").equals(r.q("client_id")) && str(c, "clientSecret").equals(r.q("client_secret"))) client = c;
        }
        if (client == null) throw fail(2107, "invalid client");
        String grant = String.valueOf(r.q("grant_type"));
        switch (grant) {
            case "password": {
                String id = logins.get(r.q("username"));
                if (id == null) throw fail(2104, "账号不存在");
                if (!String.valueOf(r.q("password")).equals(passwords.get(id))) throw fail(2105, "密码错误");
                return tokens(id, false);
            }
            case "captcha": {
                String account = r.q("account");
                checkCaptcha(account, r.q("captcha"));
                String id = logins.get(account);
                if (id != null) return tokens(id, false);
                if (!"true".equals(r.q("registerIfAbsent"))) throw fail(2104, "账号不存在");
                boolean phone = !account.contains("@");
                return tokens(str(newAccount(phone ? account : null, phone ? null : account, null, null), "userId"), true);
            }
            case "one_click_login": {
                String key = "one_click:" + r.q("loginToken");
                String id = logins.get(key);
                if (id != null) return tokens(id, false);
                id = str(newAccount(null, null, null, null), "userId");
                logins.put(key, id);
                return tokens(id, true);
            }
            case "wechat":
            case "qq":
            case "weibo": {
                String token = "wechat".equals(grant) ? r.q("code") : r.q("social_token");
                String id = logins.get(grant + ":" + token);
                if (id == null) {
                    throw new Fail(400, 2104, "账号未注册", obj("nickname", null, "avatar", null, "gender", null));
                }
                return tokens(id, false);
            }
            case "refresh_token": {
                String id = refreshTokens.remove(String.valueOf(r.q("refresh_token")));
                if (id == null || !players.containsKey(id)) throw fail(2106, "refresh token 无效");
                return tokens(id, false);
            }
            default:
                throw fail(2100, "unsupported grant_type " + grant);
        }
    }

    // ---------------------------------------------------------------- joy-football

    private void football() {
        open("POST", "joy-football/oauth/token", this::oauth);
        open("GET", "joy-football/account/exists", r -> obj("exists", logins.containsKey(r.q("account"))));
        open("POST", "joy-football/captcha", r -> {
            String account = r.q("phone") != null ? r.q("phone") : r.q("email");
            if (account == null || account.isEmpty()) throw fail(2100, "缺少手机号或邮箱");
            String code = String.format("%06d", random.nextInt(1_000_000));
            captchas.put(account, code);
            note("SMS " + account + " " + code);
            return null;
        });
        open("POST", "joy-football/account/register", r -> {
            String account = r.q("phone") != null ? r.q("phone") : r.q("email");
            if (!captchaOk(account, r.q("captcha"))) return new Coded(2101, "验证码错误");
            if (logins.containsKey(account)) return new Coded(2102, "账号已存在");
            JsonObject p = newAccount(r.q("phone"), r.q("email"), r.q("nickname"), r.q("password"));
            return tokens(str(p, "userId"), true);
        });
        open("POST", "joy-football/account/social/register", r -> {
            String phone = r.q("phone");
            String social = r.q("provider") + ":" + r.q("socialToken");
            if (!captchaOk(phone, r.q("captcha"))) return new Coded(2101, "验证码错误");
            if (logins.containsKey(social)) return new Coded(2112, "该第三方账号已绑定");
            String id = logins.get(phone);
            boolean isNew = id == null;
            if (isNew) {
                id = str(newAccount(phone, null, r.q("nickname"), r.q("password")), "userId");
            } else if (!String.valueOf(r.q("password")).equals(passwords.get(id))) {
                return new Coded(2111, "手机号已注册，密码不正确");
            }
            logins.put(social, id);
            return tokens(id, isNew);
        });
        open("PUT", "joy-football/account/password", r -> {
            String account = r.q("account");
            if (!captchaOk(account, r.q("captcha"))) return new Coded(2101, "验证码错误");
            String id = logins.get(account);
            if (id == null) return new Coded(2110, "账号不存在");
            passwords.put(id, r.q("password"));
            return null;
        });
        on("GET", "joy-football/user/extension", r -> extensions.get(r.uid()));
        on("POST", "joy-football/user/extension", r -> {
            JsonObject ext = extensions.computeIfAbsent(r.uid(), k -> new JsonObject());
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) ext.add(e.getKey(), e.getValue());
            return ext;
        });
        on("GET", "joy-football/user/level", r -> {
            long points = where(ballTrains, t -> r.uid().equals(str(t, "userId"))).size() * 10L;
            return levelOf(points, points);
        });
        on("GET", "joy-football/qiniu/token", r -> obj("token", "upload-" + r.uid() + "-" + UUID.randomUUID(),
                "domain", data.get("uploadDomain").getAsString()));
        on("GET", "joy-football/vod/signature", r -> obj("signature", UUID.randomUUID().toString()));
        on("GET", "joy-football/regions", r -> obj("countries", catalogue("countries")));
        on("GET", "joy-football/regions/countries", r -> obj("countries", catalogue("countries")));
        on("GET", "joy-football/teaching/videos", r -> catalogue("teachingVideos"));
        on("GET", "joy-football/teaching/video/list", r -> catalogue("tutorials"));
        on("GET", "joy-football/teaching/video/{u}/collect", r -> {
            checkSelf(r, r.p(0));
            JsonArray out = new JsonArray();
            for (String key : collects.getOrDefault(r.p(0), List.of())) out.add(catalogueItem("tutorials", "key", key));
            return out;
        });
        on("POST", "joy-football/teaching/video/{u}/collect", r -> {       // the tutorial web page's collect button
            checkSelf(r, r.p(0));
            collects.computeIfAbsent(r.p(0), k -> new ArrayList<>()).add(r.q("videoKey"));
            return null;
        });
        on("DELETE", "joy-football/teaching/video/{u}/collectBatch", r -> {
            checkSelf(r, r.p(0));
            List<String> keys = List.of(String.valueOf(r.q("videoKeys")).split(","));
            collects.getOrDefault(r.p(0), new ArrayList<>()).removeIf(keys::contains);
            return null;
        });
        on("GET", "joy-football/ranking/attainment", r -> ranking(r, "attainment"));
        on("GET", "joy-football/ranking/activity", r -> ranking(r, "activity"));
        on("GET", "joy-football/trains", r -> {
            List<String> types = r.q("type") == null ? null : List.of(r.q("type").split(","));
            long since = r.l("syncTime", 0);
            return page(r, where(ballTrains, t -> r.uid().equals(str(t, "userId")) && num(t, "updateTime") >= since
                    && (types == null || types.contains(str(t, "type")))), "content");
        });
        on("POST", "joy-football/trains", r -> {
            long before = where(ballTrains, t -> r.uid().equals(str(t, "userId"))).size() * 10L;
            for (JsonElement e : r.arr()) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("userId", r.uid());
                if (!t.has("id") || t.get("id").isJsonNull()) t.addProperty("id", String.valueOf(id()));
                t.addProperty("updateTime", System.currentTimeMillis());
                ballTrains.removeIf(o -> str(o, "id").equals(str(t, "id")));
                ballTrains.add(t);
            }
            long after = where(ballTrains, t -> r.uid().equals(str(t, "userId"))).size() * 10L;
            JsonObject level = levelOf(before, after);
            return obj("attainment", level.get("attainment"), "activity", level.get("activity"));
        });
        on("POST", "joy-football/ball", r -> {
            for (JsonElement e : r.arr()) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                s.addProperty("userId", r.uid());
                sensorInfos.add(s);
            }
            return obj("count", r.arr().size());
        });
        on("GET", "joy-football/ball/upgrade/version", r -> firmware("ballFirmware", r.q("appVersion")));
        on("GET", "joy-shinguard/versions/newest", r -> firmware("shinFirmware", r.q("appVersion")));
        open("GET", "firmware/{f}.zip", r -> firmwarePackage(r.p(0)));
        open("GET", "joy-football/versions", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : list(catalogue("appVersions"))) {
                if (String.valueOf(r.q("platform")).equals(str(v, "platform"))
                        && compareVersions(str(v, "version"), String.valueOf(r.q("version"))) > 0) out.add(v);
            }
            return out;
        });
        on("POST", "joy-football/feedbacks", r -> {
            feedbacks.add(obj("playerId", r.uid(), "content", r.q("content"), "email", r.q("email"), "createdTime", System.currentTimeMillis()));
            return null;
        });
        on("DELETE", "user-info/users/{u}", r -> {
            checkSelf(r, r.p(0));
            players.remove(r.p(0));
            passwords.remove(r.p(0));
            logins.values().removeIf(r.p(0)::equals);
            accessTokens.values().removeIf(s -> r.p(0).equals(s[0]));
            refreshTokens.values().removeIf(r.p(0)::equals);
            return null;
        });
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? Integer.parseInt(x[i]) : 0, v = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    /** Firmware entries {hardwareVersion: {maxVersion, minVersion}} for the app versions they allow. */
    private JsonObject firmware(String name, String appVersion) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject(name).entrySet()) {
            JsonObject f = e.getValue().getAsJsonObject();
            if (appVersion == null || compareVersions(appVersion, str(f, "minAppVersion")) >= 0) {
                JsonObject v = f.deepCopy();
                v.remove("minAppVersion");
                out.add(e.getKey(), v);
            }
        }
        return out;
    }

    /**
     * The package a firmwareFileUrl names, built from its version: the ball's is one DFU zip, the
     * shin guards' a zip of the left and the right guard's DFU zips ("-L", "-R").
     */
    private byte[] firmwarePackage(String name) throws Fail {
        for (String catalogue : new String[]{"ballFirmware", "shinFirmware"}) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject(catalogue).entrySet()) {
                for (String type : new String[]{"maxVersion", "minVersion"}) {
                    JsonObject v = e.getValue().getAsJsonObject().getAsJsonObject(type);
                    if (!(baseUrl() + "firmware/" + name + ".zip").equals(str(v, "firmwareFileUrl"))) continue;
                    String version = str(v, "firmwareVersion");
                    return "ballFirmware".equals(catalogue) ? dfuZip(name, version)
                            : zip(name + "-L.zip", dfuZip(name + "-L", version), name + "-R.zip", dfuZip(name + "-R", version));
                }
            }
        }
        throw new Fail(404, 404, "no such firmware: " + name, JsonNull.INSTANCE);
    }

    /**
     * A DFU zip: manifest.json naming the application image and its init packet (legacy DFU: any
     * device type and revision, the application version, any SoftDevice, the image's CRC-16).
     */
    private static byte[] dfuZip(String name, String version) {
        byte[] image = (name + " " + version).getBytes(StandardCharsets.US_ASCII);
        int crc = 0xFFFF;
        for (byte b : image) {
            crc ^= (b & 0xFF) << 8;
            for (int k = 0; k < 8; k++) crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
        }
        int appVersion = 0;
        for (String part : version.split("\\.")) appVersion = (appVersion << 8) | Integer.parseInt(part);
        byte[] dat = java.nio.ByteBuffer.allocate(14).order(java.nio.ByteOrder.LITTLE_ENDIAN).putShort((short) 0xFFFF)
                .putShort((short) 0xFFFF).putInt(appVersion).putShort((short) 1).putShort((short) 0xFFFE).putShort((short) crc).array();
        String manifest = "{\"manifest\":{\"application\":{\"bin_file\":\"" + name + ".bin\",\"dat_file\":\"" + name + ".dat\"}}}";
        return zip("manifest.json", manifest.getBytes(StandardCharsets.UTF_8), name + ".bin", image, name + ".dat", dat);
    }

    /** A zip of the entries given as name, bytes, name, bytes... */
    private static byte[] zip(Object... entries) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new java.util.zip.ZipEntry((String) entries[i]));
                zip.write((byte[]) entries[i + 1]);
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** {level, points into that level, points the level needs}: level n takes n*100 points. */
    private static long[] level(long points) {
        long level = 1, left = points;
        while (left >= level * 100) {
            left -= level * 100;
            level++;
        }
        return new long[]{level, left, level * 100};
    }

    /** UserActiveModel / UpdateModel: attainment = level progress, activity = points gained by the last upload. */
    private JsonObject levelOf(long before, long after) {
        long[] was = level(before), now = level(after);
        JsonObject attainment = obj("points", now[1], "upgradePoints", now[2], "level", now[0], "upgrade", now[0] > was[0], "achieved", after > 0);
        JsonArray all = new JsonArray();
        all.add(attainment);
        return obj("activity", obj("points", after - before, "upgradePoints", now[2], "level", now[0], "upgrade", now[0] > was[0]),
                "attainment", attainment, "attainments", all);
    }

    private JsonObject ranking(Req r, String type) {
        Map<String, Long> scores = new HashMap<>();
        for (JsonObject t : ballTrains) {
            long v = "activity".equals(type) ? 1 : num(t, "counts") + num(t, "score");
            scores.merge(str(t, "userId"), v, Long::sum);
        }
        String regionId = r.q("regionId");
        String birthday = r.q("birthday");
        List<String> ids = new ArrayList<>();
        for (String id : scores.keySet()) {
            JsonObject p = players.get(id);
            if (p == null) continue;
            if (regionId != null && !regionId.isEmpty() && !regionId.equals(str(p, "regionId"))) continue;
            if (birthday != null && !birthday.isEmpty() && (str(p, "birthday") == null || !str(p, "birthday").startsWith(birthday.substring(0, 4)))) continue;
            ids.add(id);
        }
        ids.sort(Comparator.comparing((String id) -> scores.get(id)).reversed());
        JsonArray items = new JsonArray();
        Integer rank = null;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject p = players.get(ids.get(i));
            items.add(obj("userId", ids.get(i), "nickname", str(p, "nickname"), "avatar", str(p, "avatar"),
                    "birthday", str(p, "birthday"), "regionId", str(p, "regionId"), "value", scores.get(ids.get(i))));
            if (ids.get(i).equals(r.q("playerId"))) rank = i + 1;
        }
        double beat = rank == null || ids.size() <= 1 ? 0 : 100.0 * (ids.size() - rank) / (ids.size() - 1);
        return obj("timestamp", System.currentTimeMillis(), "rank", rank, "beat", beat, "items", items);
    }

    // ---------------------------------------------------------------- joy-club

    private void club() {
        on("POST", "joy-club/football/activities/{a}/skillPerformance", r -> record(r, "football", r.p(0)));
        on("POST", "joy-club/shinguard/activities/{a}/performance", r -> record(r, "shinguard", r.p(0)));
        on("GET", "joy-club/players/{p}/activities", r -> {
            player(r.p(0));
            long now = System.currentTimeMillis(), at = r.l("updatedTime", 0);
            List<JsonObject> all = where(list(catalogue("clubActivities")), a -> (r.q("activityType") == null || r.q("activityType").equals(str(a, "activityType")))
                    && (at <= 0 || (num(a, "beginTime") <= at && at <= num(a, "endTime"))));
            for (JsonObject a : all) a.addProperty("status", now < num(a, "beginTime") ? "NOT_START" : now > num(a, "endTime") ? "ENDED" : "STARTING");
            JsonObject page = page(r, all, "activityList");
            page.add("totalCount", page.remove("total"));
            return page;
        });
        on("GET", "joy-club/players/{p}/organizations", r -> gson.toJsonTree(groupsOf(str(player(r.p(0)), "userId"))));
        on("POST", "joy-club/invitation/{c}", r -> {
            JsonObject g = find(groups, "inviteCode", r.p(0).toUpperCase());
            if (memberOf(str(g, "id"), r.uid()) == null) join(g, r.user);
            return g;
        });
    }

    private Object record(Req r, String kind, String activityId) {
        performances.add(obj("kind", kind, "activityId", activityId, "playerId", r.uid(), "data", r.body.isJsonNull() ? gson.toJsonTree(r.q) : r.body));
        return null;
    }

    // ---------------------------------------------------------------- joy-shinguard: players, trains, teams

    private void shinguard() {
        on("GET", "joy-shinguard/personal/player/app/players/{p}", r -> player(r.p(0)));
        on("GET", "joy-shinguard/personal/player/app/players/{p}/info", r -> {
            JsonObject p = copy(player(r.p(0)));
            p.addProperty("fansNum", where(follows, f -> r.p(0).equals(str(f, "followPlayerId"))).size());
            p.addProperty("followNum", where(follows, f -> r.p(0).equals(str(f, "playerId"))).size());
            return p;
        });
        on("PUT", "joy-shinguard/personal/player/app/players", r -> {
            JsonObject p = r.user;
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                if (!e.getKey().equals("userId") && !e.getKey().equals("phone") && !e.getKey().equals("email")) p.add(e.getKey(), e.getValue());
            }
            return p;
        });
        on("PUT", "joy-shinguard/personal/player/app/players/description", r -> {
            checkSelf(r, r.q("playerId"));
            r.user.addProperty("description", r.q("description"));
            return null;
        });
        on("GET", "joy-shinguard/personal/player/app/player-privacy-setting/{p}", r ->
                privacy.getOrDefault(r.p(0), obj("showRankingNickname", true, "showTrainData", true)));
        on("PUT", "joy-shinguard/personal/player/app/player-privacy-setting", r -> {
            JsonObject s = privacy.computeIfAbsent(r.uid(), k -> obj("showRankingNickname", true, "showTrainData", true));
            for (String k : new String[]{"showRankingNickname", "showTrainData"}) {
                if (r.obj().has(k)) s.addProperty(k, r.obj().get(k).getAsBoolean());
            }
            return s;
        });
        on("GET", "joy-shinguard/players/{p}/stats", r -> stats(r.p(0)));
        on("GET", "joy-shinguard/players/{p}/badges", r -> badges(r.p(0)));
        on("GET", "joy-shinguard/players/{p}/insait-score", r -> insaitScore(r.p(0)));
        on("GET", "joy-shinguard/players/{p}/experience", r -> {
            long total = totalScore(r.p(0));
            long[] level = level(total);
            return obj("value", total, "maxValue", total - level[1] + level[2],
                    "level", level[0], "calLevel", level[0], "experience", level[1], "upgradeValue", level[2],
                    "hasBuff", !buffs(r.p(0)).isEmpty(), "levelUpdatedTime", System.currentTimeMillis());
        });
        on("GET", "joy-shinguard/players/{p}/buff", r -> buffs(r.p(0)));
        on("PUT", "joy-shinguard/players/{p}/jpush", r -> {
            checkSelf(r, r.p(0));
            r.user.addProperty("registerId", r.q("registerId"));
            return null;
        });
        on("GET", "joy-shinguard/personal/app/players/{p}/has-shinguard", r ->
                obj("result", !where(members, m -> r.p(0).equals(str(m, "playerId")) && str(m, "macAddressLeft") != null).isEmpty()
                        || !where(events, e -> r.p(0).equals(str(e, "playerId")) && "BIND".equals(str(e, "eventType"))).isEmpty()));
        on("PUT", "joy-shinguard/personal/app/players/{p}/home-bg-url", r -> {
            checkSelf(r, r.p(0));
            r.user.addProperty("homeBgUrl", r.q("homeBgUrl"));
            return null;
        });
        on("GET", "joy-shinguard/personal/popularity/app/player-popularity/{s}/{p}", r -> obj("totalPopularity", popularity(r.p(1))));
        on("GET", "joy-shinguard/personal/popularity/app/player-popularity/rank/{s}/{p}", r -> popularityRank(r.p(1)));
        on("GET", "joy-shinguard/personal/popularity/app/player-popularity/pre-rank/{s}/{p}/info", r -> {
            JsonObject mine = popularityRank(r.p(1));
            List<String> order = popularityOrder();
            int index = order.indexOf(r.p(1));
            return index > 0 ? popularityRank(order.get(index - 1)) : mine;
        });
        on("GET", "joy-shinguard/personal/valuation/app/player-valuation/{p}", r -> {
            List<JsonObject> t = trainsOf(r.p(0));
            long now = totalScore(r.p(0));
            long before = t.isEmpty() ? 0 : now - num(t.get(t.size() - 1), "score");
            return obj("valuation", now * 10.0, "preValuation", before * 10.0);
        });
        on("GET", "joy-shinguard/personal/cheer/app/player-goods/{p}/bag-cheer-list", r ->
                gson.toJsonTree(where(playerGoods, g -> r.p(0).equals(str(g, "playerId")) && "CHEER".equals(str(g, "type")) && !g.get("isUsed").getAsBoolean())));
        on("GET", "joy-shinguard/personal/cheer/app/player-goods/user-cheer-detail", r ->
                page(r, where(playerGoods, g -> String.valueOf(r.q("playerId")).equals(str(g, "effectPlayerId"))), "data"));
        on("GET", "joy-shinguard/personal/relation/app/player-following/following-relation", r -> {
            boolean a = following(r.q("currentPlayer"), r.q("targetPlayer")), b = following(r.q("targetPlayer"), r.q("currentPlayer"));
            return obj("result", a && b ? "MUTUAL" : a ? "FOLLOWING" : b ? "FOLLOWED" : "NONE");
        });
        on("POST", "joy-shinguard/personal/relation/app/player-following/follow", r -> {
            checkSelf(r, r.q("playerId"));
            player(r.q("followPlayerId"));
            if (!following(r.q("playerId"), r.q("followPlayerId"))) {
                follows.add(obj("playerId", r.q("playerId"), "followPlayerId", r.q("followPlayerId"), "createdTime", System.currentTimeMillis()));
            }
            return null;
        });
        on("DELETE", "joy-shinguard/personal/relation/app/player-following/cancel-follow", r -> {
            checkSelf(r, r.q("playerId"));
            follows.removeIf(f -> r.q("playerId").equals(str(f, "playerId")) && r.q("followPlayerId").equals(str(f, "followPlayerId")));
            return null;
        });

        // trains
        on("GET", "joy-shinguard/trains", r -> {
            long since = r.l("syncTime", 0);
            return page(r, where(trainsOf(r.uid()), t -> num(t, "updateTime") >= since), "content");
        });
        on("POST", "joy-shinguard/trains", r -> {
            JsonArray saved = new JsonArray();
            for (JsonElement e : r.arr()) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("playerId", r.uid());
                if (str(t, "id") == null || str(t, "id").isEmpty()) t.addProperty("id", String.valueOf(id()));
                t.addProperty("updateTime", System.currentTimeMillis());
                shinTrains.removeIf(o -> str(o, "id").equals(str(t, "id")));
                shinTrains.add(t);
                saved.add(obj("id", str(t, "id"), "beat", beat(t)));
            }
            return obj("trains", saved);
        });
        on("GET", "joy-shinguard/trains/{t}", r -> find(shinTrains, "id", r.p(0)));
        on("DELETE", "joy-shinguard/trains/{t}", r -> {
            JsonObject t = find(shinTrains, "id", r.p(0));
            checkSelf(r, str(t, "playerId"));
            shinTrains.remove(t);
            return null;
        });
        on("GET", "joy-shinguard/personal/trains/findPage", r -> {
            String user = r.q("userId") != null ? r.q("userId") : r.uid();
            String from = r.q("beginTimeStart"), to = r.q("beginTimeEnd");
            java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            List<JsonObject> mine = where(trainsOf(user), t -> {
                String at = utc.format(new java.util.Date(num(t, "startTime")));
                return (from == null || at.compareTo(from) >= 0) && (to == null || at.compareTo(to) <= 0);
            });
            mine.sort(Comparator.comparingLong((JsonObject t) -> num(t, "startTime")).reversed());
            return page(r, mine, "data");
        });
        on("GET", "joy-shinguard/personal/app/example-data/insait-score", r -> data.get("exampleInsaitScore"));
        on("GET", "joy-shinguard/personal/app/example-data/stats", r -> data.get("exampleStats"));
        on("GET", "joy-shinguard/expranking/{p}", r -> {
            boolean friends = "1".equals(r.q("friendsFilter"));
            String city = r.q("cityId");
            List<String> ids = new ArrayList<>();
            for (String id : players.keySet()) {
                if (friends && !id.equals(r.p(0)) && !following(r.p(0), id)) continue;
                if (city != null && !city.isEmpty() && !city.equals(str(players.get(id), "regionId"))) continue;
                ids.add(id);
            }
            ids.sort(Comparator.<String>comparingLong(this::totalScore).reversed());
            JsonArray items = new JsonArray();
            for (int i = 0; i < ids.size(); i++) {
                JsonObject p = players.get(ids.get(i));
                items.add(obj("rank", i + 1, "playerId", ids.get(i), "nickname", str(p, "nickname"), "avatar", str(p, "avatar"),
                        "experience", totalScore(ids.get(i)), "level", level(totalScore(ids.get(i)))[0]));
            }
            return obj("currPlayerRanding", ids.indexOf(r.p(0)) + 1, "rankingItems", items);
        });

        // teams
        on("POST", "joy-shinguard/groups", r -> {
            JsonObject g = obj("id", id(), "name", r.q("name"), "logo", r.q("logo"), "creatorId", r.uid(),
                    "inviteCode", String.format("%04d", random.nextInt(10000)));
            groups.add(g);
            join(g, r.user);
            return g;
        });
        on("PUT", "joy-shinguard/groups/{g}", r -> {
            JsonObject g = ownGroup(r, r.p(0));
            if (r.q("name") != null) g.addProperty("name", r.q("name"));
            if (r.q("logo") != null) g.addProperty("logo", r.q("logo"));
            return g;
        });
        on("DELETE", "joy-shinguard/groups/{g}", r -> {
            JsonObject g = ownGroup(r, r.p(0));
            groups.remove(g);
            members.removeIf(m -> r.p(0).equals(str(m, "groupId")));
            return null;
        });
        on("GET", "joy-shinguard/groups/byPlayer", r -> page(r, groupsOf(r.uid()), "content"));
        on("GET", "joy-shinguard/personal/group/app/groups/my", r -> page(r, groupsOf(r.uid()), "data"));
        on("POST", "joy-shinguard/groups/invitation/{c}/{u}", r -> {
            checkSelf(r, r.p(1));
            JsonObject g = find(groups, "inviteCode", r.p(0).toUpperCase());
            if (memberOf(str(g, "id"), r.uid()) == null) join(g, r.user);
            return g;
        });
        on("GET", "joy-shinguard/groups/{g}/players", r -> page(r, where(members, m -> r.p(0).equals(str(m, "groupId"))), "content"));
        on("DELETE", "joy-shinguard/groups/{g}/players/{p}", r -> {
            JsonObject g = find(groups, "id", r.p(0));
            if (!r.uid().equals(r.p(1)) && !r.uid().equals(str(g, "creatorId"))) throw new Fail(403, 403, "not allowed", JsonNull.INSTANCE);
            members.remove(memberOrFail(r.p(0), r.p(1)));
            return null;
        });
        on("POST", "joy-shinguard/groups/{g}/players/{p}/devicebinding", r -> {
            JsonObject m = memberOrFail(r.p(0), r.p(1));
            for (String k : new String[]{"macAddressLeft", "macAddressRight", "deviceName"}) m.addProperty(k, r.q(k));
            return m;
        });
        on("DELETE", "joy-shinguard/groups/{g}/players/{p}/deviceunbinding", r -> {
            JsonObject m = memberOrFail(r.p(0), r.p(1));
            for (String k : new String[]{"macAddressLeft", "macAddressRight", "deviceName"}) m.remove(k);
            return m;
        });
        on("GET", "joy-shinguard/groups/matches", r -> {
            String g = r.q("groupId");
            return page(r, where(matches, m -> g == null || g.equals(str(m, "groupId"))), "list");
        });
        on("POST", "joy-shinguard/groups/{g}/matches", r -> {
            JsonObject g = find(groups, "id", r.p(0));
            if (memberOf(r.p(0), r.uid()) == null) throw new Fail(403, 403, "not a member", JsonNull.INSTANCE);
            JsonObject m = obj("id", String.valueOf(id()), "title", r.q("title"), "groupId", g.get("id"),
                    "createdTime", System.currentTimeMillis(), "creatorId", r.uid());
            matches.add(m);
            return m;
        });
        on("DELETE", "joy-shinguard/groups/matches/{m}", r -> {
            JsonObject m = find(matches, "id", r.p(0));
            ownGroup(r, str(m, "groupId"));
            matches.remove(m);
            schedules.removeIf(s -> r.p(0).equals(str(s, "groupMatchId")));
            return null;
        });
        on("GET", "joy-shinguard/groups/schedules", r -> {
            String g = r.q("groupId"), m = r.q("groupMatchId");
            return page(r, schedulesWithin(r, s -> (g == null ? memberOf(str(s, "groupId"), r.uid()) != null : g.equals(str(s, "groupId")))
                    && (m == null || m.isEmpty() || "0".equals(m) || m.equals(str(s, "groupMatchId")))), "content");
        });
        on("POST", "joy-shinguard/groups/{g}/schedules", r -> {
            JsonObject g = find(groups, "id", r.p(0));
            if (memberOf(r.p(0), r.uid()) == null) throw new Fail(403, 403, "not a member", JsonNull.INSTANCE);
            String matchId = r.q("groupMatchId");
            JsonObject match = matchId == null ? null : find(matches, "id", matchId);
            long begin = r.l("beginTime", System.currentTimeMillis());
            JsonObject s = obj("id", id(), "name", r.q("name"), "groupId", g.get("id"), "groupName", str(g, "name"),
                    "groupLogo", str(g, "logo"), "groupMatchId", matchId, "groupMatchTitle", match == null ? null : str(match, "title"),
                    "beginTime", begin, "endTime", begin + 24 * 3600_000L, "status", "NOT_START", "creatorId", r.uid(),
                    "creatorName", str(r.user, "nickname"), "creatorAvatar", str(r.user, "avatar"));
            schedules.add(s);
            return s;
        });
        on("DELETE", "joy-shinguard/groups/schedules/{s}", r -> {
            JsonObject s = find(schedules, "id", r.p(0));
            if (!r.uid().equals(str(s, "creatorId"))) ownGroup(r, str(s, "groupId"));
            schedules.remove(s);
            return null;
        });
        on("GET", "joy-shinguard/groups/schedules/{s}/items", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : where(performances, p -> "schedule".equals(str(p, "kind")) && r.p(0).equals(str(p, "activityId")))) {
                JsonObject player = players.get(str(p, "playerId"));
                JsonArray trains = p.getAsJsonArray("data");
                JsonObject first = trains.size() > 0 ? trains.get(0).getAsJsonObject() : new JsonObject();
                out.add(obj("playerId", str(p, "playerId"), "name", player == null ? null : str(player, "nickname"),
                        "avatar", player == null ? null : str(player, "avatar"), "score", num(first, "score"), "trainId", str(first, "id")));
            }
            return out;
        });
        on("POST", "joy-shinguard/groups/schedules/{s}/performance", r -> schedulePerformance(r, r.p(0), r.uid()));
        on("POST", "joy-shinguard/groups/schedules/{s}/{p}/performance", r -> schedulePerformance(r, r.p(0), r.p(1)));
        on("GET", "joy-shinguard/personal/groupSchedule/findCommitScheduleList", r -> {
            // the schedules of the player's teams a training can be submitted to: begun within the window asked
            return gson.toJsonTree(schedulesWithin(r, s -> memberOf(str(s, "groupId"), r.uid()) != null));
        });
        on("GET", "joy-shinguard/appointSchedule/getRecentPlayerSchedule", r -> {
            String player = r.q("playerId") != null ? r.q("playerId") : r.uid();
            JsonObject next = null;
            for (JsonObject s : schedules) {
                if (memberOf(str(s, "groupId"), player) != null && num(s, "beginTime") >= System.currentTimeMillis()
                        && (next == null || num(s, "beginTime") < num(next, "beginTime"))) next = s;
            }
            if (next == null) return null;
            JsonObject s = next;
            return obj("scheduleId", s.get("id"), "activityName", str(s, "name"), "activityStartTime", s.get("beginTime"),
                    "groupId", s.get("groupId"), "group", obj("id", s.get("groupId"), "name", str(s, "groupName"), "logo", str(s, "groupLogo")),
                    "createPlayerId", str(s, "creatorId"),
                    // the app's GSScheduleStatus ordinal: PENDING 0, END 1 (a schedule still ahead ends only when finished early)
                    "scheduleStatus", "FINISHED".equals(str(s, "status")) ? 1 : 0, "applyNum", where(members, m -> str(s, "groupId").equals(str(m, "groupId"))).size());
        });
        on("GET", "joy-shinguard/personal/app/appoint-schedule/{p}/waitApplyNum", r ->
                obj("unread", where(schedules, s -> memberOf(str(s, "groupId"), r.p(0)) != null && num(s, "beginTime") >= System.currentTimeMillis()).size()));
    }

    private List<JsonObject> trainsOf(String playerId) {
        List<JsonObject> out = where(shinTrains, t -> playerId.equals(str(t, "playerId")) && !(t.has("deleted") && t.get("deleted").getAsBoolean()));
        out.sort(Comparator.comparingLong(t -> num(t, "startTime")));
        return out;
    }

    private long totalScore(String playerId) {
        long sum = 0;
        for (JsonObject t : trainsOf(playerId)) sum += num(t, "score");
        return sum;
    }

    /** Share (in %) of all stored trains whose score is below this one's. */
    private float beat(JsonObject train) {
        List<JsonObject> others = where(shinTrains, t -> t != train);
        if (others.isEmpty()) return 100f;
        long below = where(others, t -> num(t, "score") < num(train, "score")).size();
        return 100f * below / others.size();
    }

    /** The schedules that match and begin within the request's beginTime..endTime, newest first, with their status now. */
    private List<JsonObject> schedulesWithin(Req r, Predicate<JsonObject> match) {
        long begin = r.l("beginTime", 0), end = r.l("endTime", Long.MAX_VALUE), now = System.currentTimeMillis();
        List<JsonObject> all = where(schedules, s -> match.test(s) && num(s, "beginTime") >= begin && num(s, "beginTime") <= end);
        all.sort(Comparator.comparingLong((JsonObject s) -> num(s, "beginTime")).reversed());
        for (JsonObject s : all) s.addProperty("status", now < num(s, "beginTime") ? "NOT_START" : now > num(s, "endTime") ? "ENDED" : "STARTING");
        return all;
    }

    private JsonObject stats(String playerId) throws Fail {
        JsonObject p = player(playerId);
        List<JsonObject> t = trainsOf(playerId);
        long duration = 0, best = 0, distance = 0;
        for (JsonObject o : t) {
            duration += Math.max(0, num(o, "endTime") - num(o, "startTime")) / 1000;
            best = Math.max(best, num(o, "score"));
            JsonObject performance = o.has("performance") && o.get("performance").isJsonObject() ? o.getAsJsonObject("performance") : null;
            if (performance != null && performance.has("stamina") && performance.get("stamina").isJsonObject()) {
                distance += num(performance.getAsJsonObject("stamina"), "runningDistance");
            }
        }
        JsonObject s = obj("nickname", str(p, "nickname"), "avatar", str(p, "avatar"), "birthday", str(p, "birthday"),
                "position", str(p, "position"), "preferFoot", str(p, "preferFoot"), "hostTeam", str(p, "hostTeam"),
                "totalDurationSec", duration, "totalRunningDistance", distance, "trainTime", t.size(), "totalScore", totalScore(playerId), "bestScore", best);
        if (p.has("height")) s.add("height", p.get("height"));
        if (p.has("weight")) s.add("weight", p.get("weight"));
        return s;
    }

    /** Badges earned from the stored trains, by the thresholds in data.json. */
    private JsonArray badges(String playerId) {
        JsonArray out = new JsonArray();
        List<JsonObject> t = trainsOf(playerId);
        for (JsonObject b : list(data.getAsJsonArray("badgeRules"))) {
            long need = num(b, "trains");
            if (t.size() >= need && need > 0) {
                out.add(obj("badgeType", str(b, "badgeType"), "timestamp", num(t.get((int) need - 1), "startTime"), "count", t.size() / need));
            }
        }
        return out;
    }

    /** The app's BuffTypes: SHARE_BUFF counts the player's recorded shares, CONTINUOUS_BUFF the weeks in a row with a train. */
    private JsonArray buffs(String playerId) {
        JsonArray out = new JsonArray();
        int shares = where(events, e -> playerId.equals(str(e, "playerId")) && "SHARE".equals(str(e, "eventType"))).size();
        if (shares > 0) out.add(obj("buffType", "SHARE_BUFF", "count", shares));
        List<Long> weeks = new ArrayList<>();
        for (JsonObject t : trainsOf(playerId)) weeks.add(week(num(t, "startTime")));
        long week = week(System.currentTimeMillis());
        if (!weeks.contains(week)) week--; // a run ending last week still holds until this week is over
        int run = 0;
        while (weeks.contains(week - run)) run++;
        if (run > 0) out.add(obj("buffType", "CONTINUOUS_BUFF", "count", run));
        return out;
    }

    /** Monday-based UTC week number (1970-01-01 was a Thursday). */
    private static long week(long millis) {
        return (millis / 86_400_000L + 3) / 7;
    }

    private JsonObject insaitScore(String playerId) {
        List<JsonObject> t = trainsOf(playerId);
        if (t.isEmpty()) return obj("maxPlayerScore", null, "averagePlayerScore", null);
        JsonObject max = t.get(0);
        for (JsonObject o : t) if (num(o, "score") > num(max, "score")) max = o;
        JsonObject best = obj("score", num(max, "score"), "trainId", str(max, "id"), "performance", max.get("performance"));
        return obj("maxPlayerScore", best, "averagePlayerScore", obj("score", totalScore(playerId) / t.size()));
    }

    private double popularity(String playerId) {
        double cheer = 0;
        for (JsonObject g : where(playerGoods, g -> playerId.equals(str(g, "effectPlayerId")) && g.get("isUsed").getAsBoolean())) {
            cheer += num(g, "effectValue");
        }
        return cheer + where(follows, f -> playerId.equals(str(f, "followPlayerId"))).size();
    }

    private List<String> popularityOrder() {
        List<String> ids = new ArrayList<>(players.keySet());
        ids.sort(Comparator.<String>comparingDouble(this::popularity).reversed());
        return ids;
    }

    private JsonObject popularityRank(String playerId) throws Fail {
        JsonObject p = player(playerId);
        return obj("userId", playerId, "nickname", str(p, "nickname"), "avatar", str(p, "avatar"),
                "rank", popularityOrder().indexOf(playerId) + 1, "value", popularity(playerId));
    }

    private boolean following(String a, String b) {
        return !where(follows, f -> String.valueOf(a).equals(str(f, "playerId")) && String.valueOf(b).equals(str(f, "followPlayerId"))).isEmpty();
    }

    private void join(JsonObject g, JsonObject p) {
        members.add(obj("groupId", str(g, "id"), "playerId", str(p, "userId"), "nickname", str(p, "nickname"),
                "avatar", str(p, "avatar"), "gender", str(p, "gender"), "isCreator", str(p, "userId").equals(str(g, "creatorId")),
                "hostTeam", str(p, "hostTeam"), "height", num(p, "height"), "weight", num(p, "weight")));
    }

    private JsonObject memberOf(String groupId, String playerId) {
        for (JsonObject m : members) {
            if (String.valueOf(groupId).equals(str(m, "groupId")) && playerId.equals(str(m, "playerId"))) return m;
        }
        return null;
    }

    private JsonObject memberOrFail(String groupId, String playerId) throws Fail {
        JsonObject m = memberOf(groupId, playerId);
        if (m == null) throw new Fail(404, 404, "not a member", JsonNull.INSTANCE);
        return m;
    }

    private JsonObject ownGroup(Req r, String groupId) throws Fail {
        JsonObject g = find(groups, "id", groupId);
        if (!r.uid().equals(str(g, "creatorId"))) throw new Fail(403, 403, "only the creator may do this", JsonNull.INSTANCE);
        return g;
    }

    private List<JsonObject> groupsOf(String playerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups) if (memberOf(str(g, "id"), playerId) != null) out.add(g);
        return out;
    }

    private Object schedulePerformance(Req r, String scheduleId, String playerId) throws Fail {
        JsonObject s = find(schedules, "id", scheduleId);
        memberOrFail(str(s, "groupId"), playerId);
        performances.removeIf(p -> "schedule".equals(str(p, "kind")) && scheduleId.equals(str(p, "activityId")) && playerId.equals(str(p, "playerId")));
        performances.add(obj("kind", "schedule", "activityId", scheduleId, "playerId", playerId, "data", r.arr()));
        s.addProperty("status", "FINISHED");
        return obj("exist", true);
    }

    // ---------------------------------------------------------------- joy-shinguard: activities, goods, orders, addresses

    private void shop() {
        on("GET", "joy-shinguard/announcements", r -> {
            List<JsonObject> all = where(list(catalogue("announcements")), a ->
                    (!"true".equals(r.q("released")) || a.get("released").getAsBoolean())
                            && (!"true".equals(r.q("operation")) || a.get("operation").getAsBoolean())
                            && (!"true".equals(r.q("displayOnHome")) || a.get("displayOnHome").getAsBoolean()));
            return page(r, all, "data");
        });
        on("GET", "joy-shinguard/personal/app/settings/operation-announcement/title", r -> obj("result", data.get("operationTitle")));
        on("GET", "joy-shinguard/activity/{k}", r -> catalogueItem("announcements", "uniqueKey", r.p(0)));
        on("GET", "joy-shinguard/sa-activity/current", r -> {
            long now = System.currentTimeMillis();
            for (JsonObject a : list(catalogue("saActivities"))) {
                if (num(a, "beginTime") <= now && now <= num(a, "endTime")) return a;
            }
            return null;
        });
        on("GET", "joy-shinguard/sa-activity/list", r -> page(r, list(catalogue("saActivities")), "data"));
        on("GET", "joy-shinguard/sa-activity/{a}", r -> catalogueItem("saActivities", "id", r.p(0)));
        on("GET", "joy-shinguard/sa-activity/{a}/player/{p}", r -> points(r.p(0), r.p(1)));
        on("POST", "joy-shinguard/sa-activity/{a}/player/{p}", r -> {
            checkSelf(r, r.p(1));
            catalogueItem("saActivities", "id", r.p(0));
            if (where(signIns, s -> r.p(0).equals(str(s, "saId")) && r.p(1).equals(str(s, "playerId")) && "JOIN".equals(str(s, "task"))).isEmpty()) {
                signIns.add(obj("saId", r.p(0), "playerId", r.p(1), "task", "JOIN", "time", System.currentTimeMillis(), "points", 0));
            }
            return points(r.p(0), r.p(1));
        });
        on("POST", "joy-shinguard/sa-activity/{a}/tasks/daily-sign-in", r -> {
            JsonObject task = task(r.p(0), "DAILY_SIGN_IN");
            if (signedToday(r.p(0), r.uid(), "DAILY_SIGN_IN")) throw fail(3001, "今日已签到");
            signIns.add(obj("saId", r.p(0), "playerId", r.uid(), "task", "DAILY_SIGN_IN", "time", System.currentTimeMillis(), "points", num(task, "points")));
            award(r.p(0), r.uid());
            return signInfo(r.p(0), r.uid());
        });
        on("GET", "joy-shinguard/sa-activity/{a}/players/{p}/daily-sign-in", r -> signInfo(r.p(0), r.p(1)));
        on("GET", "joy-shinguard/sa-activity/{a}/players/{p}/has-shared", r -> {
            long begin = r.l("beginTime", 0), end = r.l("endTime", Long.MAX_VALUE);
            return obj("hasShared", !where(events, e -> r.p(1).equals(str(e, "playerId")) && "SHARE".equals(str(e, "eventType"))
                    && num(e, "eventTime") >= begin && num(e, "eventTime") <= end).isEmpty());
        });
        on("GET", "joy-shinguard/sa-activity/{a}/tasks/{t}", r -> task(r.p(0), r.p(1)));
        on("GET", "joy-shinguard/sa-activity/{a}/players/{p}/ranking/train-score", r -> {
            List<String> ids = new ArrayList<>(players.keySet());
            ids.sort(Comparator.<String>comparingLong(this::totalScore).reversed());
            return obj("rank", ids.indexOf(r.p(1)) + 1, "score", totalScore(r.p(1)));
        });
        on("GET", "joy-shinguard/sa-matches/player-view/{p}", r -> page(r, where(list(catalogue("saMatches")), m -> str(m, "saId").equals(r.q("saId"))
                && !("true".equals(r.q("ignoreNotStart")) && num(m, "beginTime") > System.currentTimeMillis())), "data"));
        on("GET", "joy-shinguard/ads/banners", r -> catalogue("banners"));
        on("GET", "joy-shinguard/settings/home-float-btn", r -> data.get("homeFloatBtn"));
        on("POST", "joy-shinguard/analyze/{u}/device", r -> {
            checkSelf(r, r.p(0));
            JsonObject e = r.obj().deepCopy();
            e.addProperty("playerId", r.p(0));
            events.add(e);
            return null;
        });
        open("POST", "joy-shinguard/analyze/{u}/share", r -> {
            player(r.p(0));
            events.add(obj("playerId", r.p(0), "eventType", "SHARE", "eventTime", System.currentTimeMillis(),
                    "trainId", r.q("trainId"), "channel", r.q("channel")));
            return null;
        });

        // goods and backpack
        on("GET", "joy-shinguard/goods/{g}", r -> catalogueItem("goods", "id", r.p(0)));
        on("GET", "joy-shinguard/player-goods/player/{p}", r -> {
            String type = r.q("goodsType");
            return gson.toJsonTree(where(playerGoods, g -> r.p(0).equals(str(g, "playerId")) && (type == null || type.equals(str(g, "type")))));
        });
        on("GET", "joy-shinguard/player-goods/player/{p}/award-goods/unread", r ->
                obj("unread", where(playerGoods, g -> r.p(0).equals(str(g, "playerId")) && !g.get("read").getAsBoolean()).size()));
        on("PUT", "joy-shinguard/player-goods/player/{p}/award-goods/read-all", r -> {
            checkSelf(r, r.p(0));
            for (JsonObject g : where(playerGoods, g -> r.p(0).equals(str(g, "playerId")))) g.addProperty("read", true);
            return null;
        });
        on("GET", "joy-shinguard/personal/app/player-goods/{p}/list", r -> {
            String type = r.q("goodsType");
            List<String> statuses = r.q("goodsStatues") == null ? null : List.of(r.q("goodsStatues").split(","));
            return page(r, where(playerGoods, g -> r.p(0).equals(str(g, "playerId")) && (type == null || type.equals(str(g, "type")))
                    && (statuses == null || statuses.contains(str(g, "status")))), "data");
        });
        on("GET", "joy-shinguard/personal/app/mall-goods/list", r -> page(r, where(list(catalogue("mallGoods")),
                g -> r.q("mallStatus") == null || r.q("mallStatus").equals(str(g, "mallStatus"))), "data"));
        on("GET", "joy-shinguard/personal/app/mall-goods/{m}", r -> catalogueItem("mallGoods", "id", r.p(0)));
        on("GET", "joy-shinguard/personal/app/product/getByCode", r -> catalogueItem("products", "productCode", String.valueOf(r.q("code"))));

        // orders: prices come from the catalogue
        on("GET", "joy-shinguard/personal/app/paymentOrder/mall/price", r -> mallPrice(r, r.q("mallGoodsId"), r.i("quantity", 1), r.q("addressId")));
        on("POST", "joy-shinguard/personal/app/paymentOrder/mall", r -> {
            JsonObject price = mallPrice(r, r.q("mallGoodsId"), r.i("quantity", 1), r.q("addressId"));
            JsonObject goods = catalogueItem("mallGoods", "id", r.q("mallGoodsId"));
            return order(r, "MALL", str(goods, "title"), str(goods, "thumbnailUrl"), price, r.q("addressId"), r.i("quantity", 1));
        });
        on("GET", "joy-shinguard/personal/app/paymentOrder/bag/price", r -> bagPrice(r, r.q("playerGoodsId"), r.q("addressId")));
        on("POST", "joy-shinguard/personal/app/paymentOrder/bag", r -> {
            JsonObject price = bagPrice(r, r.q("playerGoodsId"), r.q("addressId"));
            JsonObject pg = find(playerGoods, "id", r.q("playerGoodsId"));
            JsonObject out = order(r, "BAG", str(pg.getAsJsonObject("goods"), "name"), str(pg.getAsJsonObject("goods"), "thumbnailUrl"), price, r.q("addressId"), 1);
            pg.addProperty("addressId", r.q("addressId"));
            return out;
        });
        on("GET", "joy-shinguard/personal/app/paymentOrder/calculate", r -> {
            double price = 0;
            int num = r.i("num", 1);
            for (String sku : String.valueOf(r.q("productSkuIds")).split(",")) if (!sku.trim().isEmpty()) price += skuPrice(sku.trim()) * num;
            return prices(r, price, r.q("addressId"));
        });
        open("POST", "joy-shinguard/personal/app/paymentOrder/payment", r -> {
            // the shop form sends no token: the payer is the owner of the delivery address
            JsonObject a = find(addresses, "addressId", String.valueOf(r.q("addressId")));
            r.user = player(str(a, "playerId"));
            JsonObject group = catalogueItem("products", "id", String.valueOf(r.q("productId")));
            int num = r.i("num", 1);
            double price = 0;
            List<String> names = new ArrayList<>();
            JsonArray details = new JsonArray();
            for (JsonElement e : r.obj().getAsJsonArray("productSkus")) {
                JsonObject sku = sku(str(e.getAsJsonObject(), "productSkuId"));
                price += sku.get("price").getAsDouble() * num;
                names.add(str(sku, "name"));
                details.add(obj("productSku", sku, "productId", sku.get("productId"), "goodsPrice", sku.get("price"), "num", num,
                        "extraInfo", e.toString()));
            }
            JsonObject out = order(r, "PRODUCT", String.join(" + ", names), str(group, "picture").split(",")[0],
                    prices(r, price, str(a, "addressId")), str(a, "addressId"), num);
            JsonObject o = orders.get(orders.size() - 1);
            for (JsonElement d : details) d.getAsJsonObject().add("orderNo", o.get("orderNo"));
            o.add("paymentOrderDetails", details);
            o.addProperty("payMethod", r.q("payMethod"));
            return out;
        });
        on("GET", "joy-shinguard/personal/app/paymentOrder/findPageByPayer", r -> {
            List<JsonObject> mine = where(orders, o -> r.uid().equals(str(o, "playerId")));
            mine.sort(Comparator.comparingLong((JsonObject o) -> num(o, "createdTime")).reversed());
            return page(r, mine, "data");
        });
        on("PUT", "joy-shinguard/personal/app/paymentOrder/cancel", r -> {
            JsonObject o = find(orders, "orderNo", String.valueOf(r.q("orderNo")));
            checkSelf(r, str(o, "playerId"));
            if (!"UNPAID".equals(str(o, "payStatus"))) throw fail(3002, "订单不可取消");
            o.addProperty("orderStatus", "CANCELED");
            return o;
        });
        on("POST", "joy-shinguard/personal/app/paymentOrder/repayment", r -> {
            JsonObject o = find(orders, "orderNo", String.valueOf(r.q("orderNo")));
            checkSelf(r, str(o, "playerId"));
            if (!"UNPAID".equals(str(o, "payStatus")) || "CANCELED".equals(str(o, "orderStatus"))) throw fail(3003, "订单不可支付");
            return obj("orderNo", str(o, "orderNo"), "msg", null, "message", null, "wxAppPaymentRes", prepay(o));
        });

        // addresses
        on("GET", "joy-shinguard/personal/app/address/findList/{u}", r -> {
            checkSelf(r, r.p(0));
            return gson.toJsonTree(where(addresses, a -> r.p(0).equals(str(a, "playerId"))));
        });
        on("POST", "joy-shinguard/personal/app/address", r -> {
            JsonObject a = r.obj().deepCopy();
            a.addProperty("addressId", id());
            a.add("id", a.get("addressId"));
            a.addProperty("playerId", r.uid());
            a.addProperty("createdTime", System.currentTimeMillis());
            a.addProperty("deliveryFee", deliveryFee(str(a, "province")));
            defaultAddress(a);
            addresses.add(a);
            return a;
        });
        on("PUT", "joy-shinguard/personal/app/address/{a}", r -> {
            JsonObject a = find(addresses, "addressId", r.p(0));
            checkSelf(r, str(a, "playerId"));
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                if (!e.getKey().equals("addressId") && !e.getKey().equals("playerId")) a.add(e.getKey(), e.getValue());
            }
            a.addProperty("deliveryFee", deliveryFee(str(a, "province")));
            a.addProperty("updatedTime", System.currentTimeMillis());
            defaultAddress(a);
            return a;
        });
        on("DELETE", "joy-shinguard/personal/app/address/{a}", r -> {
            JsonObject a = find(addresses, "addressId", r.p(0));
            checkSelf(r, str(a, "playerId"));
            addresses.remove(a);
            return null;
        });
        on("GET", "joy-shinguard/personal/app/unread-notify/{p}/has-unread", r ->
                obj("result", unread.getOrDefault(r.p(0) + ":" + r.q("type"), true)));
        on("PUT", "joy-shinguard/personal/app/unread-notify/{p}/mark-read", r -> {
            checkSelf(r, r.p(0));
            unread.put(r.p(0) + ":" + r.q("type"), false);
            return null;
        });
    }

    private JsonObject task(String saId, String type) throws Fail {
        JsonObject a = catalogueItem("saActivities", "id", saId);
        for (JsonElement t : a.getAsJsonArray("tasks")) {
            if (type.equals(str(t.getAsJsonObject(), "type"))) return t.getAsJsonObject();
        }
        throw new Fail(404, 404, "no such task: " + type, JsonNull.INSTANCE);
    }

    private boolean signedToday(String saId, String playerId, String task) {
        long dayStart = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        return !where(signIns, s -> saId.equals(str(s, "saId")) && playerId.equals(str(s, "playerId"))
                && task.equals(str(s, "task")) && num(s, "time") >= dayStart).isEmpty();
    }

    /** Gives the player each goods of the activity whose points condition is now met (once each). */
    private void award(String saId, String playerId) throws Fail {
        long points = num(points(saId, playerId), "points");
        for (JsonObject g : list(data.getAsJsonArray("goods"))) {
            if (!saId.equals(str(g, "saId")) || num(g, "conditionValue") > points) continue;
            if (!where(playerGoods, pg -> playerId.equals(str(pg, "playerId")) && str(g, "id").equals(str(pg, "goodsId"))).isEmpty()) continue;
            JsonObject goods = g.deepCopy();
            goods.addProperty("goodsName", str(g, "name"));
            // goods without validity days last until their season ends; a buff runs from receipt to then
            long now = System.currentTimeMillis();
            long end = g.has("indateDays") ? now + num(g, "indateDays") * 86_400_000L : num(catalogueItem("saActivities", "id", saId), "endTime");
            boolean buff = "MEMBER_ACCELERATION".equals(str(g, "type"));
            playerGoods.add(obj("id", String.valueOf(id()), "playerId", playerId, "goodsId", str(g, "id"), "saId", saId, "goods", goods,
                    "type", str(g, "type"), "status", "RECEIVED", "isUsed", false, "read", false, "needPay", g.get("needPay"),
                    "price", g.get("price"), "acceValue", g.get("acceValue"), "effectValue", g.get("acceValue"), "num", 1,
                    "receivedTime", now, "sourceType", "SA_ACTIVITY", "goodsName", str(g, "name"),
                    "thumbnailUrl", str(g, "thumbnailUrl"), "iconUrl", str(g, "iconUrl"), "detailUrl", str(g, "detailUrl"), "couponNo", "COUPON".equals(str(g, "type")) ? str(g, "sn") + "-" + playerId : null,
                    "indateEndTime", end, "buffBeginTime", buff ? now : 0, "buffExpiredTime", buff ? end : 0));
        }
    }

    private JsonObject signInfo(String saId, String playerId) throws Fail {
        JsonObject task = task(saId, "DAILY_SIGN_IN");
        List<JsonObject> mine = where(signIns, s -> saId.equals(str(s, "saId")) && playerId.equals(str(s, "playerId")) && "DAILY_SIGN_IN".equals(str(s, "task")));
        long total = 0;
        for (JsonObject s : mine) total += num(s, "points");
        long target = num(task, "target");
        return obj("saId", Integer.parseInt(saId), "saTaskId", task.get("id"), "targetValue", target, "curValue", mine.size(),
                "times", mine.size(), "totalPoints", total, "reachTarget", mine.size() >= target,
                "firstTimestamp", mine.isEmpty() ? 0 : num(mine.get(0), "time"),
                "latestTimestamp", mine.isEmpty() ? 0 : num(mine.get(mine.size() - 1), "time"));
    }

    private JsonObject points(String saId, String playerId) throws Fail {
        catalogueItem("saActivities", "id", saId);
        long total = 0;
        boolean joined = false;
        for (JsonObject s : where(signIns, s -> saId.equals(str(s, "saId")) && playerId.equals(str(s, "playerId")))) {
            total += num(s, "points");
            joined = true;
        }
        return obj("saId", Integer.parseInt(saId), "playerId", playerId, "points", total, "joined", joined, "trainScore", totalScore(playerId));
    }

    private double deliveryFee(String province) {
        JsonObject fees = data.getAsJsonObject("deliveryFees");
        return province != null && fees.has(province) ? fees.get(province).getAsDouble() : fees.get("default").getAsDouble();
    }

    private void defaultAddress(JsonObject a) {
        if (a.has("isDefault") && a.get("isDefault").getAsBoolean()) {
            for (JsonObject o : addresses) if (o != a && str(a, "playerId").equals(str(o, "playerId"))) o.addProperty("isDefault", false);
        }
    }

    private JsonObject prices(Req r, double price, String addressId) throws Fail {
        double fee = 0;
        if (addressId != null && !addressId.isEmpty() && !"0".equals(addressId)) {
            JsonObject a = find(addresses, "addressId", addressId);
            checkSelf(r, str(a, "playerId"));
            fee = deliveryFee(str(a, "province"));
        }
        double allowance = Math.min(price, data.get("allowance").getAsDouble());
        // price: the total to pay, allowancePrice: the amount given (the bag and product forms read them so)
        return obj("price", price - allowance + fee, "allowancePrice", allowance, "deliveryFee", fee, "totalPrice", price - allowance + fee);
    }

    private JsonObject mallPrice(Req r, String mallGoodsId, int quantity, String addressId) throws Fail {
        JsonObject goods = catalogueItem("mallGoods", "id", String.valueOf(mallGoodsId));
        if (quantity < 1 || quantity > num(goods, "mallRemainStock")) throw fail(3004, "库存不足");
        double price = goods.get("price").getAsDouble() * quantity;
        JsonObject out = prices(r, price, addressId);
        // the mall detail reads price as the goods' price and allowancePrice as what is paid
        out.addProperty("price", price);
        out.add("allowancePrice", out.get("totalPrice"));
        return out;
    }

    private JsonObject bagPrice(Req r, String playerGoodsId, String addressId) throws Fail {
        JsonObject pg = find(playerGoods, "id", String.valueOf(playerGoodsId));
        checkSelf(r, str(pg, "playerId"));
        JsonObject goods = pg.getAsJsonObject("goods");
        double price = goods.get("needPay").getAsBoolean() ? goods.get("price").getAsDouble() : 0;
        return prices(r, price, addressId);
    }

    private double skuPrice(String skuId) throws Fail {
        return sku(skuId).get("price").getAsDouble();
    }

    private JsonObject sku(String skuId) throws Fail {
        for (JsonObject group : list(data.getAsJsonArray("products"))) {
            for (JsonObject p : list(group.getAsJsonArray("products"))) {
                for (JsonElement s : p.getAsJsonArray("productSkus")) {
                    if (skuId.equals(str(s.getAsJsonObject(), "id"))) return s.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new Fail(404, 404, "no such sku: " + skuId, JsonNull.INSTANCE);
    }

    private JsonObject order(Req r, String type, String name, String picture, JsonObject price, String addressId, int quantity) throws Fail {
        String orderNo = "NO" + System.currentTimeMillis() + id();
        double total = price.get("totalPrice").getAsDouble();
        JsonObject o = obj("id", id(), "orderNo", orderNo, "playerId", r.uid(), "nickname", str(r.user, "nickname"), "type", type,
                "goodsName", name, "picture", picture, "addressId", addressId, "totalPrice", total,
                "discountedPrice", total, "deliveryFee", price.get("deliveryFee"), "quantity", quantity,
                "payStatus", total > 0 ? "UNPAID" : "NOT_NEED", "orderStatus", "RESERVED",
                "shipStatus", "NOT_SHIPPED", "createdTime", System.currentTimeMillis());
        orders.add(o);
        return obj("orderNo", orderNo, "totalPrice", total, "needPay", total > 0,
                "wxAppPaymentRes", total > 0 ? prepay(o) : null);
    }

    /** The prepay form the app hands to the payment SDK; the payment itself is not simulated. */
    private JsonObject prepay(JsonObject order) {
        return obj("appId", data.get("payAppId").getAsString(), "mchId", data.get("payMchId").getAsString(),
                "prepayid", "prepay-" + str(order, "orderNo"), "prepayInfo", null, "notifyUrl", null,
                "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "signType", "RSA", "paySign", "unsigned");
    }
}
