// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The paths of goods, categories, search, collect, comments (GoodService, SearchService).
 *
 * Data: stubs/apiserver/shop.json. "goods" (live in the seed: what the cart and order areas
 * change there, inventory and sales, shows here) with their specs; "goodComments" (the order
 * area adds to it through {@link #addComment}); "hotWords". A good's price is its cheapest spec,
 * its sales the sum of its specs' sales, and it is sold out (status "0") when it is off sale or
 * no spec has stock; each good record also carries these as amount, salesVolume and status, kept
 * in step by {@link #refreshTotals}. Other areas reach the goods through the static helpers
 * ({@link #goodEntity}, {@link #spec}, {@link #goodOfSpec}, {@link #sell}, {@link #restock},
 * {@link #addComment}). Collections are kept per account here.
 *
 * List answers carry data.pager.toPage = the page answered (the app replaces its list on page 1
 * and appends later pages).
 */
public class ShopRoutes implements ApiServer.Area {

    /** How many goods /commodity/recommendList.html answers. */
    static final int RECOMMEND_COUNT = 10;
    /** How many hot words /search/hotWord.html answers. */
    static final int HOT_WORD_COUNT = 10;

    private static final String[] PALETTE = {
            "#F8BBD0", "#E1BEE7", "#D1C4E9", "#C5CAE9", "#BBDEFB", "#B2EBF2",
            "#B2DFDB", "#C8E6C9", "#F0F4C3", "#FFECB3", "#FFE0B2", "#D7CCC8"
    };

    /** Collected good ids by account id, newest first. */
    private final Map<String, LinkedList<String>> collections = new HashMap<>();
    /** Searches that found goods, by keyword (added to the seeded hot-word counts). */
    private final Map<String, Integer> searches = new LinkedHashMap<>();

    @Override
    public void install(ApiServer server) {
        for (JsonElement good : goods(server.store())) {
            refreshTotals(good.getAsJsonObject());
        }
        addPlaceholders(server.store());
        server.route("/commodity/commodityList.html", this::commodityList);
        server.route("/commodity/recommendList.html", this::recommendList);
        server.route("/commodity/commodity.html", this::commodity);
        server.route("/commodity/commentList.html", this::commentList);
        server.route("/commodity/collect.html", this::collect);
        server.route("/commodity/uncollect.html", this::uncollect);
        server.route("/commodity/collectList.html", this::collectList);
        server.route("/search/commodity.html", this::searchGoods);
        server.route("/search/hotWord.html", this::hotWords);
    }

    // ---- goods ----

    /**
     * categoryId + toPage: the goods of a category of config.categoryList, or with "" every good
     * on sale (the shop home: recommended ones first). GoodEntity under "commodityList".
     */
    Reply commodityList(Call call) {
        Store store = call.store();
        String categoryId = call.param("categoryId", "");
        if (!categoryId.isEmpty() && category(store, categoryId) == null) {
            throw new ApiError(Reply.NOT_FOUND, "分类不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject good : goodList(store)) {
            if (!bool(good, "onSale")) {
                continue;
            }
            if (categoryId.isEmpty() || categoryId.equals(Store.str(good, "categoryId"))) {
                found.add(good);
            }
        }
        if (categoryId.isEmpty()) {
            // stable: recommended goods first, each group in the data's order
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Boolean.compare(bool(b, "recommend"), bool(a, "recommend"));
                }
            });
        }
        return page("commodityList", goodEntities(found), call.toPage());
    }

    /**
     * The recommended goods that can be bought (on sale, in stock), under "recommendList". The
     * same text serves GoodService.loadRecommendGoods and the raw RecommendListBean of the detail.
     */
    Reply recommendList(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject good : goodList(call.store())) {
            if (bool(good, "recommend") && "1".equals(status(good)) && found.size() < RECOMMEND_COUNT) {
                found.add(good);
            }
        }
        return Reply.ok().with("recommendList", goodEntities(found));
    }

    /**
     * commodityId: GoodDetailEntity {commodity: {id, title, expressAmount, salesVolume, status,
     * collect, loopImg, listImg, specList}} as data (GoodDetailBean reads the raw text). collect is
     * "1" when the signed-in user collected it. A good off sale still answers (status "0").
     */
    Reply commodity(Call call) {
        Store store = call.store();
        JsonObject good = requireGood(store, call.require("commodityId", "缺少商品编号"));
        JsonObject commodity = new JsonObject();
        commodity.addProperty("id", Store.str(good, "id"));
        commodity.addProperty("title", Store.str(good, "title"));
        commodity.addProperty("categoryId", Store.str(good, "categoryId"));
        commodity.addProperty("img", Store.str(good, "img"));
        commodity.addProperty("amount", price(good));
        commodity.addProperty("expressAmount", expressAmount(store, good));
        commodity.addProperty("salesVolume", String.valueOf(sales(good)));
        commodity.addProperty("status", status(good));
        Store.Account user = call.userOrNull();
        commodity.addProperty("collect", user != null && collected(user.id).contains(Store.str(good, "id")) ? "1" : "0");
        commodity.add("loopImg", array(good, "loopImg"));
        commodity.add("listImg", array(good, "listImg"));
        JsonArray specs = new JsonArray();
        for (JsonElement e : array(good, "specList")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            for (String key : new String[]{"id", "title", "amount", "origAmount", "refundAmount", "inventory", "salesVolume"}) {
                out.addProperty(key, Store.str(spec, key));
            }
            specs.add(out);
        }
        commodity.add("specList", specs);
        JsonObject data = new JsonObject();
        data.add("commodity", commodity);
        return Reply.ok(data);
    }

    /**
     * commodityId + toPage: the good's comments, newest first, as GoodCommentEntity under
     * "commentList" (also read raw as CommentListBean by the detail).
     */
    Reply commentList(Call call) {
        Store store = call.store();
        JsonObject good = requireGood(store, call.require("commodityId", "缺少商品编号"));
        String goodId = Store.str(good, "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : comments(store)) {
            JsonObject c = e.getAsJsonObject();
            if (goodId.equals(Store.str(c, "commodityId"))) {
                found.add(c);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.str(b, "datetime").compareTo(Store.str(a, "datetime"));
            }
        });
        List<JsonObject> entities = new ArrayList<>();
        for (JsonObject c : found) {
            entities.add(commentEntity(store, c));
        }
        return page("commentList", entities, call.toPage());
    }

    // ---- collect ----

    /** commodityId, signed in: collects an existing good; a good collected already is refused. */
    Reply collect(Call call) {
        Store.Account user = call.user();
        JsonObject good = requireGood(call.store(), call.require("commodityId", "缺少商品编号"));
        String id = Store.str(good, "id");
        LinkedList<String> ids = collected(user.id);
        if (ids.contains(id)) {
            throw new ApiError(Reply.REFUSED, "已经收藏过了");
        }
        ids.addFirst(id);
        return Reply.ok().info("收藏成功");
    }

    /**
     * commodityId (one id, or several joined by commas), signed in: removes them from the
     * collection; nothing is removed when one of them is not collected.
     */
    Reply uncollect(Call call) {
        Store.Account user = call.user();
        String text = call.require("commodityId", "缺少商品编号");
        List<String> wanted = new ArrayList<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty() && !wanted.contains(id.trim())) {
                wanted.add(id.trim());
            }
        }
        if (wanted.isEmpty()) {
            throw new ApiError(Reply.BAD_INPUT, "缺少商品编号");
        }
        LinkedList<String> ids = collected(user.id);
        for (String id : wanted) {
            if (!ids.contains(id)) {
                throw new ApiError(Reply.REFUSED, "没有收藏这件商品: " + id);
            }
        }
        ids.removeAll(wanted);
        return Reply.ok().with("count", wanted.size()).info("已取消收藏");
    }

    /** toPage, signed in: the collected goods, newest first, under "commodityList". */
    Reply collectList(Call call) {
        Store.Account user = call.user();
        Store store = call.store();
        List<JsonObject> found = new ArrayList<>();
        for (String id : collected(user.id)) {
            JsonObject good = good(store, id);
            if (good != null) {
                found.add(good);
            }
        }
        return page("commodityList", goodEntities(found), call.toPage());
    }

    // ---- search ----

    /**
     * keyword + toPage: the goods on sale whose title, spec or category names the keyword
     * (case ignored), under "commodityList". A first page that found goods counts the keyword
     * for the hot words.
     */
    Reply searchGoods(Call call) {
        Store store = call.store();
        String keyword = call.require("keyword", "请输入搜索内容");
        String needle = keyword.toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject good : goodList(store)) {
            if (bool(good, "onSale") && matches(store, good, needle)) {
                found.add(good);
            }
        }
        int toPage = call.toPage();
        if (toPage == 1 && !found.isEmpty()) {
            Integer n = searches.get(keyword);
            searches.put(keyword, n == null ? 1 : n + 1);
        }
        return page("commodityList", goodEntities(found), toPage);
    }

    /** The most searched words (seeded counts plus searches that found goods), under "hotWord". */
    Reply hotWords(Call call) {
        final Map<String, Integer> counts = new LinkedHashMap<>();
        JsonArray seeded = call.store().seed().getAsJsonArray("hotWords");
        if (seeded != null) {
            for (JsonElement e : seeded) {
                JsonObject o = e.getAsJsonObject();
                counts.put(Store.str(o, "word"), o.has("count") ? o.get("count").getAsInt() : 0);
            }
        }
        for (Map.Entry<String, Integer> e : searches.entrySet()) {
            Integer n = counts.get(e.getKey());
            counts.put(e.getKey(), (n == null ? 0 : n) + e.getValue());
        }
        List<String> words = new ArrayList<>(counts.keySet());
        Collections.sort(words, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.compare(counts.get(b), counts.get(a));
            }
        });
        JsonArray list = new JsonArray();
        for (String word : words.subList(0, Math.min(HOT_WORD_COUNT, words.size()))) {
            if (!word.isEmpty()) {
                list.add(new JsonPrimitive(word));
            }
        }
        return Reply.ok().with("hotWord", list);
    }

    private static boolean matches(Store store, JsonObject good, String needle) {
        if (Store.str(good, "title").toLowerCase(Locale.ROOT).contains(needle)) {
            return true;
        }
        for (JsonElement e : array(good, "specList")) {
            if (Store.str(e.getAsJsonObject(), "title").toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        JsonObject category = category(store, Store.str(good, "categoryId"));
        return category != null
                && (Store.str(category, "title").toLowerCase(Locale.ROOT).contains(needle)
                || Store.str(category, "subtitle").toLowerCase(Locale.ROOT).contains(needle));
    }

    // ---- per-user state ----

    private LinkedList<String> collected(String userId) {
        LinkedList<String> ids = collections.get(userId);
        if (ids == null) {
            ids = new LinkedList<>();
            collections.put(userId, ids);
        }
        return ids;
    }

    // ---- shared helpers (cart and order areas use them on the live data) ----

    /** The goods of the data, live. */
    public static JsonArray goods(Store store) {
        JsonArray goods = store.seed().getAsJsonArray("goods");
        if (goods == null) {
            goods = new JsonArray();
            store.seed().add("goods", goods);
        }
        return goods;
    }

    /** The good with this id (live), or null. */
    public static JsonObject good(Store store, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : goods(store)) {
            if (id.trim().equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The spec with this id (live), or null. */
    public static JsonObject spec(Store store, String specId) {
        JsonObject good = goodOfSpec(store, specId);
        if (good == null) {
            return null;
        }
        for (JsonElement e : array(good, "specList")) {
            if (specId.trim().equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The good a spec belongs to (live), or null. */
    public static JsonObject goodOfSpec(Store store, String specId) {
        if (specId == null) {
            return null;
        }
        for (JsonElement g : goods(store)) {
            for (JsonElement e : array(g.getAsJsonObject(), "specList")) {
                if (specId.trim().equals(Store.str(e.getAsJsonObject(), "id"))) {
                    return g.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The good as the app's GoodEntity {id, title, img, amount, salesVolume, loopImg, listImg}. */
    public static JsonObject goodEntity(JsonObject good) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(good, "id"));
        o.addProperty("title", Store.str(good, "title"));
        o.addProperty("img", Store.str(good, "img"));
        o.addProperty("amount", price(good));
        o.addProperty("salesVolume", String.valueOf(sales(good)));
        o.add("loopImg", array(good, "loopImg").deepCopy());
        o.add("listImg", array(good, "listImg").deepCopy());
        return o;
    }

    /** The cheapest spec's amount ("" for a good without specs). */
    public static String price(JsonObject good) {
        Integer min = null;
        for (JsonElement e : array(good, "specList")) {
            int amount = intOf(e.getAsJsonObject(), "amount");
            if (min == null || amount < min) {
                min = amount;
            }
        }
        return min == null ? "" : String.valueOf(min);
    }

    /** The sum of the specs' sales. */
    public static int sales(JsonObject good) {
        int total = 0;
        for (JsonElement e : array(good, "specList")) {
            total += intOf(e.getAsJsonObject(), "salesVolume");
        }
        return total;
    }

    /** "1" while the good is on sale and some spec has stock, else "0" (sold out). */
    public static String status(JsonObject good) {
        if (!bool(good, "onSale")) {
            return "0";
        }
        for (JsonElement e : array(good, "specList")) {
            if (intOf(e.getAsJsonObject(), "inventory") > 0) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * Sells count of the spec: takes it from the stock and adds it to the sales. A spec that is
     * unknown, off sale or short of stock is refused and nothing changes.
     */
    public static void sell(Store store, String specId, int count) {
        JsonObject good = goodOfSpec(store, specId);
        JsonObject spec = spec(store, specId);
        if (good == null || spec == null) {
            throw new ApiError(Reply.NOT_FOUND, "商品规格不存在: " + specId);
        }
        if (count <= 0) {
            throw new ApiError(Reply.BAD_INPUT, "购买数量不正确");
        }
        if (!bool(good, "onSale")) {
            throw new ApiError(Reply.REFUSED, Store.str(good, "title") + " 已下架");
        }
        int inventory = intOf(spec, "inventory");
        if (inventory < count) {
            throw new ApiError(Reply.REFUSED, Store.str(good, "title") + " " + Store.str(spec, "title") + " 库存不足");
        }
        spec.addProperty("inventory", String.valueOf(inventory - count));
        spec.addProperty("salesVolume", String.valueOf(intOf(spec, "salesVolume") + count));
        refreshTotals(good);
    }

    /** Puts count of the spec back into its stock and out of its sales (a cancelled order). */
    public static void restock(Store store, String specId, int count) {
        JsonObject spec = spec(store, specId);
        if (spec == null || count <= 0) {
            return;
        }
        spec.addProperty("inventory", String.valueOf(intOf(spec, "inventory") + count));
        spec.addProperty("salesVolume", String.valueOf(Math.max(0, intOf(spec, "salesVolume") - count)));
        refreshTotals(goodOfSpec(store, specId));
    }

    /**
     * Keeps the good's own amount, salesVolume and status in step with its specs, for areas that
     * read the goods records as they are.
     */
    public static void refreshTotals(JsonObject good) {
        good.addProperty("amount", price(good));
        good.addProperty("salesVolume", String.valueOf(sales(good)));
        good.addProperty("status", status(good));
    }

    /**
     * Adds a comment of the account on the good of the spec (an order's evaluation) and answers
     * it as kept; it shows first in /commodity/commentList.html. score is "1" to "5".
     */
    public static JsonObject addComment(Store store, String userId, String specId, int count, String score,
                                        List<String> keyword, String content, List<String> imgList) {
        JsonObject good = goodOfSpec(store, specId);
        if (good == null) {
            throw new ApiError(Reply.NOT_FOUND, "商品规格不存在: " + specId);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId());
        c.addProperty("commodityId", Store.str(good, "id"));
        c.addProperty("userId", userId);
        c.addProperty("specId", specId.trim());
        c.addProperty("count", String.valueOf(count));
        c.addProperty("score", score);
        c.add("keyword", strings(keyword));
        c.addProperty("content", content == null ? "" : content);
        c.add("imgList", strings(imgList));
        c.addProperty("datetime", Store.now());
        comments(store).add(c);
        return c;
    }

    // ---- answers ----

    private static List<JsonObject> goodEntities(List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject good : goods) {
            out.add(goodEntity(good));
        }
        return out;
    }

    /** GoodCommentEntity {content, datetime, score, user, keyword, imgList, spec {title, count}}. */
    private static JsonObject commentEntity(Store store, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(c, "id"));
        o.addProperty("content", Store.str(c, "content"));
        o.addProperty("datetime", Store.str(c, "datetime"));
        o.addProperty("score", Store.str(c, "score", "5"));
        Store.Account author = store.account(Store.str(c, "userId"));
        if (author != null) {
            o.add("user", store.userJson(author));
        } else {
            JsonObject user = new JsonObject();
            user.addProperty("id", Store.str(c, "userId"));
            user.addProperty("nickname", "用户" + Store.str(c, "userId"));
            user.addProperty("avatar", "");
            o.add("user", user);
        }
        o.add("keyword", array(c, "keyword").deepCopy());
        o.add("imgList", array(c, "imgList").deepCopy());
        JsonObject spec = new JsonObject();
        JsonObject bought = spec(store, Store.str(c, "specId"));
        spec.addProperty("title", bought == null ? "" : Store.str(bought, "title"));
        spec.addProperty("count", Store.str(c, "count", "1"));
        o.add("spec", spec);
        return o;
    }

    /** Page toPage (15 a page) of all under data[key], with data.pager.toPage = toPage. */
    static Reply page(String key, List<?> all, int toPage) {
        int page = Math.max(1, toPage);
        int from = (int) Math.min(all.size(), (long) (page - 1) * Reply.PAGE_SIZE);
        int to = Math.min(all.size(), from + Reply.PAGE_SIZE);
        JsonArray items = new JsonArray();
        for (Object item : all.subList(from, to)) {
            items.add(Reply.toJson(item));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("toPage", page);
        pager.addProperty("totalCount", all.size());
        JsonObject data = new JsonObject();
        data.add(key, items);
        data.add("pager", pager);
        return Reply.ok(data);
    }

    // ---- data access ----

    private static List<JsonObject> goodList(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : goods(store)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject requireGood(Store store, String id) {
        JsonObject good = good(store, id);
        if (good == null) {
            throw new ApiError(Reply.NOT_FOUND, "商品不存在");
        }
        return good;
    }

    private static JsonArray comments(Store store) {
        JsonArray comments = store.seed().getAsJsonArray("goodComments");
        if (comments == null) {
            comments = new JsonArray();
            store.seed().add("goodComments", comments);
        }
        return comments;
    }

    /** The category of config.categoryList with this id, or null. */
    private static JsonObject category(Store store, String id) {
        JsonObject config = store.seed().getAsJsonObject("config");
        JsonArray categories = config == null ? null : config.getAsJsonArray("categoryList");
        if (categories != null) {
            for (JsonElement e : categories) {
                if (id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String expressAmount(Store store, JsonObject good) {
        String own = Store.str(good, "expressAmount");
        if (!own.isEmpty()) {
            return own;
        }
        JsonObject config = store.seed().getAsJsonObject("config");
        JsonObject express = config == null ? null : config.getAsJsonObject("express");
        return Store.str(express, "amount", "0");
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        if (values != null) {
            for (String v : values) {
                if (v != null && !v.trim().isEmpty()) {
                    a.add(new JsonPrimitive(v.trim()));
                }
            }
        }
        return a;
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return Integer.parseInt(Store.str(o, key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Gives every image of the shop data under {base}/files/ that the seed's "images" lacks a
     * placeholder colour, so the server answers it.
     */
    private static void addPlaceholders(Store store) {
        JsonObject images = store.seed().getAsJsonObject("images");
        if (images == null) {
            images = new JsonObject();
            store.seed().add("images", images);
        }
        String prefix = store.baseUrl() + "/files/";
        List<String> urls = new ArrayList<>();
        for (JsonElement g : goods(store)) {
            JsonObject good = g.getAsJsonObject();
            urls.add(Store.str(good, "img"));
            for (JsonElement e : array(good, "loopImg")) {
                urls.add(e.getAsString());
            }
            for (JsonElement e : array(good, "listImg")) {
                urls.add(e.getAsString());
            }
        }
        for (JsonElement c : comments(store)) {
            for (JsonElement e : array(c.getAsJsonObject(), "imgList")) {
                urls.add(e.getAsString());
            }
        }
        for (String url : urls) {
            if (url.startsWith(prefix)) {
                String name = url.substring(prefix.length());
                if (!images.has(name)) {
                    images.addProperty(name, PALETTE[(name.hashCode() & 0x7fffffff) % PALETTE.length]);
                }
            }
        }
    }
}
