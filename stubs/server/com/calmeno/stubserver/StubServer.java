// Stands in for the app's backend (the API host behind Config.requestUrl(), its H5 host, the APK
// download, Qiniu/OSS uploads and the websocket servers): one small program on the JDK's
// HttpServer, bound to 127.0.0.1, state in memory from seed.json. Every API call is a POST of
// {"params":{...}} to <base><path>, answered {"code":int,"msg":str,"data":...}; code 1 is success,
// -100 when a call that needs a user gets a userId/token pair that does not match. SMS codes are
// made up per request and printed on the console (stand-in for the SMS gateway). Payment orders
// stay unpaid unless a test calls markOrderPaid(orderNo); the next status query then credits the
// coins, once.
package com.calmeno.stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.calmeno.stubserver.Store.*;

/**
 * Serves every HTTP route from one context. handle picks out static pages, placeholder files and
 * upload endpoints, and sends everything else to a JSON API chosen by path under the server's
 * lock, so Store changes happen one request at a time. api answers public paths first and hands
 * the rest to userApi only once me has matched userId and token. The synchronized test hooks share
 * that lock. start must run before any address or test method, since those read the HttpServer and
 * Store it creates.
 */
public class StubServer {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private final int port;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer http;
    private ExecutorService pool;
    private final WebSocketHub ws = new WebSocketHub();
    private final Uploads uploads = new Uploads();
    private Store st;
    /** A rename waits this long under review before it is accepted. */
    private static final long RENAME_REVIEW_MILLIS = 60_000L;

    public StubServer(int port) { this.port = port; }

    public synchronized StubServer start() throws IOException {
        st = new Store(now());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver-http"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        ws.start(0);
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        ws.stop();
    }

    // ---- addresses ----
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    /** H5 base: userAgreement, privacyPolicy, aboutUs, rechargeAgreement, threeInfo below it. */
    public String htmlUrl() { return baseUrl() + "h5/"; }
    /** Websocket base; any path works, clients on the same path hear each other. */
    public String wsUrl() { return "ws://127.0.0.1:" + ws.port() + "/"; }
    /** Qiniu upload host (for a FixedZone, over http). */
    public String qiniuUpHost() { return "127.0.0.1:" + http.getAddress().getPort(); }
    /** OSS endpoint (PutObject path-style /bucket/key) and the STS URL for OSSAuthCredentialsProvider. */
    public String ossEndpoint() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
    public String ossStsUrl() { return baseUrl() + "oss/sts"; }

    // ---- state for tests ----
    /** Review mode (kgShenhe 0 in the config answer) on or off, for the app starts that follow. */
    public synchronized void setReviewMode(boolean review) { st.switches.kgShenhe = review ? 0 : 1; }
    /** The config request's address (Config.auditUrl()). */
    public String auditUrl() { return baseUrl() + "switch/query"; }
    public synchronized String lastSmsCode(String phone) { return st.lastSms.get(phone); }
    /** Marks an order paid, as the payment provider's callback would; false when unknown or already paid. */
    public synchronized boolean markOrderPaid(String orderNo) {
        Order o = st.orders.get(orderNo);
        if (o == null || o.paid) return false;
        o.paid = true;
        return true;
    }
    public synchronized String lastOrderNo() { String n = null; for (String k : st.orders.keySet()) n = k; return n; }
    public synchronized boolean isOrderCredited(String orderNo) { Order o = st.orders.get(orderNo); return o != null && o.credited; }
    public synchronized int balanceOf(int userId) { User u = st.users.get(userId); return u == null ? 0 : u.balance; }
    public synchronized Integer userIdByPhone(String phone) { User u = byPhone(phone); return u == null ? null : u.id; }
    public synchronized boolean userExists(int userId) { return st.users.containsKey(userId); }
    public synchronized String usernameOf(int userId) { User u = user(userId); return u == null ? null : u.username; }
    public synchronized String pendingNameOf(int userId) { User u = user(userId); return u == null ? null : u.pendingName; }
    public synchronized String phoneOf(int userId) { User u = user(userId); return u == null ? null : u.phone; }
    public synchronized String wxOpenIdOf(int userId) { User u = user(userId); return u == null ? null : u.wxOpenId; }
    public synchronized boolean isLoggedIn(int userId) { User u = st.users.get(userId); return u != null && u.token != null; }
    public synchronized boolean isFollowing(int fanId, int userId) { return st.isFollowing(fanId, userId); }
    public synchronized boolean hasBought(int userId, int postId) { return st.bought(userId, postId); }
    public synchronized void approvePendingRenames() { for (User u : st.users.values()) if (u.pendingName != null) accept(u); }
    public byte[] uploadedFile(String bucketSlashKey) { return uploads.files.get(bucketSlashKey); }
    public void wsBroadcast(String path, String text) { ws.broadcast(path, text); }
    public List<String> wsReceived() { return ws.receivedTexts(); }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(s.baseUrl());
        System.out.println("StubServer: h5 " + s.htmlUrl() + "  ws " + s.wsUrl() + "  qiniu up host " + s.qiniuUpHost() + "  oss sts " + s.ossStsUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            // /h5/, /apk/ and /img/ match on prefix only, so any name below them is served. Every
            // /img/ path gets the same image, whatever team, league or user it names.
            if (path.startsWith("/h5/")) { page(ex, path.substring(4)); return; }
            if (path.startsWith("/apk/")) { send(ex, 200, "application/vnd.android.package-archive", apk(), null); return; }
            if (path.startsWith("/img/")) { send(ex, 200, "image/png", Base64.getDecoder().decode(PNG), null); return; }
            if (path.startsWith("/files/")) {
                byte[] f = uploads.files.get(path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(), null);
                else send(ex, 200, "application/octet-stream", f, null);
                return;
            }
            if (path.equals("/oss/sts")) { send(ex, 200, "application/json", uploads.ossSts(now()).getBytes(StandardCharsets.UTF_8), null); return; }
            // Any PUT on any path is taken as an OSS PutObject and handed to Uploads along with
            // its Host, Authorization and security-token headers.
            if (method.equals("PUT")) {
                Uploads.Reply r = uploads.ossPut(ex.getRequestHeaders().getFirst("Host"), path,
                        ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestHeaders().getFirst("x-oss-security-token"), body);
                send(ex, r.status, r.type, r.body, r.headers);
                return;
            }
            if (path.equals("/qiniutoken") || path.equals("/qiniuEmojiToken")) {
                reply(ex, ok(uploads.qiniuToken(path.equals("/qiniutoken") ? "images" : "emoji", now()), ""));
                return;
            }
            if (path.equals("/") && method.equals("POST")) {
                Uploads.Reply r = uploads.qiniuUpload(ex.getRequestHeaders().getFirst("Content-Type"), body, now());
                send(ex, r.status, r.type, r.body, r.headers);
                return;
            }
            if (path.equals("/")) { send(ex, 200, "text/plain; charset=utf-8", ("StubServer " + baseUrl()).getBytes(StandardCharsets.UTF_8), null); return; }
            JsonObject params = new JsonObject();
            if (body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject() && e.getAsJsonObject().has("params")) params = e.getAsJsonObject().getAsJsonObject("params");
            }
            Map<String, Object> r;
            // Only the API call holds the lock; reading the body and writing the reply stay
            // outside it.
            synchronized (this) { r = api(path.substring(1), new P(params)); }
            if (r == null) send(ex, 404, "application/json", "{\"code\":404,\"msg\":\"no such path\"}".getBytes(), null);
            else reply(ex, r);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private void reply(HttpExchange ex, Map<String, Object> r) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headers != null) headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        // sendResponseHeaders takes -1 to mean no body, so an empty reply goes out without
        // content.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private void page(HttpExchange ex, String name) throws IOException {
        String q = ex.getRequestURI().getQuery();
        boolean night = q != null && q.contains("isNightAn=1");
        String title, text;
        switch (name) {
            case "userAgreement": title = "用户协议"; text = "<p>欢迎使用本应用。注册或登录即表示您同意本协议。</p><p>推荐内容仅供参考，请理性购彩。</p>"
                    + "<p><a href=\"javascript:user.threeInfoStart()\">第三方信息共享清单</a></p>"; break;
            case "privacyPolicy": title = "隐私政策"; text = "<p>我们仅收集提供服务所必需的信息：手机号、设备标识、推送标识。</p>"; break;
            case "aboutUs": title = "关于我们"; text = "<p>足球财富：专业的足球、篮球推荐社区。</p><p>最新版本 " + st.version.versionNum + "</p>"; break;
            case "rechargeAgreement": title = "充值服务协议"; text = "<p>金币用于购买方案，充值后不可退款、不可提现。</p>"; break;
            case "threeInfo": title = "三方信息清单"; text = "<ul><li>极光推送：推送通知</li><li>友盟：分享与微信登录</li><li>七牛云、阿里云OSS：文件上传</li>"
                    + "<li>支付宝、微信支付：充值</li><li>Bugly：崩溃统计</li></ul>"; break;
            default: send(ex, 404, "text/html; charset=utf-8", "<h1>404</h1>".getBytes(StandardCharsets.UTF_8), null); return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body style=\""
                + (night ? "background:#1c1c1e;color:#ddd" : "background:#fff;color:#2e3133") + "\"><h2>" + title + "</h2>" + text
                + "<script>if(window.user&&user.stopLoading)user.stopLoading();</script></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    private byte[] apk() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            ZipEntry entry = new ZipEntry("assets/stub.txt");
            entry.setTime(0); // the same bytes on every download of a version
            z.putNextEntry(entry);
            z.write(("stand-in package, version " + st.version.versionNum + "\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return b.toByteArray();
    }

    // ---- API ----

    /** Request params: query values arrive as strings, common params as numbers. */
    static final class P {
        final JsonObject o;
        P(JsonObject o) { this.o = o; }
        /**
         * Values come back as text whatever their JSON type: 5 gives "5", an object or array gives
         * its JSON text, and a missing or null value gives null. i() then parses that text and
         * returns def when it fails.
         */
        String s(String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
        int i(String k, int def) { try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return def; } }
        Set<Integer> ids(String k) {
            Set<Integer> ids = new HashSet<>();
            JsonElement e = o.get(k);
            try {
                if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
                if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(Integer.parseInt(x.getAsString().trim()));
            } catch (Exception ignored) { }
            return ids;
        }
    }

    private static Map<String, Object> env(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code); m.put("msg", msg); m.put("data", data);
        return m;
    }
    private static Map<String, Object> ok(Object data, String msg) { return env(1, msg, data); }
    private static Map<String, Object> fail(int code, String msg) { return env(code, msg, null); }
    private static Map<String, Object> expired() { return fail(-100, "登录已失效，请重新登录"); }
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    private static long now() { return System.currentTimeMillis(); }

    /** The user named by userId/token, or null when they don't match. */
    private User me(P p) {
        User u = st.users.get(p.i("userId", -1));
        String token = p.s("token");
        return u != null && u.token != null && u.token.equals(token) ? user(u.id) : null;
    }
    /** A user, with a rename whose review time is over accepted first. */
    private User user(int id) {
        User u = st.users.get(id);
        // Renames are accepted lazily: the first lookup after the minute is up applies the new
        // name and sends the approval message.
        if (u != null && u.pendingName != null && now() - u.pendingSince >= RENAME_REVIEW_MILLIS) accept(u);
        return u;
    }
    private void accept(User u) {
        u.username = u.pendingName;
        u.pendingName = null;
        st.message(u.id, "昵称审核通过", "您的新昵称“" + u.username + "”已通过审核。", now());
    }
    private User byPhone(String phone) { for (User u : st.users.values()) if (phone != null && phone.equals(u.phone)) return u; return null; }
    private User byOpenId(String id) { for (User u : st.users.values()) if (id != null && id.equals(u.wxOpenId)) return u; return null; }
    private String url(String path) { return path == null || path.startsWith("http") ? path : baseUrl() + path; }

    private Map<String, Object> api(String path, P p) {
        long now = now();
        switch (path) {
            // Every host the app is given (API, H5, web pages and both websockets) points back at
            // this server.
            case "switch/query": return ok(map("kgShenhe", st.switches.kgShenhe, "url", baseUrl(), "htmlUrl", htmlUrl(), "webHtmlUrl", htmlUrl(),
                    "webSocketUrl", wsUrl(), "imWebSocketUrl", wsUrl() + "im", "grayTheme", st.switches.grayTheme,
                    "openNetworkMonitor", st.switches.openNetworkMonitor), "");
            case "version/checkVersion": {
                Version v = st.version;
                return ok(map("updateState", v.versionCode > p.i("versionCode", 0) ? 1 : 0, "versionNum", v.versionNum, "content", v.content,
                        "downloadUrl", baseUrl() + "apk/app-release-" + v.versionNum + ".apk", "isForcedUpdate", v.isForcedUpdate), "");
            }
            case "post/currentTimeMillis": return ok(now, "");
            case "homePage/all": return ok(map("godUserList", page(experts(now), 1, 5), "postList", page(postBeans(hot(now), p, now), 1, 10),
                    "userRankList", ranking(0, 1, now)), "");
            case "homePage/pageRecommendGodVo": return ok(page(experts(now), p.i("pageNum", 1), p.i("pageSize", 5)), "");
            case "homePage/postHot": return ok(page(postBeans(hot(now), p, now), p.i("pageNum", 1), p.i("pageSize", 10)), "");
            case "homePage/userRankingList": return ok(ranking(p.i("leagueType", 0), p.i("winRateType", 1), now), "");
            case "post/list": {
                List<Plan> l = p.i("dataType", 0) == 1 ? byTime(new ArrayList<>(st.plans.values())) : hot(now);
                return ok(pageExcluding(l, p, now), "");
            }
            case "post/detail": return planDetail(p, now);
            case "match/list": return ok(matchList(now), "");
            case "league/list": return ok(leagues(p.i("areaId", -1)), "");
            case "article/pageList": {
                List<Article> l = new ArrayList<>(st.articles);
                l.sort((a, b) -> Long.compare(b.time, a.time));
                List<Object> beans = new ArrayList<>();
                for (Article a : l) beans.add(map("id", a.id, "title", a.title, "poster", url(a.poster)));
                return ok(page(beans, p.i("pageNum", 1), p.i("pageSize", 10)), "");
            }
            case "article/detail": {
                for (Article a : st.articles) if (a.id == p.i("id", -1)) return ok(map("title", a.title, "content", a.content), "");
                return fail(0, "文章不存在");
            }
            case "userHome/infoForOther": {
                User o = user(p.i("otherUserId", -1)); User viewer = me(p);
                if (o == null) return fail(-410, "用户不存在");
                return ok(map("username", o.username, "userPoster", url(o.poster), "fansNum", st.fansList(o.id).size(), "followNum", st.followList(o.id).size(),
                        "isFollow", viewer != null && st.isFollowing(viewer.id, o.id) ? 1 : 0, "goodAtCompetitionStrList", st.goodAt(o.id)), "");
            }
            case "userHome/postListForOther": {
                int other = p.i("otherUserId", -1), type = p.i("type", 0);
                if (!st.users.containsKey(other)) return fail(-410, "用户不存在");
                List<Plan> l = new ArrayList<>();
                for (Plan x : st.plans.values()) if (x.authorId == other && ofLeague(x, type)) l.add(x);
                return ok(pageExcluding(byTime(l), p, now), "");
            }
            case "userHome/postRates": return postRates(p, now);
            case "userHome/goodAtCompetition": return goodAtCompetition(p);
            case "user/fansList": case "user/followList": {
                User viewer = me(p);
                int other = p.i("otherUserId", viewer == null ? -1 : viewer.id);
                if (!st.users.containsKey(other)) return fail(-410, "用户不存在");
                List<Object> beans = new ArrayList<>();
                for (int id : path.equals("user/fansList") ? st.fansList(other) : st.followList(other)) {
                    User u = user(id);
                    beans.add(map("userId", u.id, "username", u.username, "poster", url(u.poster)));
                }
                return ok(page(beans, p.i("pageNum", 1), p.i("pageSize", 20)), "");
            }
            case "sms/send": return smsSend(p);
            case "user/login/byPhone": {
                String phone = p.s("phone");
                if (phone == null || !phone.matches("1\\d{10}")) return fail(0, "请输入正确的手机号");
                if (!checkCode(phone, 1, p.s("code"))) return fail(0, "验证码错误或已失效");
                User u = byPhone(phone);
                // A phone number not seen before registers a new user named after its last four
                // digits.
                if (u == null) u = newUser("球友" + phone.substring(7), null, now);
                u.phone = phone;
                u.token = token();
                return ok(userInfo(u), "登录成功");
            }
            case "user/wechatLogin": {
                String openId = p.s("openId");
                if (openId == null || openId.isEmpty()) return fail(0, "微信授权失败");
                User u = byOpenId(openId);
                if (u == null) {
                    String name = p.s("username") == null || p.s("username").isEmpty() ? "微信用户" : p.s("username");
                    u = newUser(name, p.s("poster"), now);
                    u.wxOpenId = openId; u.wxNickname = name;
                }
                u.token = token();
                return ok(userInfo(u), "登录成功");
            }
            case "product/list": {
                User u = me(p);
                List<Object> products = new ArrayList<>();
                for (Product x : st.products) products.add(map("id", x.id, "coins", x.coins, "money", x.money));
                return ok(map("balanceCoins", u == null ? 0 : u.balance, "selectedIndex", 0, "alipayEnabled", 1, "wxpayEnabled", 1, "productList", products), "");
            }
            default: break;
        }
        User u = me(p);
        switch (path) {
            case "userHome/infoForMe": case "userHome/sysMsg": case "user/followUser": case "sms/verify": case "user/changePhone":
            case "user/bindingPhone": case "user/userInfo": case "user/changeUsername": case "user/bindWechat": case "user/unBindWechat":
            case "user/deleteUser": case "user/logout": case "user/userConfigInfo": case "user/switchPush": case "buyOrder/getPricing":
            case "buyOrder/buyPost": case "buyOrder/buyPostList": case "payOrder/createOrderForAlipay": case "payOrder/createOrderForWxPay":
            case "alipay/query": case "wxPay/query":
                if (u == null) return expired();
                return userApi(path, p, u, now);
            default: return null;
        }
    }

    private Map<String, Object> userApi(String path, P p, User u, long now) {
        switch (path) {
            case "userHome/infoForMe": {
                Set<Integer> read = st.readMsgs.getOrDefault(u.id, Collections.emptySet());
                int unread = 0;
                for (Msg m : st.messagesOf(u.id)) if (!read.contains(m.id)) unread++;
                List<Plan> bought = new ArrayList<>();
                for (Integer id : st.purchases.getOrDefault(u.id, new LinkedHashMap<>()).keySet()) if (st.plans.containsKey(id)) bought.add(0, st.plans.get(id));
                return ok(map("username", u.username, "poster", url(u.poster), "fansNum", st.fansList(u.id).size(),
                        "followNum", st.followList(u.id).size(), "balanceCoins", u.balance, "unreadMsgNum", unread,
                        "buyPostList", postBeans(firstN(bought, 3), p, now)), "");
            }
            case "userHome/sysMsg": {
                Set<Integer> read = st.readMsgs.computeIfAbsent(u.id, k -> new HashSet<>());
                List<Object> beans = new ArrayList<>();
                List<Msg> all = st.messagesOf(u.id);
                Map<String, Object> page = page(all, p.i("pageNum", 1), p.i("pageSize", 20));
                for (Object o : (List<?>) page.get("list")) {
                    Msg m = (Msg) o;
                    beans.add(map("title", m.title, "content", m.content, "createTimeStr", fmt("yyyy-MM-dd HH:mm", m.time)));
                    read.add(m.id);
                }
                page.put("list", beans);
                return ok(page, "");
            }
            case "user/followUser": {
                User o = user(p.i("followUserId", -1));
                if (o == null) return fail(-410, "用户不存在");
                if (o.id == u.id) return fail(0, "不能关注自己");
                if (st.isFollowing(u.id, o.id)) { st.unfollow(u.id, o.id); return ok(map("isFollow", 0), "已取消关注"); }
                st.follow(u.id, o.id, now);
                st.message(o.id, "新粉丝", u.username + " 关注了你", now);
                return ok(map("isFollow", 1), "关注成功");
            }
            case "sms/verify": {
                String phone = p.s("phone");
                int type = p.i("smsType", 1);
                if (type == 1 && u.phone != null && !u.phone.equals(phone)) return fail(0, "手机号与当前绑定的不一致");
                if (!checkCode(phone, type, p.s("code"))) return fail(0, "验证码错误或已失效");
                u.verifiedAt = now;
                return ok(null, "验证成功");
            }
            case "user/changePhone": case "user/bindingPhone": {
                String phone = p.s("phone");
                boolean change = path.equals("user/changePhone");
                if (phone == null || !phone.matches("1\\d{10}")) return fail(0, "请输入正确的手机号");
                // Changing the phone needs an sms/verify of the current number within ten minutes.
                // verifiedAt is reset afterwards, so one verification covers one change.
                if (change && (u.phone == null || now - u.verifiedAt > 10 * 60_000L)) return fail(0, "请先验证原手机号");
                if (!change && u.phone != null) return fail(0, "已绑定手机号");
                if (phone.equals(u.phone)) return fail(0, "新手机号不能与原手机号相同");
                User other = byPhone(phone);
                if (other != null) return fail(0, "该手机号已被其他账号绑定");
                if (!checkCode(phone, change ? 3 : 2, p.s("code"))) return fail(0, "验证码错误或已失效");
                u.phone = phone;
                u.verifiedAt = 0;
                return ok(null, change ? "手机号修改成功" : "绑定成功");
            }
            case "user/userInfo": return ok(userInfo(u), "");
            case "user/changeUsername": {
                if (u.pendingName != null) return fail(0, "昵称正在审核中，请耐心等待");
                String name = p.s("username") == null ? "" : p.s("username").trim();
                if (name.length() < 2 || name.length() > 12) return fail(0, "昵称需为2-12个字符");
                if (name.equals(u.username)) return fail(0, "新昵称与原昵称相同");
                for (User o : st.users.values()) if (o != u && (name.equals(o.username) || name.equals(o.pendingName))) return fail(0, "该昵称已被使用");
                u.pendingName = name;
                u.pendingSince = now;
                return ok(null, "修改成功，等待审核");
            }
            case "user/bindWechat": {
                String openId = p.s("openId");
                if (openId == null || openId.isEmpty()) return fail(0, "微信授权失败");
                if (u.wxOpenId != null) return fail(0, "已绑定微信");
                if (byOpenId(openId) != null) return fail(0, "该微信已绑定其他账号");
                u.wxOpenId = openId;
                u.wxNickname = p.s("username");
                return ok(null, "绑定成功");
            }
            case "user/unBindWechat": {
                if (u.wxOpenId == null) return fail(0, "未绑定微信");
                if (u.phone == null) return fail(0, "请先绑定手机号再解绑微信");
                u.wxOpenId = null; u.wxNickname = null;
                return ok(null, "解绑成功");
            }
            case "user/deleteUser": st.deleteUser(u.id); return ok(null, "账号已注销");
            case "user/logout": u.token = null; return ok(null, "已退出登录");
            case "user/userConfigInfo": return ok(map("enablePush", u.enablePush, "thirdInfo", htmlUrl() + "threeInfo"), "");
            case "user/switchPush": u.enablePush = 1 - u.enablePush; return ok(map("enablePush", u.enablePush), u.enablePush == 1 ? "已开启推送" : "已关闭推送");
            case "buyOrder/getPricing": {
                Plan x = st.plans.get(p.i("postId", -1));
                if (x == null) return fail(-210, "方案不存在");
                return ok(map("prepayState", st.bought(u.id, x.id) ? 1 : 0, "coins", x.fee, "balanceCoins", u.balance), "");
            }
            case "buyOrder/buyPost": {
                Plan x = st.plans.get(p.i("postId", -1));
                if (x == null) return fail(-210, "方案不存在");
                if (x.authorId == u.id) return fail(0, "不能购买自己的方案");
                if (st.bought(u.id, x.id)) return fail(0, "您已购买过该方案");
                if (x.fee == 0) return fail(0, "免费方案无需购买");
                if (!onSale(x, now)) return fail(0, "方案已停售");
                if (u.balance < x.fee) return fail(-901, "金币余额不足，请先充值");
                u.balance -= x.fee;
                st.purchases.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(x.id, now);
                x.buyNumber++;
                st.message(u.id, "购买成功", "您已购买方案《" + x.title + "》，消费" + x.fee + "金币。", now);
                return ok(map("balanceCoins", u.balance), "购买成功");
            }
            case "buyOrder/buyPostList": {
                List<Map.Entry<Integer, Long>> l = new ArrayList<>(st.purchases.getOrDefault(u.id, new LinkedHashMap<>()).entrySet());
                l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                List<Plan> plans = new ArrayList<>();
                for (Map.Entry<Integer, Long> e : l) if (st.plans.containsKey(e.getKey())) plans.add(st.plans.get(e.getKey()));
                List<Map<String, Object>> beans = postBeans(plans, p, now);
                for (Map<String, Object> b : beans) b.put("orderId", "BP" + u.id + "-" + b.get("postId"));
                return ok(page(beans, p.i("pageNum", 1), p.i("pageSize", 20)), "");
            }
            case "payOrder/createOrderForAlipay": case "payOrder/createOrderForWxPay": {
                Product pr = null;
                for (Product x : st.products) if (x.id == p.i("productId", -1)) pr = x;
                if (pr == null) return fail(0, "商品不存在");
                Order o = new Order();
                // The four-digit counter keeps orders made in the same second apart.
                o.orderNo = "ZC" + fmt("yyyyMMddHHmmss", now) + String.format("%04d", st.nextOrder++);
                o.userId = u.id; o.coins = pr.coins; o.money = pr.money;
                o.channel = path.endsWith("Alipay") ? "alipay" : "wxpay";
                st.orders.put(o.orderNo, o);
                if (o.channel.equals("alipay")) {
                    String biz = gson.toJson(map("out_trade_no", o.orderNo, "total_amount", o.money + ".00", "subject", pr.coins + "金币", "product_code", "QUICK_MSECURITY_PAY"));
                    String info = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&notify_url="
                            + enc(baseUrl() + "alipay/notify") + "&sign_type=RSA2&timestamp=" + enc(fmt("yyyy-MM-dd HH:mm:ss", now)) + "&version=1.0";
                    return ok(map("orderNo", o.orderNo, "payParams", info + "&sign=" + enc(uploads.sign(info))), "");
                }
                String nonce = Long.toHexString(random.nextLong()), ts = String.valueOf(now / 1000), prepay = "wx" + o.orderNo;
                String sign = Uploads.hex(Uploads.digest("MD5", ("noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + prepay
                        + "&timestamp=" + ts + "&key=" + uploads.sign(o.orderNo)).getBytes(StandardCharsets.UTF_8))).toUpperCase(Locale.ROOT);
                return ok(map("orderNo", o.orderNo, "partnerid", "1900000109", "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                        "package", "Sign=WXPay", "sign", sign, "extData", o.orderNo), "");
            }
            case "alipay/query": case "wxPay/query": {
                Order o = st.orders.get(p.s("orderNo"));
                if (o == null || o.userId != u.id || !o.channel.equals(path.startsWith("alipay") ? "alipay" : "wxpay")) return fail(0, "订单不存在");
                // An unpaid order answers code 0 with the current balance as its data.
                if (!o.paid) return env(0, "订单未支付", String.valueOf(u.balance));
                if (!o.credited) {
                    o.credited = true;
                    u.balance += o.coins;
                    st.message(u.id, "充值成功", "您充值的" + o.coins + "金币已到账。", now);
                }
                return ok(String.valueOf(u.balance), "充值成功，" + o.coins + "金币已到账");
            }
            default: return null;
        }
    }

    // ---- users and SMS ----

    private User newUser(String name, String poster, long now) {
        User u = new User();
        u.id = st.nextUserId++;
        u.username = name;
        u.poster = poster == null || poster.isEmpty() ? "img/user/default.png" : poster;
        st.users.put(u.id, u);
        st.message(u.id, "欢迎", "欢迎加入，祝您看球愉快！", now);
        return u;
    }
    private String token() { return UUID.randomUUID().toString().replace("-", ""); }
    private Map<String, Object> userInfo(User u) {
        return map("userId", u.id, "username", u.pendingName != null ? u.pendingName : u.username, "poster", url(u.poster), "phone", u.phone,
                "appToken", u.token, "alias", "u" + u.id, "wxNickname", u.wxNickname, "auditMsg", u.pendingName == null ? "" : "(审核中)");
    }

    private Map<String, Object> smsSend(P p) {
        String phone = p.s("phone");
        int type = p.i("smsType", 1);
        if (phone == null || !phone.matches("1\\d{10}")) return fail(0, "请输入正确的手机号");
        if (type < 1 || type > 3) return fail(0, "短信类型错误");
        User owner = byPhone(phone), u = me(p);
        if (type > 1 && owner != null && owner != u) return fail(0, "该手机号已被其他账号绑定");
        // Codes run from 1000 to 9999. A new send replaces the earlier code for the same phone and
        // type.
        String code = String.valueOf(1000 + random.nextInt(9000));
        st.smsCodes.put(phone + ":" + type, code);
        st.lastSms.put(phone, code);
        System.out.println("[StubServer] SMS to " + phone + " (type " + type + "): code " + code);
        return ok(null, "验证码已发送");
    }
    /** A code matches once: it is used up on success. */
    private boolean checkCode(String phone, int type, String code) {
        String k = phone + ":" + type;
        if (code == null || !code.equals(st.smsCodes.get(k))) return false;
        st.smsCodes.remove(k);
        return true;
    }

    // ---- plans ----

    private List<Plan> hot(long now) {
        List<Plan> l = new ArrayList<>(st.plans.values());
        // Plans on sale come first, then the rest ordered by views plus five times buys. For
        // example, 280 views and 31 buys score 435, which ranks ahead of 400 views and 6 buys at
        // 430.
        l.sort((a, b) -> onSale(a, now) != onSale(b, now) ? (onSale(a, now) ? -1 : 1)
                : Integer.compare(b.views + 5 * b.buyNumber, a.views + 5 * a.buyNumber));
        return l;
    }
    private static List<Plan> byTime(List<Plan> l) { l.sort((a, b) -> Long.compare(b.createdAt, a.createdAt)); return l; }

    private List<Map<String, Object>> postBeans(List<Plan> plans, P p, long now) {
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Plan x : plans) {
            User a = user(x.authorId);
            List<Plan> recent = firstN(st.settled(a.id, 0, 0), 10);
            Integer r10 = Store.rate(recent);
            List<Object> games = new ArrayList<>();
            for (Game g : x.games) games.add(map("leagueName", g.league, "matchType", g.matchType, "homeName", g.home, "awayName", g.away,
                    "homeLogo", url(g.homeLogo), "awayLogo", url(g.awayLogo)));
            beans.add(map("authorId", a.id, "postId", x.id, "title", x.title, "fee", x.fee, "buyNumber", x.buyNumber, "views", x.views,
                    "result", x.result, "onSale", onSale(x, now) ? 1 : 0, "postCreateTime", fmt("MM-dd HH:mm", x.createdAt),
                    "gameTypeStr", gameTypeStr(x.gameType), "tags", tags(a.id, x.gameType), "userPoster", url(a.poster), "username", a.username,
                    "recent10Sr", r10 == null ? "" : r10 + "%", "onSaleLast", 0,
                    "consRedLevel", level(streak(st.settled(a.id, 0, 0))), "gameList", games));
        }
        // onSaleLast marks an on-sale bean that ends the list or is followed by one not on sale,
        // so the flag depends on the order the plans came in.
        for (int i = 0; i < beans.size(); i++)
            if ((int) beans.get(i).get("onSale") == 1 && (i == beans.size() - 1 || (int) beans.get(i + 1).get("onSale") == 0)) beans.get(i).put("onSaleLast", 1);
        return beans;
    }

    /** TagsBean (itemType): 1 "N连红" (streak of 2 or more), 2 "近N中M" (last 10 settled), for the plan's kind. */
    private List<Object> tags(int authorId, int gameType) {
        List<Plan> all = st.settled(authorId, gameType - 1, 0);
        List<Object> tags = new ArrayList<>();
        int s = streak(all);
        if (s >= 2) tags.add(map("itemType", 1, "total", s, "redNum", s));
        List<Plan> last = firstN(all, 10);
        if (!last.isEmpty()) tags.add(map("itemType", 2, "total", last.size(), "redNum", count(last, 1)));
        return tags;
    }

    /** Pages past the ids already shown (excludeIds); pageNum is used only when none are given. */
    private Map<String, Object> pageExcluding(List<Plan> l, P p, long now) {
        Set<Integer> excl = p.ids("excludeIds");
        int size = p.i("pageSize", 10);
        if (excl.isEmpty()) return page(postBeans(l, p, now), p.i("pageNum", 1), size);
        List<Plan> rest = new ArrayList<>();
        for (Plan x : l) if (!excl.contains(x.id)) rest.add(x);
        return map("isLastPage", rest.size() <= size, "list", postBeans(firstN(rest, size), p, now));
    }

    private static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        pageNum = Math.max(1, pageNum); pageSize = Math.max(1, pageSize);
        // pageNum 3 of size 10 over 25 items gives from 20 and to 25, with isLastPage true. A page
        // past the end gives an empty list.
        int from = Math.min(all.size(), (pageNum - 1) * pageSize), to = Math.min(all.size(), from + pageSize);
        return map("isLastPage", to >= all.size(), "list", new ArrayList<>(all.subList(from, to)));
    }

    private Map<String, Object> planDetail(P p, long now) {
        Plan x = st.plans.get(p.i("postId", -1));
        if (x == null) return fail(-210, "方案不存在");
        // Every detail request counts a view, including the author's own.
        x.views++;
        User a = user(x.authorId), viewer = me(p);
        // && binds tighter than ||, so a free plan opens even with no viewer signed in.
        boolean open = x.fee == 0 || viewer != null && (viewer.id == a.id || st.bought(viewer.id, x.id));
        boolean sale = onSale(x, now);
        List<Object> tables = new ArrayList<>();
        for (Game g : x.games) {
            boolean done = g.result != 0 && g.score != null;
            tables.add(map("gameOpt", open ? g.opt : null, "remark", open ? g.remark : null,
                    "teamNameScoreStr", g.home + (done ? " " + g.score + " " : " VS ") + g.away,
                    "matchTime", fmt("M月d日 EEE HH:mm", g.time), "leagueName", g.league, "matchType", g.matchType,
                    "homeName", g.home, "awayName", g.away, "homeLogo", url(g.homeLogo), "awayLogo", url(g.awayLogo), "result", g.result));
        }
        String desc = gameTypeStr(x.gameType) + (x.gameType == 2 ? " " + x.games.size() + "串1" : x.gameType == 4 ? " 让分" : " 亚盘");
        Map<String, Object> table = map("gameTables", tables, "gameType", x.gameType, "gameDesc", desc,
                "gameStrandStr", x.games.size() + "串1", "lotteryNumStr", "1");
        return ok(map("goodAtCompetitionStrList", st.goodAt(a.id),
                "gameShowStr", open ? "" : sale ? "共" + x.games.size() + "场比赛，购买后查看推荐内容" : "方案已停售",
                "gameType", x.gameType, "currTimestamp", now, "saleStopTimestamp", x.saleStop,
                "isMissReturnStr", x.missReturn == 1 ? "不中退款" : "", "gameTableInfo", table,
                "userId", a.id, "username", a.username, "userPoster", url(a.poster), "tags", tags(a.id, x.gameType),
                "postId", x.id, "title", x.title, "content", open ? x.content : null, "fee", x.fee, "isFree", x.fee == 0 ? 1 : 0,
                "buyNumber", x.buyNumber, "views", x.views, "result", x.result, "onSale", sale ? 1 : 0,
                "createTimeStr", fmt("MM-dd HH:mm", x.createdAt), "showContent", open ? 1 : 0, "gameDesc", desc), "");
    }

    // ---- experts, rankings, rates ----

    /** Users who post, best 30-day hit rate first. */
    private List<Object> experts(long now) {
        List<User> l = new ArrayList<>();
        Map<Integer, Integer> rate = new HashMap<>();
        for (User u : st.users.values()) {
            boolean posts = false;
            for (Plan x : st.plans.values()) posts |= x.authorId == u.id;
            if (!posts) continue;
            Integer r = Store.rate(st.settled(u.id, 0, now - 30 * DAY));
            rate.put(u.id, r == null ? -1 : r);
            l.add(user(u.id));
        }
        l.sort((a, b) -> rate.get(b.id) - rate.get(a.id));
        List<Object> beans = new ArrayList<>();
        for (User u : l) {
            List<Plan> last = firstN(st.settled(u.id, 0, 0), 10);
            beans.add(map("userId", u.id, "username", u.username, "poster", url(u.poster), "onSaleNum", st.onSaleNum(u.id, now),
                    "showInfo", u.showInfo != null ? u.showInfo : "近" + last.size() + "中" + count(last, 1)));
        }
        return beans;
    }

    /** winRateType 1 current streak, 2 hit rate over 7 days, 3 over 30 days; pages of three, top nine. */
    private List<List<Object>> ranking(int leagueType, int winRateType, long now) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : new ArrayList<>(st.users.values())) {
            List<Plan> all = st.settled(u.id, leagueType, 0);
            if (all.isEmpty()) continue;
            int s = streak(all), days = winRateType == 2 ? 7 : 30;
            List<Plan> w = winRateType == 1 ? firstN(all, 10) : st.settled(u.id, leagueType, now - days * DAY);
            Integer rate = Store.rate(w);
            if (winRateType == 1 ? s == 0 : rate == null) continue;
            int hits = count(w, 1);
            // rr counts pushes in its denominator and sr does not. For example, 6 hits, 2 misses
            // and 2 pushes give rr 60% and sr 75%. w is never empty here, because of the skip
            // above.
            rows.add(map("userId", u.id, "username", user(u.id).username, "poster", url(u.poster),
                    "rr", Math.round(hits * 100f / w.size()) + "%", "sr", rate == null ? "0%" : rate + "%", "totalNum", w.size(),
                    "rc", hits, "bc", count(w, 3), "wc", count(w, 2), "dateNum", winRateType == 1 ? w.size() : days, "ranking", 0,
                    "type", winRateType, "consRed", s, "onSaleNum", st.onSaleNum(u.id, now), "consRedLevel", level(s),
                    "maxWinRateStr", "近" + w.size() + "中" + hits,
                    "totalNumStr", winRateType == 1 ? "" : "近" + days + "天 " + w.size() + "场", "rate", rate == null ? 0 : rate));
        }
        Comparator<Map<String, Object>> by = Comparator.comparingInt(r -> winRateType == 1 ? (int) r.get("consRed") : 0);
        // reversed() applies to the whole chain, so rows sort by streak (type 1 only), then rate,
        // then settled count, each highest first.
        rows.sort(by.thenComparingInt(r -> (int) r.get("rate")).thenComparingInt(r -> (int) r.get("totalNum")).reversed());
        List<List<Object>> pages = new ArrayList<>();
        for (int i = 0; i < rows.size() && i < 9; i++) {
            rows.get(i).put("ranking", i + 1);
            rows.get(i).remove("rate");
            if (i % 3 == 0) pages.add(new ArrayList<>());
            pages.get(pages.size() - 1).add(rows.get(i));
        }
        return pages;
    }

    /** subType 1: last 7 days, 2: last 30; 0: the server picks (7 when there are results in it). consRed: the window's longest streak. */
    private Map<String, Object> postRates(P p, long now) {
        int other = p.i("otherUserId", -1), type = p.i("leagueType", 0), sub = p.i("subType", 0);
        if (!st.users.containsKey(other)) return fail(-410, "用户不存在");
        int show = sub == 1 || sub == 2 ? sub : st.settled(other, type, now - 7 * DAY).isEmpty() ? 2 : 1;
        List<Plan> w = st.settled(other, type, now - (show == 2 ? 30 : 7) * DAY);
        List<Integer> points = new ArrayList<>();
        // Points run oldest first: 1 for a hit, -1 for a miss, 0 for a push.
        for (int i = w.size() - 1; i >= 0; i--) points.add(w.get(i).result == 1 ? 1 : w.get(i).result == 2 ? -1 : 0);
        int h = count(w, 1), m = count(w, 2);
        return ok(map("showType", show, "list", points, "totalNum", w.size(), "consRed", longestStreak(w),
                "rate", String.format(Locale.ROOT, "%.2f%%", h + m == 0 ? 0.0 : h * 100.0 / (h + m))), "");
    }

    /** gameType 1 football (竞足 and 足球 plans), 2 basketball: each league's recent match results. */
    private Map<String, Object> goodAtCompetition(P p) {
        int other = p.i("otherUserId", -1), gameType = p.i("gameType", 1);
        if (!st.users.containsKey(other)) return fail(-410, "用户不存在");
        Map<String, List<Integer>> m = st.leagueResults(other, gameType == 2 ? Set.of(4) : Set.of(2, 3));
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> e : m.entrySet()) {
            League lg = league(e.getKey());
            beans.add(map("competitionId", lg == null ? e.getKey().hashCode() & 0xffff : lg.id, "shortNameZh", e.getKey(),
                    "aliLogo", url(lg == null ? "img/league/" + (e.getKey().hashCode() & 0xffff) + ".png" : lg.poster), "gameType", gameType,
                    "detailList", new ArrayList<>(e.getValue().subList(0, Math.min(10, e.getValue().size()))),
                    "sr", leagueRate(e.getValue()) + "%"));
        }
        beans.sort((a, b) -> ((List<?>) b.get("detailList")).size() - ((List<?>) a.get("detailList")).size());
        return ok(beans, "");
    }

    // ---- matches and leagues ----

    private List<Object> matchList(long now) {
        List<Match> l = new ArrayList<>(st.matches);
        l.sort((a, b) -> {
            // Matches in play (state above 0) come first by kickoff, then unstarted ones (0) by
            // kickoff, then finished ones (below 0) latest first.
            int ga = a.state > 0 ? 0 : a.state == 0 ? 1 : 2, gb = b.state > 0 ? 0 : b.state == 0 ? 1 : 2;
            return ga != gb ? ga - gb : ga == 2 ? Long.compare(b.kickoff, a.kickoff) : Long.compare(a.kickoff, b.kickoff);
        });
        List<Object> beans = new ArrayList<>();
        for (Match x : l) {
            long min = (now - x.kickoff) / 60_000;
            // The first half is clamped to 1..45. The second half takes 15 minutes off for the
            // break and is clamped to 46..90, so 70 minutes after kickoff in state 3 shows 55'.
            String desc = x.state == 1 ? Math.max(1, Math.min(45, min)) + "'" : x.state == 2 ? "中场" : x.state == 3 ? Math.max(46, Math.min(90, min - 15)) + "'"
                    : x.state == 4 ? "加时" : x.state == -1 ? "完场" : "未开始";
            String bc = x.state == 0 ? "" : ((x.half == null ? "" : "半:" + x.half + " ") + (x.corner == null ? "" : "角:" + x.corner)).trim();
            beans.add(map("state", x.state, "stateDesc", desc, "league", x.league, "color", x.color, "hmd", fmt("HH:mm", x.kickoff),
                    "home", x.home, "away", x.away, "homeScore", x.homeScore, "awayScore", x.awayScore, "red1", x.red1, "yellow1", x.yellow1,
                    "red2", x.red2, "yellow2", x.yellow2, "bcStr", bc));
        }
        return beans;
    }

    private List<Object> leagues(int areaId) {
        List<Object> beans = new ArrayList<>();
        for (Area a : st.areas) if (a.id == areaId)
            for (Country c : a.countries) {
                List<Object> ls = new ArrayList<>();
                for (League lg : c.leagues) ls.add(map("leagueName", lg.name, "leaguePoster", url(lg.poster)));
                beans.add(map("countryName", c.name, "leagueList", ls));
            }
        return beans;
    }

    private League league(String name) {
        for (Area a : st.areas) for (Country c : a.countries) for (League lg : c.leagues) if (lg.name.equals(name)) return lg;
        return null;
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
}
