package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the app's signed form requests (see the app's network.SignUtil: every value Base64
 * encoded, then signed with an MD5 over the sorted fields and the app's package name) from the
 * data file stubs/backend/data.json. The route is the decoded "r" field; each answer is computed
 * from the data and the request. A picture named in the data is served under /pic/NAME.png as a
 * plain PNG of one colour, taken from its name, and a page of the data under /page/NAME as plain HTML.
 */
public class BackendStandIn {
    private static final String SIGN_KEY = "com.dataoke.shoppingguide.app1184597";
    private static final String DATA_FILE = "stubs/backend/data.json";
    private static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final JsonObject data;
    /** Each user's favourites, kept for the session. */
    private final Map<String, List<JsonObject>> favorites = new HashMap<>();

    private BackendStandIn(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the given port of 127.0.0.1; 0 takes a free port. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/pic/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", picture(path.substring(5, path.length() - 4)));
                return;
            }
            if (path.startsWith("/page/")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path.substring(6)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> fields = readForm(exchange.getRequestBody());
            Map<String, String> params = verify(fields);
            if (params == null) {
                sendJson(exchange, 403, error(403, "bad sign"));
                return;
            }
            JsonObject answer = answer(params.get("r"), params);
            if (answer == null) {
                sendJson(exchange, 404, error(404, "unknown route " + params.get("r")));
            } else {
                sendJson(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 400, error(400, String.valueOf(e.getMessage())));
        }
    }

    private JsonObject answer(String route, Map<String, String> params) {
        if ("home/agg-class".equals(route)) {
            return ok(aggClass(params.get("type")));
        }
        if ("home/today-classify".equals(route) || "search/hot-words".equals(route)) {
            return ok(data.get(route.equals("search/hot-words") ? "hot_words" : "today_classify"));
        }
        if ("home/float-ad".equals(route)) {
            JsonElement ad = data.get("float_ad");
            if (ad != null) {
                ad = ad.deepCopy();
                pictureUrl(ad.getAsJsonObject(), "image");
            }
            return ok(ad);
        }
        if ("goods/list".equals(route)) {
            return ok(goodsList(params));
        }
        if ("goods/detail".equals(route)) {
            for (JsonElement goods : data.getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("id").getAsString().equals(params.get("id"))) {
                    return ok(goods(List.of(goods.getAsJsonObject())).get(0));
                }
            }
            return error(404, "no goods");
        }
        if ("home/modules".equals(route)) {
            return ok(homeModules());
        }
        if ("home/saving".equals(route)) {
            return ok(saving());
        }
        if ("rank/class".equals(route)) {
            return ok(data.getAsJsonArray("rank_class"));
        }
        if ("favorite/list".equals(route)) {
            return ok(goods(favorites(params.get("user"))));
        }
        if ("favorite/delete".equals(route)) {
            List<String> ids = List.of(params.get("ids").split(","));
            favorites(params.get("user")).removeIf(g -> ids.contains(g.get("id").getAsString()));
            return ok(goods(favorites(params.get("user"))));
        }
        if ("ddq/rounds".equals(route)) {
            return ok(ddqRounds());
        }
        if ("ddq/goods".equals(route)) {
            return ok(ddqGoods(params));
        }
        if ("nine/index".equals(route)) {
            return ok(nineIndex());
        }
        if ("page/url".equals(route)) {
            return data.getAsJsonObject("pages").has(params.get("page"))
                    ? ok(new JsonPrimitive(baseUrl() + "page/" + params.get("page"))) : error(404, "no page");
        }
        if ("user/info".equals(route)) {
            return ok(userInfo(params.get("user_name")));
        }
        if ("app/version".equals(route)) {
            JsonElement version = data.getAsJsonObject("versions").get(params.get("build"));
            return version != null ? ok(version) : error(404, "no build");
        }
        if ("app/share".equals(route)) {
            return ok(data.get("share_text"));
        }
        if ("search/categories".equals(route)) {
            return ok(searchCategories());
        }
        if ("search/related-words".equals(route)) {
            return ok(relatedWords(params.get("keyword")));
        }
        return null;
    }

    /**
     * The home modules, their pictures as URLs; a data entry's cid becomes its goods_list: the
     * goods of that category, as goods/list gives them.
     */
    private JsonArray homeModules() {
        JsonArray modules = data.getAsJsonArray("home_modules").deepCopy();
        for (JsonElement module : modules) {
            JsonObject info = module.getAsJsonObject().getAsJsonObject("module_info");
            pictureUrl(info, "logo");
            pictureUrl(info, "bg_image");
            for (JsonElement entry : module.getAsJsonObject().getAsJsonArray("module_data")) {
                String cid = entry.getAsJsonObject().remove("cid").getAsString();
                entry.getAsJsonObject().add("goods_list", goodsList(Map.of("cid", cid)));
            }
        }
        return modules;
    }

    /** What the coupons have saved: each goods' coupon value times its sales, summed. */
    private JsonObject saving() {
        long saving = 0;
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            saving += Math.round(goods.getAsJsonObject().get("coupon_value").getAsDouble()
                    * goods.getAsJsonObject().get("sell_num").getAsInt());
        }
        JsonObject result = new JsonObject();
        result.addProperty("saving", saving);
        return result;
    }

    /** The user's logo (as a URL) and saved money; a user not in the data has no logo and has saved nothing. */
    private JsonObject userInfo(String name) {
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(name);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("save_money", "0.00");
        }
        user = user.deepCopy();
        pictureUrl(user, "logo");
        return user;
    }

    /** The page of the data named name as plain HTML: its title, then each of its paragraphs. */
    private String page(String name) {
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name);
        String title = page.get("title").getAsString();
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>");
        for (JsonElement text : page.getAsJsonArray("text")) {
            html.append("<p>").append(text.getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /** The level-1 categories of the given type, their pictures as URLs on this server. */
    private JsonArray aggClass(String type) {
        JsonArray result = new JsonArray();
        JsonElement categories = data.getAsJsonObject("agg_class").get(type);
        if (categories == null) {
            return result;
        }
        for (JsonElement element : categories.getAsJsonArray()) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            pictureUrl(category, "banner");
            for (JsonElement sub : category.getAsJsonArray("sub_class")) {
                pictureUrl(sub.getAsJsonObject(), "icon");
            }
            result.add(category);
        }
        return result;
    }

    /** The 9块9 tab: its navigation entries, their pictures as URLs on this server, and its categories. */
    private JsonObject nineIndex() {
        JsonObject nine = new JsonObject();
        JsonArray navigation = data.getAsJsonArray("nine_navigation").deepCopy();
        for (JsonElement entry : navigation) {
            pictureUrl(entry.getAsJsonObject(), "icon");
        }
        nine.add("navigation", navigation);
        nine.add("category", data.get("nine_class"));
        return nine;
    }

    /** The search words of the sub-classes that jump to a search, as hot words that search. */
    private JsonArray searchCategories() {
        JsonArray result = new JsonArray();
        for (JsonElement category : data.getAsJsonObject("agg_class").getAsJsonArray("0")) {
            for (JsonElement element : category.getAsJsonObject().getAsJsonArray("sub_class")) {
                JsonObject sub = element.getAsJsonObject();
                if (sub.get("jump_type").getAsInt() == 1) {
                    JsonObject word = new JsonObject();
                    word.add("name", sub.get("name"));
                    word.add("describe", sub.get("jump_value"));
                    word.addProperty("act", 1);
                    result.add(word);
                }
            }
        }
        return result;
    }

    /** The titles of the goods that hold the keyword. */
    private JsonArray relatedWords(String keyword) {
        JsonArray result = new JsonArray();
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            JsonElement title = goods.getAsJsonObject().get("title");
            if (title.getAsString().contains(keyword)) {
                result.add(title);
            }
        }
        return result;
    }

    /**
     * The rush-buy rounds (their times) and which is on now (ddq_current_round): before it a round
     * has started, after it it has not.
     */
    private JsonArray ddqRounds() {
        String current = data.get("ddq_current_round").getAsString();
        JsonArray result = new JsonArray();
        for (JsonElement time : data.getAsJsonArray("ddq_rounds")) {
            int order = time.getAsString().compareTo(current);
            JsonObject round = new JsonObject();
            round.add("round", time);
            round.addProperty("round_show", order < 0 ? "已开抢" : order == 0 ? "抢购中" : "即将开抢");
            round.addProperty("is_current", order == 0 ? 1 : 0);
            result.add(round);
        }
        return result;
    }

    /** The goods of one round (goods with that ddq_round), and whether the round has started. */
    private JsonObject ddqGoods(Map<String, String> params) {
        String current = data.get("ddq_current_round").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("current_round", current);
        result.addProperty("is_started", params.get("round").compareTo(current) <= 0 ? 1 : 0);
        result.add("list", goodsList(params));
        return result;
    }

    /**
     * The goods of the category cid whose title holds the keyword and whose price is at most
     * max_price (any may be absent; round, when given, keeps the goods of that rush-buy round), in
     * the order sort names (0 as listed, 1 by sales, 2 price ascending, 3 price descending), one
     * page (from 1) of PAGE_SIZE.
     */
    private JsonArray goodsList(Map<String, String> params) {
        String cid = params.get("cid");
        String keyword = params.get("keyword");
        String round = params.get("round");
        String maxPrice = params.get("max_price");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if ((cid == null || cid.equals(goods.get("cid").getAsString()))
                    && (keyword == null || goods.get("title").getAsString().contains(keyword))
                    && (round == null || goods.has("ddq_round") && round.equals(goods.get("ddq_round").getAsString()))
                    && (maxPrice == null || goods.get("price").getAsDouble() <= Double.parseDouble(maxPrice))) {
                list.add(goods);
            }
        }
        String sort = params.getOrDefault("sort", "0");
        if (sort.equals("1")) {
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sell_num").getAsInt()).reversed());
        } else if (sort.equals("2") || sort.equals("3")) {
            list.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
            if (sort.equals("3")) {
                Collections.reverse(list);
            }
        }
        int from = (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
        return goods(list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size())));
    }

    /** The user's favourites: at first the goods that the data's "favorites" names. */
    private List<JsonObject> favorites(String user) {
        return favorites.computeIfAbsent(user, u -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("goods")) {
                if (data.getAsJsonArray("favorites").contains(element.getAsJsonObject().get("id"))) {
                    list.add(element.getAsJsonObject());
                }
            }
            return list;
        });
    }

    /** Copies of the given goods, their pictures as URLs on this server. */
    private JsonArray goods(List<JsonObject> list) {
        JsonArray result = new JsonArray();
        for (JsonObject goods : list) {
            JsonObject copy = goods.deepCopy();
            pictureUrl(copy, "image");
            result.add(copy);
        }
        return result;
    }

    private void pictureUrl(JsonObject object, String field) {
        if (object.has(field) && !object.get(field).getAsString().isEmpty()) {
            object.addProperty(field, baseUrl() + "pic/" + object.get(field).getAsString() + ".png");
        }
    }

    /** Checks the sign and decodes every field but the sign and the timestamp; null if wrong. */
    private static Map<String, String> verify(Map<String, String> fields) {
        String sign = fields.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(SIGN_KEY);
        if (sign == null || !sign.equals(md5(text.toString()))) {
            return null;
        }
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            params.put(entry.getKey(), entry.getKey().equals("timestamp") ? entry.getValue()
                    : new String(Base64.getUrlDecoder().decode(entry.getValue()), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static Map<String, String> readForm(InputStream body) throws IOException {
        Map<String, String> fields = new TreeMap<>();
        String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        float hue = (name.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", message);
        return answer;
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
