// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * The paths of tryouts, applications and reports (TryoutService).
 *
 * A tryout (tryout.json "trials") gives away issueCount pieces of one goods record (read by
 * commodityId from the shop's live goods) to applicants. While it is open (before its closeTime) users
 * apply, once each, with an address and an email; at the close the pending applications are
 * decided in the order they came: the first ones up to issueCount succeed, the rest fail. A
 * successful applicant then pays the tryout's payAmount (deposit or postage) through an order of
 * orderType "2" ({@link #unpaidApplication}, {@link Application#markPaid()}). A tryout's status:
 * "0" open for applications, "1" closed (results given, waiting to be sent), "2" being tried,
 * "3" finished; the last two are set in the seed. Reports of finished tryouts are articles
 * (tryout.json "trialEvaluations" names them).
 *
 * Application status: "0" applying, "1" succeeded, "2" failed; payStatus "0" unpaid, "1" paid
 * (or nothing to pay), "" while not succeeded.
 */
public class TryoutRoutes implements ApiServer.Area {

    /** The app's check (SystemUtil.isEmail): a local part, an "@", a domain with a dot. */
    static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Longest declaration taken. */
    static final int MAX_DECLARATION = 500;
    private static final long HOUR = 3600 * 1000L;
    /** Where the other areas' seeds keep their records (addresses: live, CartRoutes keeps them there). */
    static final String ARTICLES_KEY = "articles";
    static final String ARTICLE_COMMENTS_KEY = "articleComments";
    static final String ADDRESSES_KEY = "addresses";

    private static final Map<Store, TryoutRoutes> BY_STORE = Collections.synchronizedMap(new WeakHashMap<Store, TryoutRoutes>());

    /** One tryout. closeTime is in epoch milliseconds; tests may move it. */
    public static class Trial {
        public final String id;
        public final String commodityId;
        public final int issueCount;
        public final String payAmount;
        public final String rule;
        /** "2" or "3" from the seed, else "" (then open or closed by closeTime). */
        public String fixedStatus;
        public long closeTime;
        boolean settled;

        Trial(String id, String commodityId, int issueCount, String payAmount, String rule,
              String fixedStatus, long closeTime) {
            this.id = id;
            this.commodityId = commodityId;
            this.issueCount = issueCount;
            this.payAmount = payAmount;
            this.rule = rule;
            this.fixedStatus = fixedStatus;
            this.closeTime = closeTime;
        }

        public boolean isOpen() {
            return fixedStatus.isEmpty() && System.currentTimeMillis() < closeTime;
        }

        public String status() {
            if (!fixedStatus.isEmpty()) {
                return fixedStatus;
            }
            return isOpen() ? "0" : "1";
        }

        boolean hasPayment() {
            return new BigDecimal(payAmount).signum() > 0;
        }
    }

    /** One user's application for one tryout. */
    public static class Application {
        public final String id;
        public final Trial trial;
        public final String userId;
        public final String addressId;
        public final String declaration;
        public final String email;
        public final String datetime;
        public String status = "0";
        public String payStatus = "";

        Application(String id, Trial trial, String userId, String addressId, String declaration,
                    String email, String datetime) {
            this.id = id;
            this.trial = trial;
            this.userId = userId;
            this.addressId = addressId;
            this.declaration = declaration;
            this.email = email;
            this.datetime = datetime;
        }

        void succeed() {
            status = "1";
            payStatus = trial.hasPayment() ? "0" : "1";
        }

        void fail() {
            status = "2";
            payStatus = "";
        }

        /** The tryout's deposit or postage was paid (by the order of orderType "2"). */
        public void markPaid() {
            if ("1".equals(status)) {
                payStatus = "1";
            }
        }

        /** What the applicant is told (MyTryoutListCard shows it for a successful one). */
        String notice() {
            if ("1".equals(status)) {
                return "0".equals(payStatus)
                        ? "申请成功！请支付 ￥" + trial.payAmount + " 后等待发货"
                        : "申请成功，商品将尽快寄出";
            } else if ("2".equals(status)) {
                return "很遗憾，本次试用未能入选";
            }
            return "";
        }
    }

    private final List<Trial> trials = new ArrayList<>();
    private final List<Application> applications = new ArrayList<>();
    private Store store;

    /** The tryout routes serving this store (for the order paths and for tests), or null. */
    public static TryoutRoutes of(Store store) {
        return BY_STORE.get(store);
    }

    @Override
    public void install(ApiServer server) {
        store = server.store();
        load(store.seed());
        BY_STORE.put(store, this);
        server.route("/trial/trialList.html", this::trialList);
        server.route("/trial/trial.html", this::trial);
        server.route("/trial/application.html", this::apply);
        server.route("/trial/applicationList.html", this::applicationList);
        server.route("/trial/evaluateList.html", this::evaluateList);
    }

    /**
     * tryout.json: "trials" [{id, commodityId, issueCount, payAmount, rule, closesInHours
     * (from the server's start; negative = already closed), status ("2"/"3" or none)}],
     * "trialApplications" [{trialId, userId, addressId, declaration, email, datetime, status,
     * payStatus}] (in the order they came).
     */
    private void load(JsonObject seed) {
        long start = System.currentTimeMillis();
        if (seed.has("trials")) {
            for (JsonElement e : seed.getAsJsonArray("trials")) {
                JsonObject o = e.getAsJsonObject();
                double hours = o.has("closesInHours") ? o.get("closesInHours").getAsDouble() : 72;
                trials.add(new Trial(Store.str(o, "id"), Store.str(o, "commodityId"),
                        o.has("issueCount") ? o.get("issueCount").getAsInt() : 1,
                        Store.str(o, "payAmount", "0"), Store.str(o, "rule"),
                        Store.str(o, "status"), start + (long) (hours * HOUR)));
            }
        }
        if (seed.has("trialApplications")) {
            for (JsonElement e : seed.getAsJsonArray("trialApplications")) {
                JsonObject o = e.getAsJsonObject();
                Trial trial = find(Store.str(o, "trialId"));
                if (trial == null) {
                    continue;
                }
                Application a = new Application(store.newId(), trial, Store.str(o, "userId"),
                        Store.str(o, "addressId"), Store.str(o, "declaration"),
                        Store.str(o, "email"), Store.str(o, "datetime", Store.now()));
                String status = Store.str(o, "status", "0");
                if ("1".equals(status)) {
                    a.succeed();
                    if ("1".equals(Store.str(o, "payStatus"))) {
                        a.markPaid();
                    }
                } else if ("2".equals(status)) {
                    a.fail();
                }
                applications.add(a);
            }
        }
    }

    // ---- paths ----

    /** TryoutEntity list under "trialList", in the seed's order, PAGE_SIZE a page. */
    Reply trialList(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (Trial t : trials) {
            settle(t);
            list.add(trialJson(t));
        }
        return Reply.page("trialList", list, call.toPage());
    }

    /**
     * GoodTryoutDetailEntity under "trial": the tryout with its rule, closeTime (ms), the
     * successful applicants (successList) and applicantStatus, "1" when the signed-in user has
     * applied, else "0" (also when signed out).
     */
    Reply trial(Call call) {
        Trial t = require(call);
        settle(t);
        JsonObject o = trialJson(t);
        o.addProperty("rule", t.rule);
        o.addProperty("closeTime", String.valueOf(t.closeTime));
        o.addProperty("payAmount", t.payAmount);
        Store.Account user = call.userOrNull();
        o.addProperty("applicantStatus", user != null && applicationOf(t, user.id) != null ? "1" : "0");
        JsonArray successList = new JsonArray();
        for (Application a : applications) {
            if (a.trial == t && "1".equals(a.status)) {
                Store.Account account = store.account(a.userId);
                if (account != null) {
                    successList.add(store.userJson(account));
                }
            }
        }
        o.add("successList", successList);
        return Reply.ok(new JsonObject()).with("trial", o);
    }

    /**
     * trialId, addressId, declaration, email: the signed-in user applies. Refused when the
     * tryout has closed, when the user has applied already, for an email the app would not take,
     * for a missing address or one that is not the user's.
     */
    Reply apply(Call call) {
        Store.Account user = call.user();
        Trial t = require(call);
        settle(t);
        if (!t.isOpen()) {
            throw new ApiError(Reply.REFUSED, "该试用已截止申请");
        }
        if (applicationOf(t, user.id) != null) {
            throw new ApiError(Reply.REFUSED, "您已申请过该试用");
        }
        String email = call.param("email", "");
        if (!EMAIL.matcher(email).matches()) {
            throw new ApiError(Reply.BAD_INPUT, "请输入正确的邮箱格式");
        }
        String addressId = call.require("addressId", "请填写收货地址");
        checkAddress(user, addressId);
        String declaration = call.param("declaration", "");
        if (declaration.length() > MAX_DECLARATION) {
            throw new ApiError(Reply.BAD_INPUT, "申请宣言不能超过" + MAX_DECLARATION + "字");
        }
        Application a = new Application(store.newId(), t, user.id, addressId, declaration, email, Store.now());
        applications.add(a);
        return Reply.ok().with("applicationId", a.id).info("申请成功");
    }

    /**
     * The signed-in user's applications, newest first, under "applicationList": status ""
     * (or none) all, "0" applying, "1" succeeded, "2" failed.
     */
    Reply applicationList(Call call) {
        Store.Account user = call.user();
        String status = call.param("status", "");
        if (!status.isEmpty() && !"0".equals(status) && !"1".equals(status) && !"2".equals(status)) {
            throw new ApiError(Reply.BAD_INPUT, "未知的申请状态: " + status);
        }
        for (Trial t : trials) {
            settle(t);
        }
        List<JsonObject> list = new ArrayList<>();
        for (int i = applications.size() - 1; i >= 0; i--) {
            Application a = applications.get(i);
            if (a.userId.equals(user.id) && (status.isEmpty() || status.equals(a.status))) {
                list.add(applicationJson(a));
            }
        }
        return Reply.page("applicationList", list, call.toPage());
    }

    /**
     * The tryout reports (ArticleEntity) under "evaluateList", newest first: the articles that
     * tryout.json "trialEvaluations" [{trialId, articleId}] names, as the article seed holds them.
     */
    Reply evaluateList(Call call) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject seed = store.seed();
        if (seed.has("trialEvaluations")) {
            for (JsonElement e : seed.getAsJsonArray("trialEvaluations")) {
                JsonObject article = article(Store.str(e.getAsJsonObject(), "articleId"));
                if (article != null) {
                    list.add(article);
                }
            }
        }
        Collections.sort(list, (a, b) -> Store.str(b, "datetime").compareTo(Store.str(a, "datetime")));
        return Reply.page("evaluateList", list, call.toPage());
    }

    // ---- for the order paths ----

    /**
     * The user's successful application whose deposit or postage is still unpaid, for a tryout
     * of this goods record, or null. An order of orderType "2" charges its payAmount and, once
     * paid, calls {@link Application#markPaid()}.
     */
    public synchronized Application unpaidApplication(String userId, String commodityId) {
        for (Trial t : trials) {
            settle(t);
        }
        for (Application a : applications) {
            if (a.userId.equals(userId) && a.trial.commodityId.equals(commodityId)
                    && "1".equals(a.status) && "0".equals(a.payStatus)) {
                return a;
            }
        }
        return null;
    }

    /** The tryout with this id, or null. */
    public synchronized Trial find(String id) {
        for (Trial t : trials) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    // ---- helpers ----

    private Trial require(Call call) {
        Trial t = find(call.require("trialId", "缺少试用编号"));
        if (t == null) {
            throw new ApiError(Reply.NOT_FOUND, "该试用不存在");
        }
        return t;
    }

    /** The user's application for the tryout, or null (for tests too). */
    public synchronized Application applicationOf(Trial t, String userId) {
        for (Application a : applications) {
            if (a.trial == t && a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    /** Once a tryout has closed, its pending applications are decided in the order they came. */
    private synchronized void settle(Trial t) {
        if (t.settled || t.isOpen()) {
            return;
        }
        int successes = 0;
        for (Application a : applications) {
            if (a.trial == t && "1".equals(a.status)) {
                successes++;
            }
        }
        for (Application a : applications) {
            if (a.trial == t && "0".equals(a.status)) {
                if (successes < t.issueCount) {
                    a.succeed();
                    successes++;
                } else {
                    a.fail();
                }
            }
        }
        t.settled = true;
    }

    /** The address must be one of the user's (as the address paths keep them). */
    private void checkAddress(Store.Account user, String addressId) {
        if (!isAddressOf(user.id, addressId)) {
            throw new ApiError(Reply.NOT_FOUND, "收货地址不存在");
        }
    }

    /** TryoutEntity: id, status, issueCount, applicantCount (all applications) and commodity. */
    private JsonObject trialJson(Trial t) {
        int applicants = 0;
        for (Application a : applications) {
            if (a.trial == t) {
                applicants++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("status", t.status());
        o.addProperty("issueCount", String.valueOf(t.issueCount));
        o.addProperty("applicantCount", String.valueOf(applicants));
        JsonObject goods = goods(t.commodityId);
        o.add("commodity", goods == null ? missingGoods(t.commodityId) : goods);
        return o;
    }

    /** A goods record the shop's seed lacks: its id and a title saying so, no images. */
    private static JsonObject missingGoods(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", "商品 " + id);
        o.addProperty("img", "");
        o.addProperty("amount", "0");
        o.add("listImg", new JsonArray());
        o.add("loopImg", new JsonArray());
        return o;
    }

    /** TryoutApplyEntity, with the tryout as "trial". */
    private JsonObject applicationJson(Application a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("addressId", a.addressId);
        o.addProperty("content", a.notice());
        o.addProperty("declaration", a.declaration);
        o.addProperty("email", a.email);
        o.addProperty("datetime", a.datetime);
        o.addProperty("payAmount", a.trial.payAmount);
        o.addProperty("payStatus", a.payStatus);
        o.addProperty("status", a.status);
        o.add("trial", trialJson(a.trial));
        return o;
    }

    // ---- records of the other areas ----

    /** The goods record with this id (the shop's live data) as GoodEntity, or null. */
    private JsonObject goods(String id) {
        JsonObject good = ShopRoutes.good(store, id);
        return good == null ? null : ShopRoutes.goodEntity(good);
    }

    /**
     * The published article with this id from the articles' seed as ArticleEntity (id, title,
     * introduction, cover, screenshot, datetime, status, like / comment / share counts and the
     * author as user), or null. Its content blocks are left out: the report list shows none.
     */
    private JsonObject article(String id) {
        JsonObject record = byId(store.seed(), ARTICLES_KEY, id);
        if (record == null || !"1".equals(Store.str(record, "status", "1"))) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "introduction", "cover", "screenshot", "datetime", "status"}) {
            o.addProperty(key, Store.str(record, key));
        }
        o.addProperty("likeCount", String.valueOf(record.has("likedBy") ? record.getAsJsonArray("likedBy").size() : 0));
        int comments = 0;
        JsonObject seed = store.seed();
        if (seed.has(ARTICLE_COMMENTS_KEY)) {
            for (JsonElement e : seed.getAsJsonArray(ARTICLE_COMMENTS_KEY)) {
                if (id.equals(Store.str(e.getAsJsonObject(), "articleId"))) {
                    comments++;
                }
            }
        }
        o.addProperty("commentCount", String.valueOf(comments));
        o.addProperty("shareCount", Store.str(record, "shareCount", "0"));
        Store.Account author = store.account(Store.str(record, "userId"));
        if (author != null) {
            o.add("user", store.userJson(author));
        }
        return o;
    }

    /** Whether the user has an address with this id. */
    private boolean isAddressOf(String userId, String addressId) {
        JsonObject address = byId(store.seed(), ADDRESSES_KEY, addressId);
        return address != null && userId.equals(Store.str(address, "userId"));
    }

    /** The object with this "id" in the seed's array under key, or null. */
    private static JsonObject byId(JsonObject seed, String key, String id) {
        if (id == null || !seed.has(key) || !seed.get(key).isJsonArray()) {
            return null;
        }
        for (JsonElement e : seed.getAsJsonArray(key)) {
            if (e.isJsonObject() && id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
