// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The paths of cart, addresses, coupons, orders and payment (CarService, AddressService,
 * OrderService, PayService, GoToPayService, ProfileService.getCouponList).
 *
 * Every path needs a signed-in user (1001 without one), and each user reaches only their own
 * cart, addresses, coupons and orders. Data: stubs/apiserver/cart.json (its comment says what each
 * key holds). Goods and specs are the shop's live "goods", reached through ShopRoutes' helpers:
 * the cart and the orders name specs by id, an order prices its items from the specs when it is
 * made and takes them from stock (a cancel puts them back).
 *
 * Money is in yuan. An order's total is its goods, plus shipping (config.express.amount unless the
 * goods reach config.express.freeAmount), less its coupon; with wallet=1 the wallet pays what it
 * can at once and the rest (payAmount) is paid through /order/pay. The app's payment channels are
 * stand-ins that never take money, so an order becomes paid only from the wallet (when it is made,
 * or by pay type "0"), and /order/payResult answers from the order's own record. A paid order ships
 * (its parcel gets a carrier and a number) shipAfterMillis after payment; each shipped item can be
 * reviewed once, which posts the goods comment and credits the spec's refundAmount x count to the
 * wallet. Order payStatus: "0" unpaid, "1" paid, "2" cancelled.
 *
 * Addresses live in the seed under "addresses" (the tryout area checks them there); the wallet is
 * Store.Account.wallet (the profile shows it). Lists answer data.pager.toPage = the page answered.
 */
public class CartRoutes implements ApiServer.Area {

    private static final Map<Store, CartRoutes> BY_STORE = Collections.synchronizedMap(new WeakHashMap<Store, CartRoutes>());

    static final String ADDRESSES_KEY = "addresses";

    /** One spec in a user's cart. */
    static final class CartLine {
        final String specId;
        int count;

        CartLine(String specId, int count) {
            this.specId = specId;
            this.count = count;
        }
    }

    /** A user's coupon: amount off an order whose goods reach amountLimit, until endTime's day. */
    public static final class Coupon {
        public final String id;
        public final BigDecimal amount;
        public final BigDecimal amountLimit;
        public final String endTime;
        public boolean used;

        Coupon(String id, BigDecimal amount, BigDecimal amountLimit, String endTime, boolean used) {
            this.id = id;
            this.amount = amount;
            this.amountLimit = amountLimit;
            this.endTime = endTime;
            this.used = used;
        }

        /** "0" usable, "1" used, "2" expired (after its end day). */
        public String status() {
            if (used) {
                return "1";
            }
            String end = endTime.length() > 10 ? endTime.substring(0, 10) : endTime;
            return today().compareTo(end) > 0 ? "2" : "0";
        }
    }

    /** One goods line of an order, as it was when the order was made. */
    public static final class OrderItem {
        public final String goodId;
        public final String specId;
        public final String title;
        public final String img;
        public final String specTitle;
        public final BigDecimal amount;
        public final BigDecimal refundAmount;
        public final int count;
        /** Reviewed (/order/comment). */
        public boolean evaluated;
        /** Its cash back was credited to the wallet. */
        public boolean refunded;

        OrderItem(String goodId, String specId, String title, String img, String specTitle,
                  BigDecimal amount, BigDecimal refundAmount, int count) {
            this.goodId = goodId;
            this.specId = specId;
            this.title = title;
            this.img = img;
            this.specTitle = specTitle;
            this.amount = amount;
            this.refundAmount = refundAmount;
            this.count = count;
        }
    }

    /** An order; orderType "1" goods, "2" the deposit or postage of a won tryout. */
    public static final class Order {
        public final String id;
        public final String userId;
        public final String orderType;
        public final String createTime;
        public final JsonObject address;
        public final String remark;
        public final List<OrderItem> items = new ArrayList<>();
        public BigDecimal goodsAmount = BigDecimal.ZERO;
        public BigDecimal expressAmount = BigDecimal.ZERO;
        public BigDecimal couponAmount = BigDecimal.ZERO;
        /** What the wallet paid. */
        public BigDecimal walletAmount = BigDecimal.ZERO;
        /** What is left to pay through a payment channel (0 once paid from the wallet). */
        public BigDecimal payAmount = BigDecimal.ZERO;
        public String couponId = "";
        public String payStatus = "0";
        public String payType = "";
        public long paidAt;
        public boolean shipped;
        public String expressNumber = "";
        public boolean deleted;
        TryoutRoutes.Application application;

        Order(String id, String userId, String orderType, String createTime, JsonObject address, String remark) {
            this.id = id;
            this.userId = userId;
            this.orderType = orderType;
            this.createTime = createTime;
            this.address = address;
            this.remark = remark;
        }

        public BigDecimal total() {
            return walletAmount.add(payAmount);
        }
    }

    private Store store;
    private final Map<String, LinkedList<CartLine>> carts = new HashMap<>();
    private final Map<String, List<Coupon>> coupons = new HashMap<>();
    /** Every order, newest first. */
    private final List<Order> orders = new ArrayList<>();
    private final List<JsonObject> newUserCoupons = new ArrayList<>();
    private JsonArray payTypes = new JsonArray();
    private String expressName = "顺丰速运";
    private String expressPrefix = "SF";
    /** How long after payment an order ships (cart.json orderRules.shipAfterSeconds); tests may change it. */
    public volatile long shipAfterMillis = 30 * 1000L;

    /** The cart area of a running stand-in (for other areas and tests), or null. */
    public static CartRoutes of(Store store) {
        return BY_STORE.get(store);
    }

    @Override
    public void install(ApiServer server) {
        store = server.store();
        BY_STORE.put(store, this);
        load(store.seed());
        server.route("/shoppingCart/list.html", this::cartList);
        server.route("/shoppingCart/add.html", this::cartAdd);
        server.route("/shoppingCart/remove.html", this::cartRemove);
        server.route("/shoppingCart/empty.html", this::cartEmpty);
        server.route("/address/list.html", this::addressList);
        server.route("/address/save.html", this::addressSave);
        server.route("/address/update.html", this::addressUpdate);
        server.route("/address/delete.html", this::addressDelete);
        server.route("/address/default.html", this::addressDefault);
        server.route("/profile/couponList.html", this::couponList);
        server.route("/order/coupon_list.html", this::bestCoupon);
        server.route("/order/createOrder.html", this::createOrder);
        server.route("/order/payList.html", this::payList);
        server.route("/order/pay.html", this::pay);
        server.route("/order/payResult.html", this::payResult);
        server.route("/order/result.html", this::orderResult);
        server.route("/order/list.html", this::orderList);
        server.route("/order/detail.html", this::orderDetail);
        server.route("/order/cancel.html", this::orderCancel);
        server.route("/order/delete.html", this::orderDelete);
        server.route("/order/comment.html", this::orderComment);
    }

    private void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : object(seed, "wallets").entrySet()) {
            Store.Account a = store.account(e.getKey());
            if (a != null) {
                a.wallet = decimal(e.getValue().getAsString());
            }
        }
        addresses();
        for (Map.Entry<String, JsonElement> e : object(seed, "carts").entrySet()) {
            LinkedList<CartLine> lines = new LinkedList<>();
            for (JsonElement line : e.getValue().getAsJsonArray()) {
                JsonObject o = line.getAsJsonObject();
                lines.add(new CartLine(Store.str(o, "specId"), Math.max(1, intOf(o, "count", 1))));
            }
            carts.put(e.getKey(), lines);
        }
        for (Map.Entry<String, JsonElement> e : object(seed, "coupons").entrySet()) {
            List<Coupon> list = new ArrayList<>();
            for (JsonElement c : e.getValue().getAsJsonArray()) {
                JsonObject o = c.getAsJsonObject();
                list.add(new Coupon(Store.str(o, "id"), decimal(Store.str(o, "amount")),
                        decimal(Store.str(o, "amountLimit")), Store.str(o, "endTime"), "1".equals(Store.str(o, "status"))));
            }
            coupons.put(e.getKey(), list);
        }
        if (seed.has("newUserCoupons")) {
            for (JsonElement c : seed.getAsJsonArray("newUserCoupons")) {
                newUserCoupons.add(c.getAsJsonObject());
            }
        }
        if (seed.has("payTypes")) {
            payTypes = seed.getAsJsonArray("payTypes");
        }
        JsonObject company = object(seed, "expressCompany");
        expressName = Store.str(company, "name", expressName);
        expressPrefix = Store.str(company, "numberPrefix", expressPrefix);
        shipAfterMillis = intOf(object(seed, "orderRules"), "shipAfterSeconds", 30) * 1000L;
        JsonObject images = seed.getAsJsonObject("images");
        if (images == null) {
            images = new JsonObject();
            seed.add("images", images);
        }
        for (Map.Entry<String, JsonElement> e : object(seed, "payLogos").entrySet()) {
            if (!images.has(e.getKey())) {
                images.add(e.getKey(), e.getValue());
            }
        }
        if (seed.has("orders")) {
            for (JsonElement e : seed.getAsJsonArray("orders")) {
                orders.add(seededOrder(e.getAsJsonObject()));
            }
        }
        Collections.sort(orders, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return b.createTime.compareTo(a.createTime);
            }
        });
    }

    /** A seeded order: its items priced from today's specs, its stock not taken. */
    private Order seededOrder(JsonObject o) {
        String userId = Store.str(o, "userId");
        JsonObject address = findAddress(userId, Store.str(o, "addressId"));
        Order order = new Order(Store.str(o, "id"), userId, "1", Store.str(o, "createTime", Store.now()),
                address == null ? new JsonObject() : addressJson(address), Store.str(o, "remark"));
        List<String> evaluated = new ArrayList<>();
        for (JsonElement e : array(o, "evaluated")) {
            evaluated.add(e.getAsString());
        }
        for (JsonElement e : array(o, "items")) {
            JsonObject line = e.getAsJsonObject();
            OrderItem item = itemOf(Store.str(line, "specId"), Math.max(1, intOf(line, "count", 1)));
            if (item != null) {
                item.evaluated = evaluated.contains(item.specId);
                item.refunded = item.evaluated && item.refundAmount.signum() > 0;
                order.items.add(item);
            }
        }
        price(order, null);
        order.payStatus = Store.str(o, "payStatus", "0");
        if ("1".equals(order.payStatus)) {
            order.paidAt = parseTime(Store.str(o, "paidAt", order.createTime));
        }
        return order;
    }

    // ---- cart ----

    /** CarEntity under "list": the user's cart, newest first; status "0" once it cannot be bought. */
    Reply cartList(Call call) {
        Store.Account user = call.user();
        JsonArray list = new JsonArray();
        for (CartLine line : cart(user.id)) {
            list.add(carEntity(line));
        }
        return Reply.ok().with("list", list);
    }

    /**
     * commodity: JSON [{"id" (or "specId"): spec id, "count" (or "number"): n}]. Adds the counts
     * to the cart (a spec already there grows and moves to the top). Refused when a spec is
     * unknown, off sale, or its stock cannot cover the cart's count.
     */
    Reply cartAdd(Call call) {
        Store.Account user = call.user();
        Map<String, Integer> wanted = commodities(call.require("commodity", "请选择商品"));
        LinkedList<CartLine> cart = cart(user.id);
        for (Map.Entry<String, Integer> w : wanted.entrySet()) {
            JsonObject good = ShopRoutes.goodOfSpec(store, w.getKey());
            JsonObject spec = ShopRoutes.spec(store, w.getKey());
            if (good == null || spec == null) {
                throw new ApiError(Reply.NOT_FOUND, "商品规格不存在: " + w.getKey());
            }
            if (!onSale(good)) {
                throw new ApiError(Reply.REFUSED, Store.str(good, "title") + " 已下架");
            }
            CartLine line = line(cart, w.getKey());
            int total = (line == null ? 0 : line.count) + w.getValue();
            if (total > intOf(spec, "inventory", 0)) {
                throw new ApiError(Reply.REFUSED, Store.str(good, "title") + " " + Store.str(spec, "title") + " 库存不足");
            }
        }
        for (Map.Entry<String, Integer> w : wanted.entrySet()) {
            CartLine line = line(cart, w.getKey());
            if (line == null) {
                line = new CartLine(w.getKey(), 0);
            } else {
                cart.remove(line);
            }
            line.count += w.getValue();
            cart.addFirst(line);
        }
        return Reply.ok().with("count", cart.size()).info("已加入购物车");
    }

    /** specId: one spec id, or several as "[2,3,7]" / "2,3,7"; takes them out of the cart. */
    Reply cartRemove(Call call) {
        Store.Account user = call.user();
        List<String> ids = idList(call.require("specId", "请选择要删除的商品"));
        int removed = 0;
        for (Iterator<CartLine> it = cart(user.id).iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().specId)) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) {
            throw new ApiError(Reply.NOT_FOUND, "购物车中没有该商品");
        }
        return Reply.ok().with("count", removed).info("已删除");
    }

    Reply cartEmpty(Call call) {
        Store.Account user = call.user();
        cart(user.id).clear();
        return Reply.ok().info("购物车已清空");
    }

    private LinkedList<CartLine> cart(String userId) {
        LinkedList<CartLine> cart = carts.get(userId);
        if (cart == null) {
            cart = new LinkedList<>();
            carts.put(userId, cart);
        }
        return cart;
    }

    private static CartLine line(List<CartLine> cart, String specId) {
        for (CartLine line : cart) {
            if (line.specId.equals(specId)) {
                return line;
            }
        }
        return null;
    }

    /** CarEntity {id (the good), title, img, count, status, spec {id, title, amount}}. */
    private JsonObject carEntity(CartLine line) {
        JsonObject good = ShopRoutes.goodOfSpec(store, line.specId);
        JsonObject spec = ShopRoutes.spec(store, line.specId);
        JsonObject o = new JsonObject();
        o.addProperty("id", good == null ? "" : Store.str(good, "id"));
        o.addProperty("title", good == null ? "商品已下架" : Store.str(good, "title"));
        o.addProperty("img", good == null ? "" : Store.str(good, "img"));
        o.addProperty("count", String.valueOf(line.count));
        boolean buyable = good != null && spec != null && onSale(good) && intOf(spec, "inventory", 0) > 0;
        o.addProperty("status", buyable ? "1" : "0");
        JsonObject s = new JsonObject();
        s.addProperty("id", line.specId);
        s.addProperty("title", spec == null ? "" : Store.str(spec, "title"));
        s.addProperty("amount", spec == null ? "0" : Store.str(spec, "amount", "0"));
        o.add("spec", s);
        return o;
    }

    // ---- addresses ----

    /** AddressEntity under "list": the default first, then the newest. */
    Reply addressList(Call call) {
        Store.Account user = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject a : addressesOf(user.id)) {
            list.add(addressJson(a));
        }
        return Reply.ok().with("list", list);
    }

    /**
     * realname, mobile, province, city, county, address, status ("1" default). The first address
     * of a user is the default whatever status says.
     */
    Reply addressSave(Call call) {
        Store.Account user = call.user();
        JsonObject a = new JsonObject();
        a.addProperty("id", store.newId());
        a.addProperty("userId", user.id);
        fillAddress(a, call);
        a.addProperty("created", Store.now());
        boolean first = addressesOf(user.id).isEmpty();
        a.addProperty("status", "0");
        addresses().add(a);
        if (first || "1".equals(call.param("status", "0"))) {
            makeDefault(user.id, a);
        }
        return Reply.ok().with("id", Store.str(a, "id")).info("地址已保存");
    }

    /** id plus the fields of save; status "0" on the default hands the default to another address. */
    Reply addressUpdate(Call call) {
        Store.Account user = call.user();
        JsonObject a = myAddress(user, call);
        fillAddress(a, call);
        String status = call.param("status", Store.str(a, "status"));
        if ("1".equals(status)) {
            makeDefault(user.id, a);
        } else if ("1".equals(Store.str(a, "status"))) {
            for (JsonObject other : addressesOf(user.id)) {
                if (other != a) {
                    makeDefault(user.id, other);
                    break;
                }
            }
        }
        return Reply.ok().info("地址已修改");
    }

    /** id: deletes the address; when it was the default, the newest left becomes the default. */
    Reply addressDelete(Call call) {
        Store.Account user = call.user();
        JsonObject a = myAddress(user, call);
        JsonArray all = addresses();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) == a) {
                all.remove(i);
                break;
            }
        }
        if ("1".equals(Store.str(a, "status"))) {
            List<JsonObject> left = addressesOf(user.id);
            if (!left.isEmpty()) {
                makeDefault(user.id, left.get(0));
            }
        }
        return Reply.ok().info("地址已删除");
    }

    /** id: makes it the user's only default address. */
    Reply addressDefault(Call call) {
        Store.Account user = call.user();
        makeDefault(user.id, myAddress(user, call));
        return Reply.ok().info("已设为默认地址");
    }

    /** Every user's addresses, live in the seed. */
    private JsonArray addresses() {
        JsonArray all = store.seed().getAsJsonArray(ADDRESSES_KEY);
        if (all == null) {
            all = new JsonArray();
            store.seed().add(ADDRESSES_KEY, all);
        }
        return all;
    }

    /** The user's addresses: the default first, then the newest. */
    private List<JsonObject> addressesOf(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : addresses()) {
            if (userId.equals(Store.str(e.getAsJsonObject(), "userId"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        Collections.sort(mine, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byDefault = Store.str(b, "status").compareTo(Store.str(a, "status"));
                if (byDefault != 0) {
                    return byDefault;
                }
                int byTime = Store.str(b, "created").compareTo(Store.str(a, "created"));
                return byTime != 0 ? byTime : compareIds(Store.str(b, "id"), Store.str(a, "id"));
            }
        });
        return mine;
    }

    private JsonObject findAddress(String userId, String id) {
        for (JsonElement e : addresses()) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(Store.str(a, "id")) && userId.equals(Store.str(a, "userId"))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject myAddress(Store.Account user, Call call) {
        JsonObject a = findAddress(user.id, call.require("id", "缺少地址 id"));
        if (a == null) {
            throw new ApiError(Reply.NOT_FOUND, "收货地址不存在");
        }
        return a;
    }

    private static void fillAddress(JsonObject a, Call call) {
        String mobile = call.require("mobile", "请填写手机号");
        if (!Store.isMobile(mobile)) {
            throw new ApiError(Reply.BAD_INPUT, "请填写正确的手机号");
        }
        a.addProperty("realname", call.require("realname", "请填写收货人"));
        a.addProperty("mobile", mobile);
        a.addProperty("province", call.require("province", "请选择所在地区"));
        a.addProperty("city", call.param("city", ""));
        a.addProperty("county", call.param("county", ""));
        a.addProperty("address", call.require("address", "请填写详细地址"));
    }

    private void makeDefault(String userId, JsonObject chosen) {
        for (JsonElement e : addresses()) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(Store.str(a, "userId"))) {
                a.addProperty("status", a == chosen ? "1" : "0");
            }
        }
    }

    /** AddressEntity {id, realname, mobile, province, city, county, address, status}. */
    private static JsonObject addressJson(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "realname", "mobile", "province", "city", "county", "address", "status"}) {
            o.addProperty(key, Store.str(a, key));
        }
        return o;
    }

    // ---- coupons ----

    /**
     * toPage, amount (the goods in fen, as FirmOrderActivity sends it). amount 0: every coupon of
     * the user, usable ones first; above 0: only those usable for it, the largest first.
     * CouponEntity under "couponList".
     */
    Reply couponList(Call call) {
        Store.Account user = call.user();
        int amount = call.intParam("amount", 0);
        List<Coupon> list = amount > 0 ? usable(user.id, amount) : sortedCoupons(user.id);
        List<JsonObject> json = new ArrayList<>();
        for (Coupon c : list) {
            json.add(couponJson(c));
        }
        return Reply.page("couponList", json, call.toPage());
    }

    /** amount (fen): the best coupon usable for it as the whole data (empty when there is none). */
    Reply bestCoupon(Call call) {
        Store.Account user = call.user();
        List<Coupon> list = usable(user.id, call.intParam("amount", 0));
        return Reply.ok(list.isEmpty() ? new JsonObject() : couponJson(list.get(0)));
    }

    /** The user's coupons; an account without any yet receives the new-user ones. */
    private List<Coupon> couponsOf(String userId) {
        List<Coupon> list = coupons.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            for (JsonObject t : newUserCoupons) {
                long days = intOf(t, "validDays", 30);
                String end = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .format(new Date(System.currentTimeMillis() + days * 24 * 3600 * 1000L));
                list.add(new Coupon(store.newId(), decimal(Store.str(t, "amount")),
                        decimal(Store.str(t, "amountLimit")), end, false));
            }
            coupons.put(userId, list);
        }
        return list;
    }

    /** Unused, unexpired coupons whose limit the amount (fen) reaches: the largest first. */
    private List<Coupon> usable(String userId, int amountFen) {
        BigDecimal amount = BigDecimal.valueOf(amountFen).movePointLeft(2);
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : couponsOf(userId)) {
            if ("0".equals(c.status()) && amount.compareTo(c.amountLimit) >= 0) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Coupon>() {
            @Override
            public int compare(Coupon a, Coupon b) {
                int byAmount = b.amount.compareTo(a.amount);
                return byAmount != 0 ? byAmount : a.endTime.compareTo(b.endTime);
            }
        });
        return list;
    }

    /** Usable, then used, then expired; the largest first within each. */
    private List<Coupon> sortedCoupons(String userId) {
        List<Coupon> list = new ArrayList<>(couponsOf(userId));
        Collections.sort(list, new Comparator<Coupon>() {
            @Override
            public int compare(Coupon a, Coupon b) {
                int byStatus = a.status().compareTo(b.status());
                return byStatus != 0 ? byStatus : b.amount.compareTo(a.amount);
            }
        });
        return list;
    }

    private Coupon coupon(String userId, String id) {
        for (Coupon c : couponsOf(userId)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** CouponEntity {id, amount, amountLimit, endTime, status}. */
    private static JsonObject couponJson(Coupon c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("amount", money(c.amount));
        o.addProperty("amountLimit", money(c.amountLimit));
        o.addProperty("endTime", c.endTime);
        o.addProperty("status", c.status());
        return o;
    }

    // ---- orders ----

    /**
     * commodity ([{"id": spec id, "count": n}]; for orderType "2" the id is the tryout's goods
     * id), remark, couponId, wallet (1 = pay from the wallet), addressId, orderType ("1" goods,
     * "2" a won tryout's deposit or postage). Answers OrderCreatEntity {id, payStatus, address}
     * under "order"; payStatus "1" when nothing is left to pay.
     */
    Reply createOrder(Call call) {
        Store.Account user = call.user();
        Map<String, Integer> wanted = commodities(call.require("commodity", "请选择商品"));
        JsonObject address = findAddress(user.id, call.require("addressId", "请选择收货地址"));
        if (address == null) {
            throw new ApiError(Reply.NOT_FOUND, "收货地址不存在");
        }
        String orderType = call.param("orderType", "1");
        if ("2".equals(orderType)) {
            return trialOrder(user, wanted, address);
        }
        if (!"1".equals(orderType)) {
            throw new ApiError(Reply.BAD_INPUT, "订单类型不正确");
        }
        Order order = new Order(store.newId(), user.id, "1", Store.now(), addressJson(address), call.param("remark", ""));
        for (Map.Entry<String, Integer> w : wanted.entrySet()) {
            OrderItem item = itemOf(w.getKey(), w.getValue());
            if (item == null) {
                throw new ApiError(Reply.NOT_FOUND, "商品规格不存在: " + w.getKey());
            }
            order.items.add(item);
        }
        Coupon coupon = null;
        String couponId = call.param("couponId", "");
        if (!couponId.isEmpty()) {
            coupon = coupon(user.id, couponId);
            if (coupon == null) {
                throw new ApiError(Reply.NOT_FOUND, "优惠券不存在");
            }
        }
        price(order, coupon);
        // Takes the stock last, so a refusal above changes nothing; a spec short of stock undoes
        // the ones already taken.
        List<OrderItem> taken = new ArrayList<>();
        try {
            for (OrderItem item : order.items) {
                ShopRoutes.sell(store, item.specId, item.count);
                taken.add(item);
            }
        } catch (ApiError e) {
            for (OrderItem item : taken) {
                ShopRoutes.restock(store, item.specId, item.count);
            }
            throw e;
        }
        if (coupon != null) {
            coupon.used = true;
            order.couponId = coupon.id;
        }
        if (call.intParam("wallet", 0) == 1) {
            BigDecimal paid = user.wallet.min(order.payAmount).max(BigDecimal.ZERO);
            user.wallet = user.wallet.subtract(paid);
            order.walletAmount = paid;
            order.payAmount = order.payAmount.subtract(paid);
        }
        if (order.payAmount.signum() == 0) {
            markPaid(order, "0");
        }
        orders.add(0, order);
        return Reply.ok().with("order", orderBrief(order)).info("1".equals(order.payStatus) ? "支付成功" : "下单成功");
    }

    /**
     * A won tryout's order: its payAmount for the goods, nothing from stock or wallet. The same
     * application's unpaid order is answered again instead of a second one.
     */
    private Reply trialOrder(Store.Account user, Map<String, Integer> wanted, JsonObject address) {
        TryoutRoutes tryouts = TryoutRoutes.of(store);
        if (wanted.size() != 1 || tryouts == null) {
            throw new ApiError(Reply.BAD_INPUT, "试用订单只能包含一件商品");
        }
        String commodityId = wanted.keySet().iterator().next();
        TryoutRoutes.Application application = tryouts.unpaidApplication(user.id, commodityId);
        if (application == null) {
            throw new ApiError(Reply.REFUSED, "没有待支付的试用申请");
        }
        for (Order o : orders) {
            if (o.application == application && "0".equals(o.payStatus)) {
                return Reply.ok().with("order", orderBrief(o)).info("请支付试用订单");
            }
        }
        JsonObject good = ShopRoutes.good(store, commodityId);
        JsonObject spec = good == null || array(good, "specList").size() == 0 ? null
                : array(good, "specList").get(0).getAsJsonObject();
        BigDecimal amount = decimal(application.trial.payAmount);
        Order order = new Order(store.newId(), user.id, "2", Store.now(), addressJson(address), "");
        order.items.add(new OrderItem(commodityId, spec == null ? commodityId : Store.str(spec, "id"),
                good == null ? "试用商品 " + commodityId : Store.str(good, "title"),
                good == null ? "" : Store.str(good, "img"), "试用装", amount, BigDecimal.ZERO, 1));
        order.goodsAmount = amount;
        order.payAmount = amount;
        order.application = application;
        if (amount.signum() == 0) {
            markPaid(order, "0");
        }
        orders.add(0, order);
        return Reply.ok().with("order", orderBrief(order)).info("下单成功");
    }

    /** PayTypeEntity under "list": the pay types this stand-in offers. */
    Reply payList(Call call) {
        call.user();
        return Reply.ok().with("list", payTypes);
    }

    /**
     * orderId, payType: the PayOrderInfo of an unpaid order for that channel. Pay type "0" pays it
     * from the wallet at once (refused when the balance is short); the others answer what their
     * SDK (or, for "16", the web cashier) needs, and the order stays unpaid until money arrives,
     * which the stand-in channels never send.
     */
    Reply pay(Call call) throws Exception {
        Store.Account user = call.user();
        Order order = myOrder(user, call.require("orderId", "缺少订单号"));
        String payType = call.require("payType", "请选择支付方式");
        if ("1".equals(order.payStatus)) {
            throw new ApiError(Reply.REFUSED, "订单已支付");
        }
        if ("2".equals(order.payStatus)) {
            throw new ApiError(Reply.REFUSED, "订单已取消");
        }
        if (!offers(payType)) {
            throw new ApiError(Reply.REFUSED, "不支持该支付方式");
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderId", order.id);
        info.addProperty("price", order.payAmount.doubleValue());
        info.addProperty("goodsName", goodsName(order));
        info.addProperty("playerId", user.id);
        info.addProperty("type", Integer.parseInt(payType));
        String amount = money(order.payAmount);
        if ("0".equals(payType)) {
            if (user.wallet.compareTo(order.payAmount) < 0) {
                throw new ApiError(Reply.REFUSED, "余额不足，当前余额 ￥" + money(user.wallet));
            }
            user.wallet = user.wallet.subtract(order.payAmount);
            order.walletAmount = order.walletAmount.add(order.payAmount);
            order.payAmount = BigDecimal.ZERO;
            markPaid(order, payType);
            return Reply.ok(info).info("支付成功");
        }
        order.payType = payType;
        if ("1".equals(payType) || "9".equals(payType)) {
            String text = "out_trade_no=" + order.id + "&total_amount=" + amount + "&subject=" + goodsName(order);
            info.addProperty("ali_pay", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        } else if ("2".equals(payType)) {
            String nonce = store.newId();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            info.addProperty("appid", "");
            info.addProperty("partnerid", "stand-in");
            info.addProperty("prepayid", "wx" + order.id + nonce);
            info.addProperty("noncestr", nonce);
            info.addProperty("timestamp", timestamp);
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("sign", md5("prepayid=wx" + order.id + nonce + "&noncestr=" + nonce + "&timestamp=" + timestamp));
        } else {
            info.addProperty("web_pay", call.baseUrl() + "/h5/cart_pay.html?orderId=" + order.id
                    + "&amount=" + amount + "&name=" + URLEncoder.encode(goodsName(order), "UTF-8"));
        }
        return Reply.ok(info);
    }

    /** orderId: {order: {id, payStatus, address}} from the order's own record. */
    Reply payResult(Call call) {
        Store.Account user = call.user();
        Order order = myOrder(user, call.require("orderId", "缺少订单号"));
        return Reply.ok().with("order", orderBrief(order));
    }

    /**
     * orderId of a paid order: OrderResultEntitiy {giftAmount (the cash back its reviews can
     * earn), list (the buyer)}.
     */
    Reply orderResult(Call call) {
        Store.Account user = call.user();
        Order order = myOrder(user, call.require("orderId", "缺少订单号"));
        if (!"1".equals(order.payStatus)) {
            throw new ApiError(Reply.REFUSED, "订单尚未支付");
        }
        BigDecimal gift = BigDecimal.ZERO;
        for (OrderItem item : order.items) {
            gift = gift.add(item.refundAmount.multiply(BigDecimal.valueOf(item.count)));
        }
        JsonArray list = new JsonArray();
        list.add(store.userJson(user));
        return Reply.ok().with("giftAmount", money(gift)).with("list", list);
    }

    /** toPage: OrderEntity under "orderList", newest first (deleted ones left out). */
    Reply orderList(Call call) {
        Store.Account user = call.user();
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId.equals(user.id) && !o.deleted) {
                list.add(orderJson(o));
            }
        }
        return Reply.page("orderList", list, call.toPage());
    }

    /** orderId: OrderEntity under "order". */
    Reply orderDetail(Call call) {
        Store.Account user = call.user();
        return Reply.ok().with("order", orderJson(myOrder(user, call.require("orderId", "缺少订单号"))));
    }

    /** orderId of an unpaid order: cancels it; its stock, coupon and wallet part come back. */
    Reply orderCancel(Call call) {
        Store.Account user = call.user();
        Order order = myOrder(user, call.require("orderId", "缺少订单号"));
        if ("1".equals(order.payStatus)) {
            throw new ApiError(Reply.REFUSED, "订单已支付，不能取消");
        }
        if ("2".equals(order.payStatus)) {
            throw new ApiError(Reply.REFUSED, "订单已取消");
        }
        order.payStatus = "2";
        user.wallet = user.wallet.add(order.walletAmount);
        order.walletAmount = BigDecimal.ZERO;
        Coupon coupon = order.couponId.isEmpty() ? null : coupon(user.id, order.couponId);
        if (coupon != null) {
            coupon.used = false;
        }
        if ("1".equals(order.orderType)) {
            for (OrderItem item : order.items) {
                ShopRoutes.restock(store, item.specId, item.count);
            }
        }
        return Reply.ok().info("订单已取消");
    }

    /** orderId of a cancelled or shipped order: removes it from the user's orders. */
    Reply orderDelete(Call call) {
        Store.Account user = call.user();
        Order order = myOrder(user, call.require("orderId", "缺少订单号"));
        if ("0".equals(order.payStatus)) {
            throw new ApiError(Reply.REFUSED, "请先取消订单");
        }
        if ("1".equals(order.payStatus) && !order.shipped) {
            throw new ApiError(Reply.REFUSED, "订单尚未发货，不能删除");
        }
        order.deleted = true;
        return Reply.ok().info("订单已删除");
    }

    /**
     * orderId, specId, score ("1" to "5"), keyword and imgList (comma separated), content: reviews
     * a shipped item once. The review becomes a comment of the goods, and the spec's cash back
     * (refundAmount x count) goes to the wallet.
     */
    Reply orderComment(Call call) {
        Store.Account user = call.user();
        Order order = myOrder(user, call.require("orderId", "缺少订单号"));
        String specId = call.require("specId", "缺少商品规格");
        if (!"1".equals(order.payStatus) || !order.shipped) {
            throw new ApiError(Reply.REFUSED, "商品发货后才能评价");
        }
        OrderItem item = null;
        for (OrderItem i : order.items) {
            if (i.specId.equals(specId)) {
                item = i;
            }
        }
        if (item == null) {
            throw new ApiError(Reply.NOT_FOUND, "订单中没有该商品");
        }
        if (item.evaluated) {
            throw new ApiError(Reply.REFUSED, "该商品已评价");
        }
        int score = call.intParam("score", 0);
        if (score < 1 || score > 5) {
            throw new ApiError(Reply.REFUSED, "请为商品打分");
        }
        ShopRoutes.addComment(store, user.id, specId, item.count, String.valueOf(score),
                split(call.param("keyword", "")), call.param("content", ""), split(call.param("imgList", "")));
        item.evaluated = true;
        BigDecimal refund = item.refundAmount.multiply(BigDecimal.valueOf(item.count));
        if (refund.signum() > 0) {
            user.wallet = user.wallet.add(refund);
            item.refunded = true;
            return Reply.ok().with("refundAmount", money(refund)).info("评价成功，返现 ￥" + money(refund) + " 已存入钱包");
        }
        return Reply.ok().info("评价成功");
    }

    /** How many orders the user has (not deleted); the profile counts them. */
    public synchronized int orderCount(String userId) {
        int n = 0;
        for (Order o : orders) {
            if (o.userId.equals(userId) && !o.deleted) {
                n++;
            }
        }
        return n;
    }

    /** The user's cart as spec id -> count, newest first (for tests). */
    public Map<String, Integer> cartOf(String userId) {
        synchronized (store) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (CartLine line : cart(userId)) {
                counts.put(line.specId, line.count);
            }
            return counts;
        }
    }

    /** Adds a spec to the user's cart, on top, as /shoppingCart/add does (for tests). */
    public void addToCart(String userId, String specId, int count) {
        synchronized (store) {
            CartLine line = line(cart(userId), specId);
            cart(userId).remove(line);
            cart(userId).addFirst(new CartLine(specId, count + (line == null ? 0 : line.count)));
        }
    }

    /** The user's orders, deleted ones too, newest first (for tests). */
    public List<Order> ordersOf(String userId) {
        synchronized (store) {
            List<Order> list = new ArrayList<>();
            for (Order o : orders) {
                if (o.userId.equals(userId)) {
                    ship(o);
                    list.add(o);
                }
            }
            return list;
        }
    }

    /** The user's order with this id (not deleted), shipped if its time has come. */
    private Order myOrder(Store.Account user, String id) {
        for (Order o : orders) {
            if (o.id.equals(id) && o.userId.equals(user.id) && !o.deleted) {
                ship(o);
                return o;
            }
        }
        throw new ApiError(Reply.NOT_FOUND, "订单不存在");
    }

    private void markPaid(Order order, String payType) {
        order.payStatus = "1";
        order.payType = payType;
        order.paidAt = System.currentTimeMillis();
        if (order.application != null) {
            order.application.markPaid();
        }
        ship(order);
    }

    /** A paid order ships shipAfterMillis after payment. */
    private void ship(Order order) {
        if ("1".equals(order.payStatus) && !order.shipped
                && System.currentTimeMillis() >= order.paidAt + shipAfterMillis) {
            order.shipped = true;
            order.expressNumber = expressPrefix + String.format(Locale.US, "%010d", Math.abs((long) order.id.hashCode()) % 10000000000L);
        }
    }

    /** The line of an order for a spec, priced from the live spec, or null for an unknown spec. */
    private OrderItem itemOf(String specId, int count) {
        JsonObject good = ShopRoutes.goodOfSpec(store, specId);
        JsonObject spec = ShopRoutes.spec(store, specId);
        if (good == null || spec == null) {
            return null;
        }
        return new OrderItem(Store.str(good, "id"), specId, Store.str(good, "title"), Store.str(good, "img"),
                Store.str(spec, "title"), decimal(Store.str(spec, "amount")), decimal(Store.str(spec, "refundAmount")), count);
    }

    /**
     * Goods, shipping and coupon of the order; payAmount is their total. The coupon must be
     * unused, unexpired and reached by the goods.
     */
    private void price(Order order, Coupon coupon) {
        BigDecimal goods = BigDecimal.ZERO;
        for (OrderItem item : order.items) {
            goods = goods.add(item.amount.multiply(BigDecimal.valueOf(item.count)));
        }
        JsonObject express = object(object(store.seed(), "config"), "express");
        BigDecimal freeAmount = decimal(Store.str(express, "freeAmount", "0"));
        BigDecimal shipping = goods.compareTo(freeAmount) >= 0 ? BigDecimal.ZERO : decimal(Store.str(express, "amount", "0"));
        BigDecimal off = BigDecimal.ZERO;
        if (coupon != null) {
            if (!"0".equals(coupon.status()) || goods.compareTo(coupon.amountLimit) < 0) {
                throw new ApiError(Reply.REFUSED, "该优惠券不可用");
            }
            off = coupon.amount.min(goods.add(shipping));
        }
        order.goodsAmount = goods;
        order.expressAmount = shipping;
        order.couponAmount = off;
        order.payAmount = goods.add(shipping).subtract(off);
    }

    private boolean offers(String payType) {
        for (JsonElement e : payTypes) {
            if (payType.equals(Store.str(e.getAsJsonObject(), "payType"))) {
                return true;
            }
        }
        return false;
    }

    private static String goodsName(Order order) {
        if (order.items.isEmpty()) {
            return "订单 " + order.id;
        }
        String name = order.items.get(0).title;
        return order.items.size() > 1 ? name + " 等" + order.items.size() + "件商品" : name;
    }

    /** OrderCreatEntity / PayOrderEntity: {id, payStatus, payAmount, address}. */
    private static JsonObject orderBrief(Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", order.id);
        o.addProperty("payStatus", order.payStatus);
        o.addProperty("payAmount", money(order.payAmount));
        o.add("address", order.address.deepCopy());
        return o;
    }

    /**
     * OrderEntity {id, payStatus, payAmount, createTime, address, expressList}: one parcel
     * {expressId, expressName, expressNumber, status ("1" shipped), detailList}, each item
     * {id (the good), title, status ("1" reviewed), refundStatus, spec {id, title, img, count,
     * amount, totalAmount, refundAmount, totalRefundAmount}}; plus the order's money parts.
     */
    private JsonObject orderJson(Order order) {
        ship(order);
        JsonObject o = orderBrief(order);
        o.addProperty("createTime", order.createTime);
        o.addProperty("orderType", order.orderType);
        o.addProperty("goodsAmount", money(order.goodsAmount));
        o.addProperty("expressAmount", money(order.expressAmount));
        o.addProperty("couponAmount", money(order.couponAmount));
        o.addProperty("walletAmount", money(order.walletAmount));
        o.addProperty("totalAmount", money(order.total()));
        o.addProperty("remark", order.remark);
        JsonObject parcel = new JsonObject();
        parcel.addProperty("expressId", order.id + "01");
        parcel.addProperty("expressName", order.shipped ? expressName : "");
        parcel.addProperty("expressNumber", order.expressNumber);
        parcel.addProperty("status", order.shipped ? "1" : "0");
        JsonArray details = new JsonArray();
        for (OrderItem item : order.items) {
            JsonObject d = new JsonObject();
            d.addProperty("id", item.goodId);
            d.addProperty("title", item.title);
            d.addProperty("status", item.evaluated ? "1" : "0");
            d.addProperty("refundStatus", item.refunded ? "1" : "0");
            JsonObject spec = new JsonObject();
            spec.addProperty("id", item.specId);
            spec.addProperty("title", item.specTitle);
            spec.addProperty("img", item.img);
            spec.addProperty("count", String.valueOf(item.count));
            spec.addProperty("amount", money(item.amount));
            spec.addProperty("totalAmount", money(item.amount.multiply(BigDecimal.valueOf(item.count))));
            spec.addProperty("refundAmount", money(item.refundAmount));
            spec.addProperty("totalRefundAmount", money(item.refundAmount.multiply(BigDecimal.valueOf(item.count))));
            d.add("spec", spec);
            details.add(d);
        }
        parcel.add("detailList", details);
        JsonArray expressList = new JsonArray();
        expressList.add(parcel);
        o.add("expressList", expressList);
        return o;
    }

    // ---- helpers ----

    /** commodity JSON to spec id -> count (repeated ids add up); bad JSON or counts are refused. */
    private static Map<String, Integer> commodities(String json) {
        Map<String, Integer> wanted = new LinkedHashMap<>();
        try {
            JsonElement parsed = new JsonParser().parse(json);
            if (!parsed.isJsonArray()) {
                throw new ApiError(Reply.BAD_INPUT, "商品参数格式不正确");
            }
            for (JsonElement e : parsed.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String id = Store.str(o, "specId", Store.str(o, "id")).trim();
                int count = o.has("count") ? intOf(o, "count", 0) : intOf(o, "number", 1);
                if (id.isEmpty() || count < 1) {
                    throw new ApiError(Reply.BAD_INPUT, "商品或数量不正确");
                }
                Integer before = wanted.get(id);
                wanted.put(id, (before == null ? 0 : before) + count);
            }
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw new ApiError(Reply.BAD_INPUT, "商品参数格式不正确");
        }
        if (wanted.isEmpty()) {
            throw new ApiError(Reply.BAD_INPUT, "请选择商品");
        }
        return wanted;
    }

    /** "5", "[2,3,7]" or "2,3,7" to its ids. */
    private static List<String> idList(String text) {
        List<String> ids = new ArrayList<>();
        for (String part : text.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(part.trim());
            }
        }
        return ids;
    }

    private static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private static boolean onSale(JsonObject good) {
        JsonElement e = good.get("onSale");
        return e == null || e.isJsonNull() || e.getAsBoolean();
    }

    /** Money as the app shows it: no trailing zeros ("49", "12.5"). */
    public static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static BigDecimal decimal(String text) {
        try {
            return text == null || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int intOf(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(Store.str(o, key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int compareIds(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
