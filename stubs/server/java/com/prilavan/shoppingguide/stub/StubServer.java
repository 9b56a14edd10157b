/*
 * Stands in for the maker's API server, which cannot be had. Serves on a loopback port with the JDK's
 * HTTP server and answers every request from stubs/server/data.json (read at start, then kept and
 * changed in memory) and the request. Routes: the request path, or for path "api" the "r" parameter.
 */
package com.prilavan.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/**
 * All routes share one JsonObject loaded in the constructor. saveSharePic, favorites and
 * collectDelete change it in place, so their changes persist across requests for the life of the
 * instance. Handlers that add picture URLs work on deep copies, so the stored data keeps only
 * colours and relative paths. Every URL in an answer is built from url(), which reads the port
 * bound at start.
 */
public class StubServer {

    /** Answers a request from its parameters (query and form fields): the data, or a PNG's bytes. */
    interface Route {
        /**
         * handle() sends a returned byte[] as image/png and an Html as an HTML page. Anything
         * else, null included, becomes the JSON "data" field. A thrown Refusal gives its code and
         * message; any other exception gives HTTP 500.
         */
        Object answer(Map<String, String> p) throws Exception;
    }

    /** An answer with code other than 0, sent with HTTP 200 like the real server's (an unknown route: 404). */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as an HTML page. */
    static class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    private final Gson gson = new Gson();
    /**
     * Keyed by the path without its leading slash, e.g. "user/info". It is filled in the
     * constructor before the server starts and only read afterwards.
     */
    private final Map<String, Route> routes = new HashMap<>();
    private final JsonObject data;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        // The path is relative, so it resolves against the working directory. A missing or
        // unparsable file makes the constructor throw, so no server starts.
        data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        routes.put("pic", this::picture);
        routes.put("share/code", this::shareCode);
        routes.put("share/statistics", this::shareStatistics);
        routes.put("share/history", this::shareHistory);
        routes.put("details/save-goods-share-img", this::saveSharePic);
        routes.put("user/info", this::userInfo);
        routes.put("personal/config", this::personalConfig);
        routes.put("list/cates", this::categories);
        routes.put("collect/list", this::collectList);
        routes.put("collect/delete", this::collectDelete);
        routes.put("nine/page", this::ninePage);
        routes.put("nine/goods", this::nineGoods);
        routes.put("ddq/rounds", this::ddqRounds);
        routes.put("ddq/goods", this::ddqGoods);
        // home
        routes.put("home/pages", this::homePages);
        routes.put("home/hot-words", p -> area("home").get("hot_words"));
        routes.put("home/state", this::homeState);
        routes.put("home/float", this::homeFloat);
        routes.put("home/goods", this::homeGoods);
        routes.put("column", this::column);
        // Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 means
        // the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context catches every path; handle() picks the route itself.
        http.createContext("/", this::handle);
        // No executor is set, so the HttpServer's default executor handles the exchanges.
        http.start();
    }

    /** Starts on a free loopback port. */
    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    public String url() {
        // The URL ends with a slash, so picture URLs append "pic?..." and column paths directly to
        // it.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        // Body fields are parsed as form data whatever the Content-Type. putAll overwrites, so a
        // body field replaces a query parameter of the same name.
        p.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        // getPath is already decoded. substring(1) drops the leading slash, so "/user/info" gives
        // "user/info".
        String path = exchange.getRequestURI().getPath().substring(1);
        // For "/api?r=user/info" the route name is "user/info". Without r the name is null,
        // HashMap.get(null) finds no route, and a 404 follows.
        String name = path.equals("api") ? p.get("r") : path;
        Route route = routes.get(name);
        int status = 200;
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            if (route == null) {
                // The status is set before the throw so it survives the Refusal catch. Other
                // Refusals keep HTTP 200 and carry their code only in the body.
                status = 404;
                throw new Refusal(404, "no route " + name);
            }
            Object answer = route.answer(p);
            // Binary and HTML answers skip the JSON envelope entirely.
            if (answer instanceof byte[]) {
                send(exchange, 200, "image/png", (byte[]) answer);
                return;
            }
            if (answer instanceof Html) {
                send(exchange, 200, "text/html; charset=utf-8", ((Html) answer).text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            // Gson leaves null map values out by default. So a null answer, as from homeFloat
            // without an ad or shareCode without a code, gives an envelope with no "data" key.
            body.put("code", 0);
            body.put("msg", "成功");
            body.put("data", answer);
        } catch (Refusal refusal) {
            body.put("code", refusal.code);
            body.put("msg", refusal.getMessage());
        } catch (Exception e) {
            // Any other failure becomes HTTP 500 with the exception text as msg. Examples are a
            // non-numeric size or pageNo, or a NullPointerException from a field missing in
            // data.json.
            status = 500;
            body.put("code", 500);
            body.put("msg", e.toString());
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Splits on '&', then at the first '='. A pair without '=' maps to "", and a repeated key
     * keeps its last value. URLDecoder also turns '+' into a space.
     */
    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The body is fully built first because sendResponseHeaders takes its exact length.
        // Closing the response stream in the try-with-resources ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One top-level area of data.json, e.g. "users" or "share". */
    JsonObject area(String name) {
        // An area missing from data.json gives null here, so callers that dereference it fail with
        // HTTP 500.
        return data.getAsJsonObject(name);
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The user whose token the request carries (ParamsHelper's common field "token"). */
    JsonObject user(Map<String, String> p) throws Refusal {
        // The users area is keyed by token. A missing or unknown token therefore ends in Refusal
        // 401 before any handler reads user data.
        JsonElement user = area("users").get(p.getOrDefault("token", ""));
        if (user == null) {
            throw new Refusal(401, "未登录");
        }
        return user.getAsJsonObject();
    }

    String uid(Map<String, String> p) throws Refusal {
        // Every uid-based handler goes through here, so each needs a known token.
        return user(p).get("uid").getAsString();
    }

    /** data.json's "today", the day the data stands on. */
    LocalDate today() {
        // It is parsed on every call as an ISO date. No handler reads the system clock, so answers
        // depend only on data.json and the request.
        return LocalDate.parse(data.get("today").getAsString());
    }

    /** A goods is valid while its end_time lies after the start of "today" (China's time). */
    boolean valid(JsonObject goods) {
        // end_time is in epoch seconds, compared with midnight at UTC+8 of "today". The test is
        // strictly greater, so a goods ending exactly at that midnight is already invalid.
        return goods.get("end_time").getAsLong() > today().atStartOfDay(ZoneOffset.ofHours(8)).toEpochSecond();
    }

    /** pic?color=RRGGBB&size=N: a solid-colour square PNG. */
    private Object picture(Map<String, String> p) throws IOException {
        // size defaults to 200. Size 0 or below makes BufferedImage throw, which gives HTTP 500.
        int size = Integer.parseInt(p.getOrDefault("size", "200"));
        // The colour is parsed as hex, so "ff0000" gives 0xFF0000. A non-hex colour throws
        // NumberFormatException, which gives HTTP 500.
        int rgb = Integer.parseInt(p.getOrDefault("color", "cccccc"), 16);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < size * size; i++) {
            // i % size is x and i / size is y. For size 3, i = 4 sets pixel (1, 1).
            image.setRGB(i % size, i / size, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private Object shareCode(Map<String, String> p) throws Refusal {
        // A uid without an entry in share.codes gives null data, which the envelope then leaves
        // out.
        return area("share").getAsJsonObject("codes").get(uid(p));
    }

    /** Keeps the picture with a new id; uid comes as "id". */
    private Object saveSharePic(Map<String, String> p) throws Refusal {
        // Called only to check the token. The picture's uid comes from the "id" field, not from
        // the token's user.
        user(p);
        JsonArray pics = area("share").getAsJsonArray("pics");
        JsonObject pic = new JsonObject();
        // The id is the list size plus one. Ids run 1, 2, 3... because no shown code removes
        // pictures.
        pic.addProperty("id", pics.size() + 1);
        pic.addProperty("uid", p.get("id"));
        for (String key : new String[]{"goodsid", "imgs", "has_quan", "type"}) {
            // A field the request does not send is stored as JSON null.
            pic.addProperty(key, p.get(key));
        }
        pics.add(pic);
        return pic;
    }

    private List<JsonObject> records(String uid) {
        List<JsonObject> records = new ArrayList<>();
        // This is a linear scan in data.json's order, which shareHistory pages over. The uid is
        // compared as a string.
        for (JsonElement record : area("share").getAsJsonArray("records")) {
            if (record.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                records.add(record.getAsJsonObject());
            }
        }
        return records;
    }

    private Object shareStatistics(Map<String, String> p) throws Refusal {
        // With scale 2, no records still prints "0.00". Sums keep the larger scale, so 0.00 + 1.5
        // gives 1.50.
        BigDecimal amount = BigDecimal.ZERO.setScale(2);
        // A TreeMap makes status_count come out with its keys sorted, whatever the record order.
        Map<String, Integer> counts = new TreeMap<>();
        List<JsonObject> records = records(uid(p));
        for (JsonObject record : records) {
            amount = amount.add(record.get("amount").getAsBigDecimal());
            // The first record of a status puts 1; later ones add 1.
            counts.merge(record.get("status").getAsString(), 1, Integer::sum);
        }
        Map<String, Object> statistics = new LinkedHashMap<>();
        statistics.put("total", records.size());
        statistics.put("amount", amount.toPlainString());
        statistics.put("status_count", counts);
        return statistics;
    }

    /** Records of the status ("全部状态" or none: all) whose date starts with the date given, paged. */
    private Object shareHistory(Map<String, String> p) throws Refusal {
        String status = p.getOrDefault("status", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records(uid(p))) {
            if ((status.isEmpty() || status.equals("全部状态") || status.equals(record.get("status").getAsString()))
                    && record.get("date").getAsString().startsWith(p.getOrDefault("date", ""))) {
                found.add(record);
            }
        }
        return page(found, p);
    }

    /** Page pageNo (from 1) of the list, pageSize (default 10) a page, with the list's total. */
    static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "1"));
        int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        // With 23 items, pageNo 3 and pageSize 10, from is 20 and the list holds items 20 to 22. A
        // page past the end gives an empty list. A pageNo below 1 makes from negative, and subList
        // then throws, which gives HTTP 500.
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        // The slice is copied into a new list, so the answer does not hold a view onto the
        // caller's list.
        page.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        return page;
    }

    /** The goods of data.json's "goods" that pass the test, each with the URL of its picture. */
    List<JsonObject> goods(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list("goods")) {
            // The goods is copied before the test and before pic is added, so adding pic never
            // touches the stored goods; pic_color stays in the answer too.
            JsonObject goods = element.getAsJsonObject().deepCopy();
            if (test.test(goods)) {
                goods.addProperty("pic", url() + "pic?color=" + goods.get("pic_color").getAsString());
                found.add(goods);
            }
        }
        return found;
    }

    /**
     * The user with today's sign-in ("today" of data.json), the days signed in a row up to today, and
     * the estimates of this and last month: the summed amounts of the user's share records of that
     * month, less the 已失效 ones.
     */
    private Object userInfo(Map<String, String> p) throws Refusal {
        JsonObject user = user(p);
        LocalDate today = today();
        List<String> signDates = new ArrayList<>();
        user.getAsJsonArray("sign_dates").forEach(date -> signDates.add(date.getAsString()));
        int days = 0;
        // Counts back from today while each day is in sign_dates. Signed today and yesterday but
        // not the day before gives 2. Not signed today gives 0, even if yesterday was signed.
        while (signDates.contains(today.minusDays(days).toString())) {
            days++;
        }
        BigDecimal thisMonth = BigDecimal.ZERO.setScale(2);
        BigDecimal lastMonth = BigDecimal.ZERO.setScale(2);
        for (JsonObject record : records(user.get("uid").getAsString())) {
            if (!record.get("status").getAsString().equals("已失效")) {
                // substring(0, 7) takes the yyyy-MM part of an ISO date, so months compare as
                // strings. minusMonths(1) crosses the year boundary, so January's last month is
                // December of the year before.
                String month = record.get("date").getAsString().substring(0, 7);
                if (month.equals(today.toString().substring(0, 7))) {
                    thisMonth = thisMonth.add(record.get("amount").getAsBigDecimal());
                } else if (month.equals(today.minusMonths(1).toString().substring(0, 7))) {
                    lastMonth = lastMonth.add(record.get("amount").getAsBigDecimal());
                }
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickname", user.get("nickname").getAsString());
        info.put("avatar", url() + "pic?size=120&color=" + user.get("avatar").getAsString());
        // "signed" is true exactly when today is among the sign dates, since days counts from
        // today.
        info.put("signed", days > 0);
        info.put("sign_days", days);
        info.put("point", user.get("point").getAsString());
        info.put("estimate_this_month", thisMonth.toPlainString());
        info.put("estimate_last_month", lastMonth.toPlainString());
        return info;
    }

    /**
     * The personal centre's configuration with absolute picture URLs; the entries marked "login" only
     * for a known user's token.
     */
    private Object personalConfig(Map<String, String> p) {
        // The area is copied because the pic fields are rewritten below.
        JsonObject config = area("personal").deepCopy();
        // has() is used instead of user(), so an unknown token is not refused here; it only hides
        // the login entries.
        boolean known = area("users").has(p.getOrDefault("token", ""));
        JsonObject act = config.getAsJsonObject("act");
        act.addProperty("pic", url() + act.get("pic").getAsString());
        for (String grid : new String[]{"tk_tools", "activities", "tools"}) {
            JsonArray entries = new JsonArray();
            for (JsonElement element : config.getAsJsonArray(grid)) {
                JsonObject entry = element.getAsJsonObject();
                // Each grid is rebuilt into a new array. Entries with a "login" key are dropped
                // for unknown tokens, and the key's value is never read.
                if (known || !entry.has("login")) {
                    entry.addProperty("pic", url() + entry.get("pic").getAsString());
                    entries.add(entry);
                }
            }
            config.add(grid, entries);
        }
        return config;
    }

    // category

    /** The level-1 categories with their level-2 ones; the pictures' colours become pic URLs. */
    private Object categories(Map<String, String> p) {
        // The list is copied because image and pic are replaced by URLs below.
        JsonArray categories = list("categories").deepCopy();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            // image is optional, but every category needs a cates array, or the loop throws and
            // the answer is HTTP 500.
            if (category.has("image")) {
                category.addProperty("image", url() + "pic?size=60&color=" + category.get("image").getAsString());
            }
            for (JsonElement cate : category.getAsJsonArray("cates")) {
                JsonObject level2 = cate.getAsJsonObject();
                level2.addProperty("pic", url() + "pic?size=120&color=" + level2.get("pic").getAsString());
            }
        }
        return categories;
    }

    // favourites
    /** The goods ids that the user collected ("favorites": goods ids per uid; none for a uid not there). */
    private JsonArray favorites(Map<String, String> p) throws Refusal {
        String uid = uid(p);
        if (!area("favorites").has(uid)) {
            // Adding the empty array changes the data: the uid then stays present. The stored
            // array itself is returned, so collectDelete's removals persist.
            area("favorites").add(uid, new JsonArray());
        }
        return area("favorites").getAsJsonArray(uid);
    }

    /** The user's collected goods, invalid when no longer valid. */
    private Object collectList(Map<String, String> p) throws Refusal {
        JsonArray ids = favorites(p);
        // contains compares JsonElements by value, so a number 5 does not match the string "5".
        // Favourites must share the JSON type of the goods ids.
        List<JsonObject> found = goods(goods -> ids.contains(goods.get("id")));
        // Unlike the other goods lists, nothing is filtered by valid(): ended goods are kept and
        // flagged.
        found.forEach(goods -> goods.addProperty("invalid", !valid(goods)));
        return found;
    }

    /** Removes the goods of "ids" (joined by commas) from the user's favourites; answers how many are left. */
    private Object collectDelete(Map<String, String> p) throws Refusal {
        JsonArray ids = favorites(p);
        for (String id : p.getOrDefault("ids", "").split(",")) {
            // Ids arrive as strings and are removed as string primitives, so only favourites
            // stored as strings match. JsonArray.remove takes out the first equal entry only, and
            // an id not present is ignored.
            ids.remove(new JsonPrimitive(id));
        }
        return ids.size();
    }

    // nine
    /** The 9.9 page: its navigation entries, each with its picture's URL, and its goods tabs. */
    private Object ninePage(Map<String, String> p) {
        JsonObject page = area("nine").deepCopy();
        for (JsonElement entry : page.getAsJsonArray("navigation")) {
            // Navigation entries need pic_color; each pic is a 88-pixel square URL.
            entry.getAsJsonObject().addProperty("pic", url() + "pic?size=88&color="
                    + entry.getAsJsonObject().get("pic_color").getAsString());
        }
        return page;
    }

    /** A page of a tag's valid goods: those priced at most the tag's max_price, of its cid when it names one. */
    private Object nineGoods(Map<String, String> p) throws Refusal {
        JsonObject rule = area("nine").getAsJsonObject("tags").getAsJsonObject(p.getOrDefault("tag", ""));
        // A missing or unknown tag gives a null rule. The Refusal 404 is then sent inside an HTTP
        // 200 response.
        if (rule == null) {
            throw new Refusal(404, "没有这个标签");
        }
        // Prices compare as doubles. A rule with max_price 9.9 and no cid takes every valid goods
        // priced 9.9 or less.
        List<JsonObject> found = goods(g -> valid(g)
                && g.get("price").getAsDouble() <= rule.get("max_price").getAsDouble()
                && (!rule.has("cid") || rule.get("cid").getAsInt() == g.get("cid").getAsInt()));
        return page(found, p);
    }

    // ddq
    /** A round of data.json's "ddq" is on "today" at its "time"; it has started when its time is not after "now". */
    private boolean ddqStarted(JsonObject round) {
        // Times compare as strings, which orders correctly only for zero-padded times of the same
        // width, such as "08:00" before "10:00". A round at exactly "now" counts as started.
        return round.get("time").getAsString().compareTo(area("ddq").get("now").getAsString()) <= 0;
    }

    private String ddqRound(JsonObject round) {
        // Clients must send this exact string back as "round" for ddqGoods to find the round.
        return data.get("today").getAsString() + " " + round.get("time").getAsString();
    }

    private Object ddqRounds(Map<String, String> p) {
        List<Map<String, Object>> rounds = new ArrayList<>();
        for (JsonElement element : area("ddq").getAsJsonArray("rounds")) {
            JsonObject round = element.getAsJsonObject();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("round", ddqRound(round));
            bean.put("round_show", round.get("time").getAsString());
            bean.put("is_started", ddqStarted(round) ? 1 : 0);
            rounds.add(bean);
        }
        return rounds;
    }

    /**
     * The goods of the round asked for, in the round's order; a goods no longer valid comes as a
     * module without goods. current_round is the last round started.
     */
    private Object ddqGoods(Map<String, String> p) throws Refusal {
        String current = null;
        JsonObject asked = null;
        for (JsonElement element : area("ddq").getAsJsonArray("rounds")) {
            JsonObject round = element.getAsJsonObject();
            // current ends as the last started round in list order, so rounds must be listed by
            // time. If no round has started it stays null, and the JSON then leaves current_round
            // out.
            if (ddqStarted(round)) {
                current = ddqRound(round);
            }
            // Without a round parameter nothing matches, and the 404 Refusal below follows.
            if (ddqRound(round).equals(p.get("round"))) {
                asked = round;
            }
        }
        if (asked == null) {
            throw new Refusal(404, "没有该场次");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement id : asked.getAsJsonArray("goods")) {
            Map<String, Object> module = new LinkedHashMap<>();
            // With unique goods ids, this loop runs at most once per id. An unknown or ended goods
            // leaves its module empty, so list stays aligned with the round's goods.
            for (JsonObject goods : goods(g -> g.get("id").equals(id) && valid(g))) {
                module.put("goods", goods);
            }
            list.add(module);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("current_round", current);
        answer.put("is_started", ddqStarted(asked) ? 1 : 0);
        answer.put("list", list);
        return answer;
    }

    // home

    /** The home tab's pages: 精选, category pages (page_id the cid, named after it), column pages with their URL. */
    private Object homePages(Map<String, String> p) {
        // The pages are copied because page_id, name and url are added below.
        JsonArray pages = area("home").getAsJsonArray("pages").deepCopy();
        for (JsonElement element : pages) {
            JsonObject page = element.getAsJsonObject();
            if (page.has("cid")) {
                page.addProperty("page_id", page.get("cid").getAsString());
                for (JsonElement category : list("categories")) {
                    // Ids compare as JSON elements, so cid and the category id must share a JSON
                    // type. With no match, the page keeps whatever name data.json gives it.
                    if (category.getAsJsonObject().get("id").equals(page.get("cid"))) {
                        page.add("name", category.getAsJsonObject().get("name"));
                    }
                }
            }
            if (page.has("column")) {
                // The column URL points back at this server's column route, which answers HTML.
                page.addProperty("url", url() + "column?id=" + page.get("column").getAsString());
            }
        }
        return pages;
    }

    /** Whether the user signed in on "today", and the count of the user's unread messages. */
    private Object homeState(Map<String, String> p) throws Refusal {
        JsonObject user = user(p);
        // Unread counts are keyed by uid; a uid without an entry gives 0 below.
        JsonElement unread = area("home").getAsJsonObject("unread").get(user.get("uid").getAsString());
        Map<String, Object> state = new LinkedHashMap<>();
        // contains compares by value, so today's date must appear in sign_dates as the same
        // string.
        state.put("signed", user.getAsJsonArray("sign_dates").contains(data.get("today")));
        state.put("unread", unread == null ? 0 : unread.getAsInt());
        return state;
    }

    /** The floating ad with its picture's URL; no data when there is none. */
    private Object homeFloat(Map<String, String> p) {
        JsonElement ad = area("home").get("float_ad");
        // An absent float_ad gives a null answer, so the envelope carries no "data" key.
        if (ad == null) {
            return null;
        }
        JsonObject copy = ad.getAsJsonObject().deepCopy();
        copy.addProperty("pic", url() + copy.get("pic").getAsString());
        return copy;
    }

    /**
     * The goods still valid on "today", of category cid (none: all), in the order asked (sort new,
     * sales, price_asc or price_desc; none: as listed), page pageNo of pageSize, and their total.
     */
    private Object homeGoods(Map<String, String> p) {
        String cid = p.getOrDefault("cid", "");
        // Both cids compare as strings, so a numeric cid in data.json still matches a cid sent as
        // text.
        List<JsonObject> found = goods(g -> valid(g)
                && (cid.isEmpty() || cid.equals(g.get("cid").getAsString())));
        Comparator<JsonObject> price = Comparator.comparing(g -> g.get("price").getAsBigDecimal());
        switch (p.getOrDefault("sort", "")) {
            case "new":
                // A higher id counts as newer.
                found.sort(Comparator.comparing((JsonObject g) -> g.get("id").getAsLong()).reversed());
                break;
            case "sales":
                // Negating sales sorts from most to fewest. List.sort is stable, so ties keep
                // data.json's order, and an unknown sort value leaves that order unchanged.
                found.sort(Comparator.comparing((JsonObject g) -> -g.get("sales").getAsInt()));
                break;
            case "price_asc":
                found.sort(price);
                break;
            case "price_desc":
                found.sort(price.reversed());
                break;
        }
        return page(found, p);
    }

    /** column?id=: the column's HTML page, its title and the titles of its goods in the column's order. */
    private Object column(Map<String, String> p) throws Refusal {
        // A missing or unknown id gives null, hence the 404 Refusal inside an HTTP 200 response.
        JsonObject column = area("home").getAsJsonObject("columns").getAsJsonObject(p.getOrDefault("id", ""));
        if (column == null) {
            throw new Refusal(404, "no column");
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>")
                .append(column.get("title").getAsString()).append("</h1>");
        for (JsonElement id : column.getAsJsonArray("goods")) {
            // There is no valid() check here, so ended goods still appear. Titles follow the
            // column's id order, and an unknown id adds nothing.
            for (JsonObject goods : goods(g -> g.get("id").equals(id))) {
                html.append("<p>").append(goods.get("title").getAsString()).append("</p>");
            }
        }
        return new Html(html.append("</body></html>").toString());
    }
}
