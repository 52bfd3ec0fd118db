// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The paths of the user's profile, follows, collections lists, wallet, settings and safety (ProfileService).
 *
 * Every path needs a signed-in user (1001 without one). Follows are between accounts of the store
 * (profile.json "follows" seeds them, oldest first); the lists show the newest first (pager.toPage
 * = the page answered), and a new follow reaches the followed user's messages (MessageRoutes). The
 * profile's counters are computed from the live data: follows and fans here, orders, articles
 * and comments from the areas that keep them, the wallet balance from the account.
 * Notification settings (profile.json "notifySettings"): each user has one on ("1") / off ("0")
 * status per message type, the seed's default until changed. Third-party ids are the account's
 * opens by openType: "1" WeChat, "2" Weibo, "3" QQ.
 */
public class ProfileRoutes implements ApiServer.Area {

    static final String TYPE_WECHAT = "1";
    static final String TYPE_WEIBO = "2";
    static final String TYPE_QQ = "3";

    private static final Map<Store, ProfileRoutes> BY_STORE = Collections.synchronizedMap(new WeakHashMap<Store, ProfileRoutes>());

    /** One follow: from follows to, since time. */
    public static class Follow {
        public final String from;
        public final String to;
        public final String time;

        Follow(String from, String to, String time) {
            this.from = from;
            this.to = to;
            this.time = time;
        }
    }

    private Store store;
    /** Every follow, oldest first. */
    private final List<Follow> follows = new ArrayList<>();
    /** Who liked each user (/profile/like), in order. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** The message types the settings list offers, in order, and their status until changed. */
    private final List<String> settingTypes = new ArrayList<>();
    private String defaultSettingStatus = "1";
    /** Changed settings: user id -> message type -> "1" / "0". */
    private final Map<String, Map<String, String>> settings = new HashMap<>();

    /** The profile area of the server that runs on this store, or null. */
    public static ProfileRoutes of(Store store) {
        return BY_STORE.get(store);
    }

    @Override
    public void install(ApiServer server) {
        store = server.store();
        BY_STORE.put(store, this);
        seed(store.seed());
        server.route("/profile/user.html", this::user);
        server.route("/profile/detail.html", this::detail);
        server.route("/profile/account.html", this::account);
        server.route("/profile/bindOpenId.html", this::bindOpenId);
        server.route("/profile/follow.html", this::follow);
        server.route("/profile/unfollow.html", this::unfollow);
        server.route("/profile/followList.html", this::followList);
        server.route("/profile/fansList.html", this::fansList);
        server.route("/profile/like.html", this::like);
        server.route("/profile/update.html", this::update);
        server.route("/profile/disturb.html", this::disturb);
        server.route("/message/setting/open.html", this::openSetting);
        server.route("/message/setting/close.html", this::closeSetting);
        server.route("/message/settingList.html", this::settingList);
    }

    private void seed(JsonObject seed) {
        if (seed.has("follows")) {
            for (JsonElement e : seed.getAsJsonArray("follows")) {
                JsonObject o = e.getAsJsonObject();
                follows.add(new Follow(Store.str(o, "from"), Store.str(o, "to"), Store.str(o, "time", Store.now())));
            }
        }
        JsonObject notify = seed.getAsJsonObject("notifySettings");
        if (notify != null) {
            for (JsonElement e : notify.getAsJsonArray("types")) {
                settingTypes.add(e.getAsString());
            }
            defaultSettingStatus = Store.str(notify, "defaultStatus", "1");
            JsonObject users = notify.getAsJsonObject("users");
            if (users != null) {
                for (Map.Entry<String, JsonElement> user : users.entrySet()) {
                    for (Map.Entry<String, JsonElement> type : user.getValue().getAsJsonObject().entrySet()) {
                        settingsOf(user.getKey()).put(type.getKey(), type.getValue().getAsString());
                    }
                }
            }
        }
    }

    // ---- profile ----

    /** GetUserEntity of the caller: user, userData (counters), userWallet. */
    Reply user(Call call) {
        Store.Account me = call.user();
        JsonObject data = new JsonObject();
        data.add("user", store.userJson(me));
        data.add("userData", counters(me));
        JsonObject wallet = new JsonObject();
        wallet.addProperty("amount", walletAmount(me));
        data.add("userWallet", wallet);
        return Reply.ok(data);
    }

    /** GetUserEntity of the user id, with follow "1" when the caller follows them, else "0". */
    Reply detail(Call call) {
        Store.Account me = call.user();
        Store.Account target = target(call);
        JsonObject data = new JsonObject();
        data.add("user", publicUserJson(target, me));
        data.add("userData", counters(target));
        data.addProperty("follow", follows(me.id, target.id) ? "1" : "0");
        return Reply.ok(data);
    }

    /** Counters as strings: follow, fans, order, article, comment. */
    private JsonObject counters(Store.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("follow", String.valueOf(followingOf(a.id).size()));
        o.addProperty("fans", String.valueOf(fansOf(a.id).size()));
        o.addProperty("order", String.valueOf(orderCount(a)));
        o.addProperty("article", String.valueOf(articleCount(a)));
        o.addProperty("comment", String.valueOf(commentCount(a)));
        return o;
    }

    /** The user as others see them: without the IM login token. */
    JsonObject publicUserJson(Store.Account a, Store.Account viewer) {
        JsonObject o = store.userJson(a);
        if (viewer == null || !viewer.id.equals(a.id)) {
            o.remove("netease");
        }
        return o;
    }

    /** avatar, gender, sex: each one sent and not blank replaces the account's; at least one. */
    Reply update(Call call) {
        Store.Account me = call.user();
        String avatar = call.param("avatar", "");
        String gender = call.param("gender", "");
        String sex = call.param("sex", "");
        if (avatar.isEmpty() && gender.isEmpty() && sex.isEmpty()) {
            throw new ApiError(Reply.BAD_INPUT, "没有要修改的资料");
        }
        if (!avatar.isEmpty() && !avatar.startsWith("http://") && !avatar.startsWith("https://")) {
            throw new ApiError(Reply.BAD_INPUT, "头像地址不正确");
        }
        if (!gender.isEmpty() && !gender.matches("\\d{1,2}")) {
            throw new ApiError(Reply.BAD_INPUT, "gender 不是数字");
        }
        if (!sex.isEmpty() && !sex.matches("\\d{1,2}")) {
            throw new ApiError(Reply.BAD_INPUT, "sex 不是数字");
        }
        if (!avatar.isEmpty()) {
            me.avatar = avatar;
        }
        if (!gender.isEmpty()) {
            me.gender = gender;
        }
        if (!sex.isEmpty()) {
            me.sex = sex;
        }
        return Reply.ok().with("user", store.userJson(me)).info("资料已更新");
    }

    /** Likes the user id once; answers the user's like count. */
    Reply like(Call call) {
        Store.Account me = call.user();
        Store.Account target = target(call);
        if (target.id.equals(me.id)) {
            throw new ApiError(Reply.REFUSED, "不能给自己点赞");
        }
        Set<String> likers = likes.get(target.id);
        if (likers == null) {
            likers = new LinkedHashSet<>();
            likes.put(target.id, likers);
        }
        if (!likers.add(me.id)) {
            throw new ApiError(Reply.REFUSED, "已经赞过了");
        }
        return Reply.ok().with("likeCount", likers.size()).info("点赞成功");
    }

    // ---- follows ----

    Reply follow(Call call) {
        Store.Account me = call.user();
        Store.Account target = target(call);
        if (target.id.equals(me.id)) {
            throw new ApiError(Reply.REFUSED, "不能关注自己");
        }
        if (follows(me.id, target.id)) {
            throw new ApiError(Reply.REFUSED, "已经关注过了");
        }
        follows.add(new Follow(me.id, target.id, Store.now()));
        // The followed user hears of it in their message list (unless they turned that off).
        MessageRoutes messages = MessageRoutes.of(store);
        if (messages != null) {
            messages.addInteraction(target.id, MessageRoutes.TYPE_FOLLOW, me.id, null, null);
        }
        return Reply.ok().info("关注成功");
    }

    Reply unfollow(Call call) {
        Store.Account me = call.user();
        Store.Account target = target(call);
        for (int i = 0; i < follows.size(); i++) {
            Follow f = follows.get(i);
            if (f.from.equals(me.id) && f.to.equals(target.id)) {
                follows.remove(i);
                return Reply.ok().info("已取消关注");
            }
        }
        throw new ApiError(Reply.REFUSED, "还没有关注该用户");
    }

    /** The users the caller follows, newest follow first, under "list". */
    Reply followList(Call call) {
        Store.Account me = call.user();
        return Reply.page("list", usersJson(followingOf(me.id), me), call.toPage());
    }

    /** The users who follow the caller, newest first, under "list". */
    Reply fansList(Call call) {
        Store.Account me = call.user();
        return Reply.page("list", usersJson(fansOf(me.id), me), call.toPage());
    }

    private List<JsonObject> usersJson(List<String> ids, Store.Account viewer) {
        List<JsonObject> users = new ArrayList<>();
        for (String id : ids) {
            Store.Account a = store.account(id);
            if (a != null) {
                users.add(publicUserJson(a, viewer));
            }
        }
        return users;
    }

    /** True when from follows to. */
    public synchronized boolean follows(String from, String to) {
        for (Follow f : follows) {
            if (f.from.equals(from) && f.to.equals(to)) {
                return true;
            }
        }
        return false;
    }

    /** Ids of the users the user follows, newest first. */
    public synchronized List<String> followingOf(String userId) {
        List<String> ids = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).from.equals(userId)) {
                ids.add(follows.get(i).to);
            }
        }
        return ids;
    }

    /** Ids of the user's fans, newest first. */
    public synchronized List<String> fansOf(String userId) {
        List<String> ids = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).to.equals(userId)) {
                ids.add(follows.get(i).from);
            }
        }
        return ids;
    }

    // ---- account safety ----

    /** SafeEntity: the mobile and open {qq, weixin, weibo}, "1" where bound, else "0". */
    Reply account(Call call) {
        Store.Account me = call.user();
        JsonObject open = new JsonObject();
        open.addProperty("qq", me.openId(TYPE_QQ).isEmpty() ? "0" : "1");
        open.addProperty("weixin", me.openId(TYPE_WECHAT).isEmpty() ? "0" : "1");
        open.addProperty("weibo", me.openId(TYPE_WEIBO).isEmpty() ? "0" : "1");
        JsonObject data = new JsonObject();
        data.addProperty("mobile", me.mobile);
        data.add("open", open);
        return Reply.ok(data);
    }

    /**
     * openType ("1" WeChat, "2" Weibo, "3" QQ) + openId: binds the third-party id to the caller.
     * A type already bound to the caller, or an id bound to another account, is refused.
     */
    Reply bindOpenId(Call call) {
        Store.Account me = call.user();
        String openType = call.require("openType", "缺少第三方账号类型");
        String openId = call.require("openId", "缺少第三方账号");
        if (!TYPE_WECHAT.equals(openType) && !TYPE_WEIBO.equals(openType) && !TYPE_QQ.equals(openType)) {
            throw new ApiError(Reply.BAD_INPUT, "不支持的第三方账号类型");
        }
        if (!me.openId(openType).isEmpty()) {
            throw new ApiError(Reply.REFUSED, "已绑定该类型的第三方账号");
        }
        Store.Account owner = store.accountByOpen(openType, openId);
        if (owner != null && owner != me) {
            throw new ApiError(Reply.REFUSED, "该第三方账号已绑定其他用户");
        }
        me.opens.put(openType, openId);
        return Reply.ok().info("绑定成功");
    }

    // ---- notifications and do-not-disturb ----

    /** status 1 turns the caller's private-message do-not-disturb on, 0 off. */
    Reply disturb(Call call) {
        Store.Account me = call.user();
        int status = call.intParam("status", -1);
        if (status != 0 && status != 1) {
            throw new ApiError(Reply.BAD_INPUT, "status 应为 0 或 1");
        }
        me.disturb = String.valueOf(status);
        return Reply.ok().info(status == 1 ? "已开启免打扰" : "已关闭免打扰");
    }

    Reply openSetting(Call call) {
        return setSetting(call, "1");
    }

    Reply closeSetting(Call call) {
        return setSetting(call, "0");
    }

    /** Sets the caller's status of one messageType; other types keep theirs. */
    private Reply setSetting(Call call, String status) {
        Store.Account me = call.user();
        String type = call.require("messageType", "缺少消息类型");
        if (!settingTypes.contains(type)) {
            throw new ApiError(Reply.BAD_INPUT, "没有这种消息类型: " + type);
        }
        settingsOf(me.id).put(type, status);
        return Reply.ok().info("1".equals(status) ? "已开启" : "已关闭");
    }

    /** SettingEntity {messageType, status} for every offered type, under "settingList". */
    Reply settingList(Call call) {
        Store.Account me = call.user();
        JsonArray list = new JsonArray();
        for (String type : settingTypes) {
            JsonObject o = new JsonObject();
            o.addProperty("messageType", type);
            o.addProperty("status", settingStatus(me.id, type));
            list.add(o);
        }
        return Reply.ok().with("settingList", list);
    }

    /** "1" when the user gets notices of the message type, else "0". */
    public synchronized String settingStatus(String userId, String messageType) {
        Map<String, String> own = settings.get(userId);
        String status = own == null ? null : own.get(messageType);
        return status != null ? status : defaultSettingStatus;
    }

    private synchronized Map<String, String> settingsOf(String userId) {
        Map<String, String> own = settings.get(userId);
        if (own == null) {
            own = new LinkedHashMap<>();
            settings.put(userId, own);
        }
        return own;
    }

    // ---- counters kept by other areas ----

    /** The wallet balance (Store.Account.wallet, which the cart area charges and credits). */
    private String walletAmount(Store.Account a) {
        return CartRoutes.money(a.wallet);
    }

    /** The user's orders that are not deleted (the cart area keeps them). */
    private int orderCount(Store.Account a) {
        CartRoutes cart = CartRoutes.of(store);
        return cart == null ? 0 : cart.orderCount(a.id);
    }

    /** The user's published articles (the article area keeps them). */
    private int articleCount(Store.Account a) {
        ArticleRoutes articles = ArticleRoutes.of(store);
        return articles == null ? 0 : articles.articleCountOf(a.id);
    }

    /** The comments the user has written (the article area keeps them). */
    private int commentCount(Store.Account a) {
        ArticleRoutes articles = ArticleRoutes.of(store);
        return articles == null ? 0 : articles.commentCountOf(a.id);
    }

    // ---- helpers ----

    /** The account named by the "id" field: BAD_INPUT when missing, NOT_FOUND when unknown. */
    private Store.Account target(Call call) {
        String id = call.require("id", "缺少用户 id");
        Store.Account a = store.account(id);
        if (a == null) {
            throw new ApiError(Reply.NOT_FOUND, "用户不存在");
        }
        return a;
    }
}
