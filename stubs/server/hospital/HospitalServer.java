/* Server stand-in (test code): replaces the hospital's servers, which cannot be had. A
 * com.sun.net.httpserver server started in-process on an ephemeral port of 127.0.0.1, doing the work
 * over hospital.Store. The current app's API is POST /h5union/<path> with a JSON body, answered with
 * the envelope {"status":0,"msg":"...","data":...}; every call's signature header is verified with
 * the public half of the app's signing key (hospital/sign_key.pub), and user-specific paths need a
 * live session (token and userId headers), else status -411. Handlers are kept in a path map so more
 * endpoints (and the older app's APIs on other paths) can be added. */
package hospital;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HospitalServer {

    /** Prefix of the current app's API (the path of RetrofitUtils' base URL). */
    public static final String H5 = "/h5union/";

    public static final int OK = 0;
    /** A refusal of the business logic (wrong password, unknown patient...). */
    public static final int FAILED = -1;
    /** Bad or missing signature. */
    public static final int BAD_SIGNATURE = -403;
    /** No live session for the token and userId sent (the app logs out on it: TokenInterceptor). */
    public static final int SESSION_EXPIRED = -411;

    /** A refusal: answered as the envelope with this status and message. */
    public static final class Refusal extends Exception {
        final int status;

        public Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One current-app call: its JSON body and, on user paths, the session's user. */
    public static final class Call {
        public final JsonObject body;
        public final Store.User user;
        public final Store.Session session;

        Call(JsonObject body, Store.User user, Store.Session session) {
            this.body = body;
            this.user = user;
            this.session = session;
        }

        /** A string member of the body, or null when absent or JSON null. */
        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** A current-app endpoint: answers the envelope's data, or throws a Refusal. */
    public interface Api {
        Object answer(Call call) throws Refusal;
    }

    private volatile Store store;
    private final Gson gson = new Gson();
    private final PublicKey signKey;
    private final HttpServer http;
    private final ExecutorService executor;
    /** Full request path -> handler. */
    private final Map<String, HttpHandler> routes = new LinkedHashMap<>();

    private HospitalServer(Store store) throws IOException {
        this.store = store;
        this.signKey = loadSignKey();
        routeCurrentApp();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::dispatch);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "hospital-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts a server with a fresh store from the seed data. */
    public static HospitalServer start() {
        try {
            HospitalServer server = new HospitalServer(Store.load());
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the hospital server stand-in", e);
        }
    }

    /** e.g. "http://127.0.0.1:40123": the value for the app.server setting. */
    public String url() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    public Store store() {
        return store;
    }

    /** Puts the store back to the seed data (tests share one server per JVM). */
    public void reset() {
        store = Store.load();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- the current app's endpoints (http.ApiUrl) ----

    private void routeCurrentApp() {
        h5("common/getHomeInfo", false, c -> store.homeInfo());

        h5("user/login", false, c -> {
            Store.Session s = store.openSession(c.str("tel"), c.str("password"));
            if (s == null) {
                throw new Refusal(FAILED, "手机号或密码错误");
            }
            Store.User u = store.user(s.userId);
            JsonObject data = new JsonObject();
            data.addProperty("sig", s.sig);
            data.addProperty("token", s.token);
            data.addProperty("userId", u.userId);
            if (u.wxUserInfo != null || (u.headImgUrl != null && !u.headImgUrl.isEmpty())) {
                JsonObject wx = u.wxUserInfo == null ? new JsonObject() : u.wxUserInfo.deepCopy();
                wx.addProperty("headImgUrl", u.headImgUrl);
                data.add("wxUserInfoModel", wx);
            }
            return data;
        });

        h5("user/logout", true, c -> {
            store.logout(c.session.token);
            return "退出成功";
        });

        h5("user/getMemberList", true, c -> store.patients(c.user.userId, c.str("patientId")));

        h5("register/getRegingList", true, c -> {
            JsonObject data = new JsonObject();
            data.add("regsterList", gson.toJsonTree(store.currentVisits(c.user.userId, c.str("patientId"))));
            return data;
        });
    }

    /** Adds a current-app endpoint at /h5union/<path>; userPath: it needs a live session. */
    public void h5(String path, boolean userPath, Api api) {
        routes.put(H5 + path, exchange -> {
            String body = read(exchange);
            JsonObject answer;
            try {
                if (!signatureValid(exchange, body)) {
                    throw new Refusal(BAD_SIGNATURE, "签名校验失败");
                }
                Store.Session session = null;
                Store.User user = null;
                if (userPath) {
                    session = store.session(exchange.getRequestHeaders().getFirst("token"),
                            exchange.getRequestHeaders().getFirst("userId"));
                    if (session == null) {
                        throw new Refusal(SESSION_EXPIRED, "登录已失效，请重新登录");
                    }
                    user = store.user(session.userId);
                }
                JsonObject json = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                answer = envelope(OK, "成功", api.answer(new Call(json, user, session)));
            } catch (Refusal r) {
                answer = envelope(r.status, r.getMessage(), null);
            }
            send(exchange, 200, answer.toString());
        });
    }

    /** Adds a handler for any other path (e.g. the older app's APIs). */
    public void route(String path, HttpHandler handler) {
        routes.put(path, handler);
    }

    private JsonObject envelope(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        }
        return o;
    }

    // ---- plumbing ----

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            HttpHandler handler = routes.get(exchange.getRequestURI().getPath());
            if (handler == null) {
                send(exchange, 404, "{\"status\":404,\"msg\":\"no such path: " + exchange.getRequestURI().getPath() + "\"}");
            } else {
                handler.handle(exchange);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            if (exchange.getResponseCode() == -1) {
                send(exchange, 500, "{\"status\":500,\"msg\":\"server error\"}");
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The signature the app's HeaderInterceptor sends: SHA1withRSA (display.SignUtils) over
     * timestamp + nonce + nonce.substring(timestamp % 10) + body.
     */
    private boolean signatureValid(HttpExchange exchange, String body) {
        String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
        String nonce = exchange.getRequestHeaders().getFirst("nonce");
        String signature = exchange.getRequestHeaders().getFirst("signature");
        if (timestamp == null || nonce == null || signature == null || signature.isEmpty()) {
            return false;
        }
        try {
            int from = (int) (Long.parseLong(timestamp) % 10);
            String signed = timestamp + nonce + nonce.substring(from) + body;
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(signKey);
            // The app's RsaSigner signs data.getBytes() (the platform charset), in this same JVM.
            verifier.update(signed.getBytes());
            return verifier.verify(Base64.getMimeDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    private static PublicKey loadSignKey() throws IOException {
        try (InputStream in = HospitalServer.class.getClassLoader().getResourceAsStream("hospital/sign_key.pub")) {
            if (in == null) {
                throw new IllegalStateException("hospital/sign_key.pub is not on the class path");
            }
            String key = new String(in.readAllBytes(), StandardCharsets.US_ASCII).replaceAll("\\s", "");
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException("bad hospital/sign_key.pub", e);
        }
    }

    private static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
