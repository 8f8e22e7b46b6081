// Stands in for the app backend's database: the in-memory state of StubServer, loaded from
// seed.json (beside this file), and the figures worked out from it (hit rates, streaks, rankings).
package com.calmeno.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Holds the backend's whole state in memory, built once from seed.json. The seed gives times as
 * offsets (hoursAgo, inHours, kickoffMin, saleStopInHours), and the constructor turns them into
 * absolute times against the start moment, so the data looks fresh on every start. Each user's
 * history string is expanded into settled plans with generated games. Nothing is written back, so
 * every change is lost when the server stops. Store does no locking of its own; StubServer reads
 * and changes these maps under its lock.
 */
final class Store {
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    static final class User {
        int id, balance, enablePush = 1;
        String username, poster, phone, wxOpenId, wxNickname, showInfo, token, pendingName;
        long pendingSince, verifiedAt;
        int fee;                               // seed: price of the generated plans
        Map<String, String> history;           // seed: gameType -> results, newest first, one plan a day
    }
    static final class Game {
        String league, home, away, homeLogo, awayLogo, score, remark;
        double inHours; long time; int matchType, result;
        JsonObject opt;
    }
    static final class Plan {
        int id, authorId, gameType, fee, views, buyNumber, result, missReturn;
        String title, content;
        double hoursAgo, saleStopInHours; long createdAt, saleStop;
        List<Game> games = new ArrayList<>();
    }
    static final class Match {
        int state, homeScore, awayScore, red1, yellow1, red2, yellow2, kickoffMin;
        String league, color, home, away, half, corner; long kickoff;
    }
    static final class Article { int id; double hoursAgo; long time; String title, poster, content; }
    static final class Product { int id, coins; String money; }
    static final class Msg { int id, userId; double hoursAgo; long time; String title, content; }
    static final class League { int id; String name, poster; }
    static final class Country { String name; List<League> leagues; }
    static final class Area { int id; List<Country> countries; }
    static final class Version { int versionCode, isForcedUpdate; String versionNum, content; }
    static final class Switches { int kgShenhe, grayTheme, openNetworkMonitor; }
    static final class Order {
        String orderNo, channel; int userId, coins; String money;
        boolean paid, credited;
    }
    static final class Seed {
        Version version; Switches switches; List<User> users; List<int[]> follows; Map<String, List<String[]>> teams;
        List<Plan> plans; List<Match> matches; List<Area> areas; List<Article> articles;
        List<Product> products; List<Msg> messages;
    }

    final Version version;
    final Switches switches;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Plan> plans = new LinkedHashMap<>();
    final List<Match> matches; final List<Area> areas; final List<Article> articles;
    final List<Product> products; final List<Msg> messages = new ArrayList<>();
    /** fan id -> (followed id -> time) */
    final Map<Integer, LinkedHashMap<Integer, Long>> follows = new HashMap<>();
    /** buyer id -> (plan id -> time) */
    final Map<Integer, LinkedHashMap<Integer, Long>> purchases = new HashMap<>();
    final Map<Integer, Set<Integer>> readMsgs = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** "phone:smsType" -> code */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    int nextUserId = 2001, nextMsgId = 9001, nextOrder = 1;

    Store(long now) {
        Seed s = new Gson().fromJson(readSeed(), Seed.class);
        version = s.version; switches = s.switches; matches = s.matches; areas = s.areas; articles = s.articles; products = s.products;
        for (User u : s.users) users.put(u.id, u);
        // Follow times come from the two ids: (fan + target) % 50 hours before start. For example,
        // fan 1001 following 1002 gets 2003 % 50 = 3 hours ago.
        for (int[] f : s.follows) follow(f[0], f[1], now - (f[0] + f[1]) % 50 * HOUR);
        for (Match m : matches) m.kickoff = now + m.kickoffMin * 60_000L;
        for (Article a : articles) a.time = now - (long) (a.hoursAgo * HOUR);
        for (Msg m : s.messages) { m.time = now - (long) (m.hoursAgo * HOUR); messages.add(m); }
        for (Plan p : s.plans) {
            p.createdAt = now - (long) (p.hoursAgo * HOUR);
            p.saleStop = now + (long) (p.saleStopInHours * HOUR);
            for (Game g : p.games) g.time = now + (long) (g.inHours * HOUR);
            plans.put(p.id, p);
        }
        int id = 6001;
        for (User u : s.users) {
            if (u.history == null) continue;
            for (Map.Entry<String, String> e : u.history.entrySet()) {
                int type = Integer.parseInt(e.getKey());
                List<String[]> pool = s.teams.get(type == 4 ? "4" : "3");
                String h = e.getValue();
                // Each digit becomes one settled plan (1 hit, 2 miss, 3 push) that is i+1 days
                // old, numbered from 6001 upward after the seeded plans.
                for (int i = 0; i < h.length(); i++) {
                    Plan p = historyPlan(u, type, h.charAt(i) - '0', i, pool, now);
                    p.id = id++;
                    plans.put(p.id, p);
                }
            }
        }
    }

    /** A settled plan of u's history: i+1 days old, its games drawn from the team pool. */
    private static Plan historyPlan(User u, int type, int result, int i, List<String[]> pool, long now) {
        Plan p = new Plan();
        p.authorId = u.id; p.gameType = type; p.fee = u.fee; p.result = result;
        p.createdAt = now - (i + 1) * DAY - (u.id % 5 + type) * HOUR;
        p.saleStop = p.createdAt + 4 * HOUR;
        // Views and buys are worked out from the ids, not counted. User 1001, i 0, type 3 gives 40
        // + 7040 % 400 = 280 views and 280 / 9 = 31 buys.
        p.views = 40 + (u.id * 7 + i * 37 + type * 11) % 400;
        p.buyNumber = p.views / 9;
        int n = type == 2 ? 2 : 1;
        StringBuilder title = new StringBuilder();
        for (int k = 0; k < n; k++) {
            String[] t = pool.get((u.id + i * 3 + k * 5 + type) % pool.size());
            Game g = new Game();
            g.league = t[0]; g.home = t[1]; g.away = t[2];
            g.homeLogo = "img/team/" + (t[1].hashCode() & 0xffff) + ".png";
            g.awayLogo = "img/team/" + (t[2].hashCode() & 0xffff) + ".png";
            g.time = p.createdAt + 3 * HOUR + k * HOUR;
            // In a two-game miss, every game but the last is a hit, and only the last one misses.
            g.result = result == 2 && k < n - 1 ? 1 : result;
            boolean home = (i + k) % 2 == 0;
            g.score = g.result == 3 ? "1:1" : (g.result == 1) == home ? "2:1" : "0:1";
            g.opt = opt(type, home);
            title.append(k > 0 ? " + " : "").append(g.home).append("VS").append(g.away);
            p.games.add(g);
        }
        p.title = (type == 4 ? "篮球" : type == 2 ? "竞足二串一" : "足球") + "：" + title;
        p.content = "【分析】" + title + "：近期状态与盘口走势结合，" + (type == 4 ? "看好让分方向。" : "看好上盘方向。");
        return p;
    }

    private static JsonObject opt(int type, boolean home) {
        JsonObject o = new JsonObject();
        if (type == 2) {
            o.addProperty("rqGoal", "-1"); o.addProperty("sf3", "1.85"); o.addProperty("sf1", "3.30"); o.addProperty("sf0", "4.10");
            o.addProperty("rq3", "3.60"); o.addProperty("rq1", "3.45"); o.addProperty("rq0", "1.88");
            o.addProperty(home ? "sf3Checked" : "sf0Checked", 1); o.addProperty("danSf", 1);
        } else {
            o.addProperty("rqGoal", type == 4 ? "-5.5" : "-0.5");
            o.addProperty("homeInstant", "0.92"); o.addProperty("awayInstant", "0.96");
            o.addProperty(home ? "homeInstantChecked" : "awayInstantChecked", 1);
        }
        return o;
    }

    /** seed.json, copied beside the classes as a test resource. */
    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
    }

    // ---- follows, purchases, messages ----

    boolean isFollowing(int fan, int target) {
        LinkedHashMap<Integer, Long> m = follows.get(fan);
        return m != null && m.containsKey(target);
    }
    void follow(int fan, int target, long time) { follows.computeIfAbsent(fan, k -> new LinkedHashMap<>()).put(target, time); }
    void unfollow(int fan, int target) { LinkedHashMap<Integer, Long> m = follows.get(fan); if (m != null) m.remove(target); }
    /** Users target follows, newest first. */
    List<Integer> followList(int target) {
        List<Map.Entry<Integer, Long>> l = new ArrayList<>(follows.getOrDefault(target, new LinkedHashMap<>()).entrySet());
        l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : l) if (users.containsKey(e.getKey())) ids.add(e.getKey());
        return ids;
    }
    /** Users following target, newest first. */
    List<Integer> fansList(int target) {
        List<long[]> l = new ArrayList<>();
        for (Map.Entry<Integer, LinkedHashMap<Integer, Long>> e : follows.entrySet()) {
            Long t = e.getValue().get(target);
            if (t != null && users.containsKey(e.getKey())) l.add(new long[]{e.getKey(), t});
        }
        l.sort((a, b) -> Long.compare(b[1], a[1]));
        List<Integer> ids = new ArrayList<>();
        for (long[] a : l) ids.add((int) a[0]);
        return ids;
    }
    boolean bought(int userId, int planId) { return purchases.getOrDefault(userId, new LinkedHashMap<>()).containsKey(planId); }

    List<Msg> messagesOf(int userId) {
        List<Msg> l = new ArrayList<>();
        for (Msg m : messages) if (m.userId == 0 || m.userId == userId) l.add(m);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        return l;
    }
    void message(int userId, String title, String content, long now) {
        Msg m = new Msg(); m.id = nextMsgId++; m.userId = userId; m.title = title; m.content = content; m.time = now;
        messages.add(m);
    }

    void deleteUser(int id) {
        users.remove(id);
        follows.remove(id);
        for (LinkedHashMap<Integer, Long> m : follows.values()) m.remove(id);
        purchases.remove(id);
        readMsgs.remove(id);
        plans.values().removeIf(p -> p.authorId == id);
        messages.removeIf(m -> m.userId == id);
    }

    // ---- figures from plan results ----

    /** leagueType 0 all, 1 竞足 (gameType 2), 2 足球 (3), 3 篮球 (4). */
    static boolean ofLeague(Plan p, int leagueType) { return leagueType <= 0 || p.gameType == leagueType + 1; }

    /** Settled plans of a user in a league type created since `since`, newest first. */
    List<Plan> settled(int userId, int leagueType, long since) {
        List<Plan> l = new ArrayList<>();
        for (Plan p : plans.values())
            if (p.authorId == userId && p.result != 0 && ofLeague(p, leagueType) && p.createdAt >= since) l.add(p);
        l.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return l;
    }
    /** Hits in a row from the newest settled plan; a push (3) neither counts nor breaks it. */
    static int streak(List<Plan> newestFirst) {
        int n = 0;
        for (Plan p : newestFirst) { if (p.result == 1) n++; else if (p.result == 2) break; }
        return n;
    }
    /** The longest run of hits in the list; a push (3) neither counts nor breaks it. */
    static int longestStreak(List<Plan> l) {
        int n = 0, best = 0;
        for (Plan p : l) { if (p.result == 1) best = Math.max(best, ++n); else if (p.result == 2) n = 0; }
        return best;
    }
    static int count(List<Plan> l, int result) { int n = 0; for (Plan p : l) if (p.result == result) n++; return n; }
    /** Hit rate over hits and misses (pushes left out), as a whole percent; null when none. */
    static Integer rate(List<Plan> l) {
        int h = count(l, 1), m = count(l, 2);
        return h + m == 0 ? null : Math.round(h * 100f / (h + m));
    }
    static int level(int streak) { return streak >= 8 ? 3 : streak >= 5 ? 2 : streak >= 3 ? 1 : 0; }
    int onSaleNum(int userId, long now) {
        int n = 0;
        for (Plan p : plans.values()) if (p.authorId == userId && onSale(p, now)) n++;
        return n;
    }
    static boolean onSale(Plan p, long now) { return p.result == 0 && now < p.saleStop; }
    static List<Plan> firstN(List<Plan> l, int n) { return l.subList(0, Math.min(n, l.size())); }

    /** Per-match results of a user's settled plans, grouped by league, for gameType set `types`. */
    Map<String, List<Integer>> leagueResults(int userId, Set<Integer> types) {
        Map<String, List<Integer>> m = new LinkedHashMap<>();
        for (Plan p : settled(userId, 0, 0))
            if (types.contains(p.gameType))
                for (Game g : p.games) if (g.result != 0) m.computeIfAbsent(g.league, k -> new ArrayList<>()).add(g.result);
        return m;
    }
    /** Leagues with at least two settled matches and a hit rate of 60% or more, best first. */
    List<String> goodAt(int userId) {
        Map<String, List<Integer>> m = leagueResults(userId, Set.of(2, 3, 4));
        List<String> l = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> e : m.entrySet()) if (e.getValue().size() >= 2 && leagueRate(e.getValue()) >= 60) l.add(e.getKey());
        l.sort((a, b) -> leagueRate(m.get(b)) - leagueRate(m.get(a)));
        return new ArrayList<>(l.subList(0, Math.min(3, l.size())));
    }
    static int leagueRate(List<Integer> results) {
        int h = 0, n = 0;
        for (int r : results) { if (r == 1) h++; if (r != 3) n++; }
        return n == 0 ? 0 : Math.round(h * 100f / n);
    }

    // ---- formatting ----

    static String fmt(String pattern, long ms) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms)); }
    static String gameTypeStr(int gameType) { return gameType == 2 ? "竞足" : gameType == 4 ? "篮球" : "足球"; }
}
