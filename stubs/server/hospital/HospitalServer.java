/* Server stand-in (test code): replaces the hospital's servers, which cannot be had. A
 * com.sun.net.httpserver server started in-process on an ephemeral port of 127.0.0.1, doing the work
 * over hospital.Store. The current app's API is POST /h5union/<path> with a JSON body, answered with
 * the envelope {"status":0,"msg":"...","data":...}; every call's signature header is verified with
 * the public half of the app's signing key (hospital/sign_key.pub), and user-specific paths need a
 * live session (token and userId headers), else status -411. Handlers are kept in a path map so more
 * endpoints (and the older app's APIs on other paths) can be added. Files the answers point to (the
 * app's installers, chat pictures, sound and documents) are served by GET at their paths. */
package hospital;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.v2.GroupMessageStore;
import com.tencent.imsdk.v2.V2TIMMessage;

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
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class HospitalServer {

    /** Prefix of the current app's API (the path of RetrofitUtils' base URL). */
    public static final String H5 = "/h5union/";

    public static final int OK = 0;
    /** A refusal of the business logic (wrong password, unknown patient...). */
    public static final int FAILED = -1;
    /** Dictionary codes (type 12): login needs the SMS verify code; passwords must be strong. */
    public static final String DICT_LOGIN_CODE = "1";
    public static final String DICT_STRONG_PASSWORD = "2";
    /** The app's rule for strong passwords (display.PasswordValidator), in its words. */
    public static final String PASSWORD_RULE = "密码要求8-20位，并包含大小字母、数字、字符中的三种";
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

        /** The elements of an array member of texts or numbers, as text (empty when absent). */
        public List<String> list(String name) {
            List<String> list = new ArrayList<>();
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    list.add(x.isJsonNull() ? null : x.getAsString());
                }
            }
            return list;
        }
    }

    /** A current-app endpoint: answers the envelope's data, or throws a Refusal. */
    public interface Api {
        Object answer(Call call) throws Refusal;
    }

    private volatile Store store;
    private final LegacyApi legacy;
    /** Requests being answered, and when the last answer went out (System.nanoTime). */
    private final AtomicInteger inFlight = new AtomicInteger();
    /** Each request's address as it came, path and query, since the last reset. */
    private final List<String> addresses = new CopyOnWriteArrayList<>();
    private volatile long lastAnswer;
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
        legacy = LegacyApi.register(this);
        // The IM service's group messages are the groups' records, which tencentim/getGroupChatRecord answers.
        GroupMessageStore.getInstance().setRecord(new GroupMessageStore.Record() {
            @Override
            public List<V2TIMMessage> messages(String groupID) {
                return HospitalServer.this.store.imMessages(groupID);
            }

            @Override
            public void add(V2TIMMessage message) {
                HospitalServer.this.store.addImMessage(message);
            }
        });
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

    /** The older app's API (its parameters, card money). */
    public LegacyApi legacy() {
        return legacy;
    }

    /** Puts the store back to the seed data (tests share one server per JVM). */
    public void reset() {
        store = Store.load();
        addresses.clear();
    }

    /** The addresses requested since the last reset (what a URL, and so a log, would show). */
    public List<String> addresses() {
        return addresses;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- the current app's endpoints (http.ApiUrl) ----

    private void routeCurrentApp() {
        h5("common/getHomeInfo", false, c -> store.homeInfo());
        h5("common/getDictionary", false, c -> obj("dictTypeModels", gson.toJsonTree(store.dictionary(c.list("dictTypeList")))));
        h5("common/getAppVersionInfo", false, c -> store.versions("1".equals(c.str("latest"))));
        h5("common/getAppAccessToken", false, this::appAccessToken);
        h5("common/getNoticeInfo", false, c -> store.notices(c.list("type")));

        h5("user/getImgVerifyCode", false, c -> Base64.getEncoder().encodeToString(Media.codeImage(store.issueImgCode(phone(c)))));
        h5("user/getVerifyCode", false, this::verifyCode);
        h5("user/login", false, this::login);
        h5("user/signIn", false, this::signIn);
        h5("user/setNewPassword", false, this::setNewPassword);
        h5("user/modifyPassword", true, this::modifyPassword);
        h5("user/logout", true, c -> {
            store.logout(c.session.token);
            return "退出成功";
        });
        h5("user/getMemberList", true, c -> store.patients(c.user.userId, c.str("patientId")));
        h5("user/getWxUserInfo", true, c -> store.wxUserInfo(c.user.userId));
        h5("user/setWxUserInfo", true, this::setWxUserInfo);
        h5("user/unbindWx", true, this::unbindWx);

        h5("register/getRegingList", true, c -> {
            JsonObject data = new JsonObject();
            data.add("regsterList", gson.toJsonTree(store.currentVisits(c.user.userId, c.str("patientId"))));
            return data;
        });
        h5("check/getReportDetail", true, this::reportDetail);
        h5("imessage/getMessageList", true, c -> page(store.messages(c.user.userId, c.str("patientId")), c.body.getAsJsonObject("pageReq"), 1));

        h5("cloud/getCloudRegInfo", true, c -> store.cloudRegs(c.user.userId, c.str("clinicNo")));
        h5("tencentim/getSig", true, c -> {
            check(c.user.userId.equals(c.str("userId")), "用户信息不一致");
            return store.imSig(c.user.userId);
        });
        h5("tencentim/addGroupMember", true, this::addGroupMember);
        h5("tencentim/getGroupChatRecord", true, c -> withServer(page(store.chatRecords(c.user.userId, c.list("groupIdList"),
                !"1".equals(c.str("orderWay"))), c.body.getAsJsonObject("pageReq"), 0)));
    }

    // ---- account ----

    private static String phone(Call c) throws Refusal {
        String tel = c.str("tel");
        check(tel != null && !tel.isEmpty(), "请输入手机号");
        return tel;
    }

    /** type "0" (sign-in) for a new phone, "1" (login, reset) for a known one; checks the image code issued. */
    private Object verifyCode(Call c) throws Refusal {
        String tel = phone(c), type = c.str("type");
        check("0".equals(type) || "1".equals(type), "验证码类型错误");
        boolean known = store.userByPhone(tel) != null;
        check(known == "1".equals(type), known ? "该手机号已注册" : "该手机号未注册");
        check(store.checkImgCode(tel, c.str("imgVerifyCode")), "图形验证码错误");
        // The code itself goes out by SMS; the answer carries its id only.
        return obj("verfifyCodeId", store.issueVerifyCode(tel, type));
    }

    private Object login(Call c) throws Refusal {
        Store.User u = store.userByPhone(c.str("tel"));
        check(u != null && u.password.equals(c.str("password")), "手机号或密码错误");
        if (store.dictOn(DICT_LOGIN_CODE)) {
            check(store.useVerifyCode(u.phone, "1", c.str("verifyCodeId"), c.str("verifyCode")), "验证码错误");
        }
        Store.Session s = store.openSession(u, c.str("deviceId"));
        JsonObject data = obj("sig", s.sig, "token", s.token, "userId", u.userId);
        if (u.wxUserInfo != null || (u.headImgUrl != null && !u.headImgUrl.isEmpty())) {
            JsonObject wx = u.wxUserInfo == null ? new JsonObject() : u.wxUserInfo.deepCopy();
            wx.addProperty("headImgUrl", u.headImgUrl);
            data.add("wxUserInfoModel", wx);
        }
        return data;
    }

    /** Creates the account of a new phone once its sign-in code matches, and opens its session. */
    private Object signIn(Call c) throws Refusal {
        String tel = phone(c), password = c.str("password");
        check(store.userByPhone(tel) == null, "该手机号已注册");
        checkPassword(password);
        check(store.useVerifyCode(tel, "0", c.str("verfifyCodeId"), c.str("verifyCode")), "验证码错误");
        Store.Session s = store.openSession(store.addUser(tel, password), c.str("deviceId"));
        return obj("token", s.token, "userId", s.userId);
    }

    private Object setNewPassword(Call c) throws Refusal {
        Store.User u = store.userByPhone(phone(c));
        check(u != null, "该手机号未注册");
        checkPassword(c.str("password"));
        check(store.useVerifyCode(u.phone, "1", c.str("verifyCodeId"), c.str("verifyCode")), "验证码错误");
        store.setPassword(u, c.str("password"));
        return "密码重置成功";
    }

    private Object modifyPassword(Call c) throws Refusal {
        check(c.user.password.equals(c.str("oldPassword")), "原密码错误");
        checkPassword(c.str("newPassword"));
        store.setPassword(c.user, c.str("newPassword"));
        return "密码修改成功";
    }

    /** A new password: not empty, and strong (PASSWORD_RULE) while the dictionary asks for it. */
    private void checkPassword(String password) throws Refusal {
        check(password != null && !password.isEmpty(), "请输入密码");
        if (store.dictOn(DICT_STRONG_PASSWORD)) {
            int kinds = 0;
            for (String kind : new String[]{"[A-Z]", "[a-z]", "[0-9]", "[^A-Za-z0-9]"}) {
                kinds += password.matches(".*" + kind + ".*") ? 1 : 0;
            }
            check(password.length() >= 8 && password.length() <= 20 && kinds >= 3, PASSWORD_RULE);
        }
    }

    // ---- WeChat ----

    /** Stands in for WeChat's OAuth exchange: the authorisation code -> access token and the WeChat user. */
    private Object appAccessToken(Call c) throws Refusal {
        JsonObject wx = store.wechat(c.str("code"));
        check(wx != null, "微信授权失败，授权码无效");
        JsonObject data = obj("accessToken", UUID.randomUUID().toString().replace("-", ""), "appId", store.wxAppId(),
                "expireTime", "7200", "openId", wx.get("openId").getAsString());
        data.add("wxUserInfo", wx);
        return data;
    }

    private Object setWxUserInfo(Call c) throws Refusal {
        String openId = c.str("openId");
        check(store.wechatKnown(openId), "微信用户不存在");
        Store.User bound = store.userByOpenId(openId);
        check(bound == null || bound == c.user, "该微信已绑定其他账号");
        store.bindWx(c.user, openId, c.str("unionId"), c.str("nickName"), c.str("headImgUrl"));
        return "绑定成功";
    }

    private Object unbindWx(Call c) throws Refusal {
        JsonObject wx = store.wxUserInfo(c.user.userId);
        check(wx != null && wx.get("openId").getAsString().equals(c.str("openId")), "当前账号未绑定该微信");
        store.unbindWx(c.user);
        return "解绑成功";
    }

    // ---- reports, consultation ----

    private Object reportDetail(Call c) throws Refusal {
        Store.Report r = store.report(c.user.userId, c.str("reportNo"), c.str("reportType"), c.str("checkType"));
        check(r != null, "未查询到该报告");
        return obj("reportBase64", Base64.getEncoder().encodeToString(r.pdf()));
    }

    /** Adds the members to a group of one of the user's consultations; answers the members. */
    private Object addGroupMember(Call c) throws Refusal {
        Store.Group g = store.group(c.str("groupId"));
        check(g != null, "群组不存在");
        check(store.groupOfUser(c.user.userId, g.groupId), "无权加入该群组");
        List<String> accounts = new ArrayList<>();
        if (c.body.has("memberList")) {
            for (JsonElement member : c.body.getAsJsonArray("memberList")) {
                accounts.add(member.getAsJsonObject().get("memberAccount").getAsString());
            }
        }
        List<JsonObject> members = new ArrayList<>();
        for (String account : store.addGroupMembers(g, accounts)) {
            members.add(obj("memberAccount", account));
        }
        return members;
    }

    // ---- helpers ----

    private static void check(boolean ok, String msg) throws Refusal {
        if (!ok) {
            throw new Refusal(FAILED, msg);
        }
    }

    /** A JSON object of name/value pairs (values: text or JSON). */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) pairs[i + 1]);
            } else {
                o.addProperty((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return o;
    }

    /** One page of the list as pageReq {pageNum, pageSize} asks, pages counted from firstPage; all without pageReq. */
    private static <T> List<T> page(List<T> list, JsonObject pageReq, int firstPage) {
        if (pageReq == null || !pageReq.has("pageNum") || !pageReq.has("pageSize")) {
            return list;
        }
        int size = Math.max(0, pageReq.get("pageSize").getAsInt());
        int from = Math.min(list.size(), Math.max(0, pageReq.get("pageNum").getAsInt() - firstPage) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** The data as JSON with "{server}" (the stand-in's own files) made this server's address. */
    private JsonElement withServer(Object data) {
        return JsonParser.parseString(gson.toJson(data).replace("{server}", url()));
    }

    /** GET of a served file. */
    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"status\":405,\"msg\":\"GET only\"}");
            return;
        }
        byte[] bytes = store.file(path);
        String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".png") ? "image/png"
                : path.endsWith(".wav") ? "audio/wav" : "application/pdf";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
        inFlight.incrementAndGet();
        addresses.add(exchange.getRequestURI().toString());
        try {
            HttpHandler handler = routes.get(exchange.getRequestURI().getPath());
            if (handler == null && store.filePaths().contains(exchange.getRequestURI().getPath())) {
                handler = this::file;
            }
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
            lastAnswer = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    /**
     * Waits (at most maxMillis) until no request has been in progress for quietMillis: the calls
     * that screens of an earlier test still had under way are answered over that test's store.
     */
    public void awaitQuiet(long quietMillis, long maxMillis) {
        long end = System.nanoTime() + maxMillis * 1_000_000L;
        while (System.nanoTime() < end
                && (inFlight.get() > 0 || System.nanoTime() - lastAnswer < quietMillis * 1_000_000L)) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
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
