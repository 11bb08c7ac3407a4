package com.ixnevex.stub.cms;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Stand-in for the maker's CMS content server, which cannot be had: HTTP on 127.0.0.1, state in memory, loaded from a
 * JSON data file. Path "_stop" hands the port over to another class loader.
 */
public class CmsServer {
    private static final String S = "state", M = "message";
    private static CmsServer instance;
    private HttpServer server;
    private final Map<Long, JSONObject> articles = new HashMap<>();
    private List<JSONObject> ads, comments, givers;
    /** kind (c)ollected (l)iked (p)aid (f)ollowed + userid + "\n" + key. */
    private final Set<String> marks = new HashSet<>();
    private final Map<String, Integer> counts = new HashMap<>();

    private CmsServer(int port) throws Exception {
        InetSocketAddress at = new InetSocketAddress("127.0.0.1", port);
        try {
            server = HttpServer.create(at, 0);
        } catch (BindException e) {
            new URL("http://127.0.0.1:" + port + "/_stop").openStream().close();
            Thread.sleep(1500);
            server = HttpServer.create(at, 0);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public static synchronized CmsServer start(int port, File data) {
        try {
            if (instance == null) instance = new CmsServer(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        instance.load(data);
        return instance;
    }

    public static CmsServer get() {
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        Thread.currentThread().join();
    }

    public synchronized void load(File data) {
        try {
            JSONObject d = JSON.parseObject(Files.readString(data.toPath()));
            articles.clear();
            for (JSONObject a : list(d, "articles")) articles.put(a.getLongValue("id"), a);
            ads = list(d, "ads");
            comments = list(d, "comments");
            givers = list(d, "givers");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        marks.clear();
        counts.clear();
    }

    public void stop() {
        synchronized (CmsServer.class) {
            if (instance == this) instance = null;
        }
        server.stop(0);
    }

    public synchronized void markPaid(String userid, String key) {
        marks.add("p" + userid + "\n" + key);
    }

    public synchronized void follow(String userid, String source) {
        marks.add("f" + userid + "\n" + source);
    }

    private void handle(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getRawQuery() + "&" + new String(ex.getRequestBody().readAllBytes(), UTF_8);
        JSONObject r = answer(ex.getRequestURI().getPath().replaceAll("^/+|/+$", ""), parse(q));
        byte[] b = JSON.toJSONString(r == null ? o(S, false) : r).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r == null ? 404 : 200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private synchronized JSONObject answer(String path, Map<String, String> p) {
        String u = p.getOrDefault("userid", ""), id = p.getOrDefault("id", ""), ua = u + "\n" + id;
        String cps = p.get("cps_id"), goods = p.getOrDefault("goodsId", "");
        JSONObject a = articles.get(num(id));
        List<JSONObject> l = new ArrayList<>();
        boolean v = path.equals("ad/video"), cancel = "1".equals(p.get("cancel"));
        if (a == null && path.matches("(article|behavior|collection|like|comment).*")) return o(S, false);
        if (u.isEmpty() && path.matches("collection/set|like|comment/add|integral/add")) return o(S, false, M, "login");
        switch (path) {
            case "article/detail":
                for (Object c : a.containsKey("components") ? a.getJSONArray("components") : l) {
                    JSONObject x = articles.get(((Number) c).longValue());
                    if (x != null) l.add(view(x, u).fluentRemove("content"));
                }
                return o(S, true, "data", view(a, u), "components", l);
            case "article/reads":
                return o(S, true, "reads", a.getLongValue("hitCount"), "virtualIncrement",
                        a.getIntValue("virtualIncrement"));
            case "behavior/read":
                return o(S, true, "hitCount", add(a, "hitCount", 1));
            case "ad/detail":
            case "ad/video":
                l = where(where(ads, "catid", p.get("catid")), "type", v ? p.get("type") : "0");
                return o(S, true, v ? "adList" : "adResults", l);
            case "ad/show":
                return o(S, true, "shown", counts.merge("s" + id, 1, Integer::sum));
            case "collection/set":
                if (cancel) marks.remove("c" + ua); else marks.add("c" + ua);
            case "collection/status":
                return o(S, true, "collected", marks.contains("c" + ua));
            case "like":
                if (cancel ? !marks.remove("l" + ua) : !marks.add("l" + ua)) return o(S, false);
                add(a, "supportCount", cancel ? -1 : 1);
            case "like/status":
                return o(S, true, "isSupport", marks.contains("l" + ua) ? 1 : 0, "supportCount",
                        a.getLongValue("supportCount"));
            case "comments":
                return o(S, true, "data", where(comments, "id", id));
            case "comment/add":
                String t = p.getOrDefault("content", "").trim();
                if (t.isEmpty()) return o(S, false, M, "empty");
                comments.add(o("id", num(id), "userid", u, "nickname", p.getOrDefault("nickname", ""), "content", t,
                        "time", String.format("%tF %<tT", new Date())));
                return o(S, true, "commentCount", add(a, "commentCount", 1));
            case "givers":
                l = num(p.get("page")) > 1 ? l : where(givers, "cps_id", cps);
                return o(S, true, "data", o("meta", l));
            case "reward":
                if (!marks.contains("p" + u + "\n" + cps)) return o(S, false, M, "unpaid");
                givers.add(o("cps_id", cps, "userid", u, "nickname", p.getOrDefault("nickname", u), "amount",
                        p.get("amount")));
                return o(S, true);
            case "pay/status":
                l = where(articles.values(), "goodsID", goods);
                if (goods.isEmpty() || l.isEmpty()) return o(S, false);
                String k = marks.contains("p" + u + "\n" + goods) ? "paid" : "price";
                return o(S, true, "bought", k.equals("paid"), k, l.get(0).get(k));
            case "spider/attention":
                return o(S, true, "attention", marks.contains("f" + u + "\n" + p.get("source")));
            case "integral/add":
                return o(S, true, "integral", counts.merge("i" + u, 1, Integer::sum));
            case "_stop":
                new Thread(this::stop).start();
                return o(S, true);
            default:
                return null;
        }
    }

    private static long add(JSONObject a, String k, int n) {
        a.put(k, a.getLongValue(k) + n);
        return a.getLongValue(k);
    }

    private JSONObject view(JSONObject a, String u) {
        return a.clone().fluentRemove("paid").fluentRemove("components")
                .fluentPut("isSupport", marks.contains("l" + u + "\n" + a.getLongValue("id")) ? 1 : 0);
    }

    private static List<JSONObject> where(Collection<JSONObject> l, String k, String v) {
        return l.stream().filter(x -> Objects.equals(x.getString(k), v)).collect(Collectors.toList());
    }

    private static JSONObject o(Object... kv) {
        JSONObject r = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static List<JSONObject> list(JSONObject d, String k) {
        return new ArrayList<>(d.containsKey(k) ? d.getJSONArray(k).toJavaList(JSONObject.class) : List.of());
    }

    private static long num(String s) {
        return s != null && s.matches("-?\\d{1,18}") ? Long.parseLong(s) : -1;
    }

    private static Map<String, String> parse(String q) {
        Map<String, String> m = new HashMap<>();
        for (String s : q.split("&")) {
            int i = s.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(s.substring(0, i), UTF_8), URLDecoder.decode(s.substring(i + 1), UTF_8));
        }
        return m;
    }
}
