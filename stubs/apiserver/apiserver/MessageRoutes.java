// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The paths of messages, notices, the unread point and IM accounts (MsgService, ChatService,
 * ProfileService.getUsers). Every path needs a login.
 *
 * Interactions (MsgEntity) are what other users did to the user's things: type "1" liked an
 * article, "2" liked a comment, "3" commented on an article, "4" replied to a comment, "5"
 * followed the user (the codes of the notification settings). They are derived from the other
 * areas' data files (article.json "articles" likedBy, "articleComments" with their quoteId and
 * likedBy, profile.json "follows"), taken from message.json "messages" (extra entries), and added
 * while the server runs by the other areas through {@link #addInteraction}. A type the user
 * switched off in the notification settings (ProfileRoutes.settingStatus "0") is not added.
 * message.json "messagesRead" gives, per user, the time up to which the derived ones were read;
 * listing a page marks its entries read (they show unread that once, status "0").
 *
 * Notices (NoticeEntity, "小管事") come from message.json "notices": for everyone, or for one user
 * when they name a userId. Each user reads them separately; listing a page marks them read.
 *
 * IM accounts: /netease/register gives the caller and the chat's other side an IM account
 * (accid "taqu_" + user id) and a token, kept on the account (Store.Account.accid, neteaseToken),
 * so both can log in to the IM and find each other's messages (ChatHelper.login2).
 */
public class MessageRoutes implements ApiServer.Area {

    /** The interaction types. */
    public static final String TYPE_ARTICLE_LIKE = "1";
    public static final String TYPE_COMMENT_LIKE = "2";
    public static final String TYPE_ARTICLE_COMMENT = "3";
    public static final String TYPE_COMMENT_REPLY = "4";
    public static final String TYPE_FOLLOW = "5";

    private static final Map<Store, MessageRoutes> BY_STORE = Collections.synchronizedMap(new WeakHashMap<Store, MessageRoutes>());

    /** One interaction in a user's message list. */
    public static class Interaction {
        public final String id;
        public final String toUserId;
        public final String type;
        public final String fromUserId;
        /** The article it concerns (ArticleEntity fields), or null. */
        public final JsonObject article;
        /** The comment it concerns (ArticleCommentEntity fields), or null. */
        public final JsonObject comment;
        public final long datetime;
        /** "0" unread, "1" read. */
        public String status;

        Interaction(String id, String toUserId, String type, String fromUserId, JsonObject article,
                    JsonObject comment, long datetime, String status) {
            this.id = id;
            this.toUserId = toUserId;
            this.type = type;
            this.fromUserId = fromUserId;
            this.article = article;
            this.comment = comment;
            this.datetime = datetime;
            this.status = status;
        }
    }

    /** One notice; userId "" is for everyone. */
    public static class Notice {
        public final String id;
        public final String userId;
        public final int messageType;
        public final String title;
        public final String imageUrl;
        public final String url;
        public final String targetId;
        public final long datetime;

        Notice(String id, String userId, int messageType, String title, String imageUrl, String url,
               String targetId, long datetime) {
            this.id = id;
            this.userId = userId;
            this.messageType = messageType;
            this.title = title;
            this.imageUrl = imageUrl;
            this.url = url;
            this.targetId = targetId;
            this.datetime = datetime;
        }
    }

    private final List<Interaction> interactions = new ArrayList<>();
    /** Whether the interactions of the data files were derived (on first use, when every area is installed). */
    private boolean derived;
    private final List<Notice> notices = new ArrayList<>();
    /** user id -> ids of the notices the user has listed. */
    private final Map<String, Set<String>> readNotices = new HashMap<>();
    private Store store;

    /** The message routes serving this store (for the other areas and for tests), or null. */
    public static MessageRoutes of(Store store) {
        return BY_STORE.get(store);
    }

    @Override
    public void install(ApiServer server) {
        store = server.store();
        load(store.seed());
        BY_STORE.put(store, this);
        server.route("/message/messageList.html", this::messageList);
        server.route("/message/noticeList.html", this::noticeList);
        server.route("/message/redPoint.html", this::redPoint);
        server.route("/netease/register.html", this::registerIm);
        server.route("/profile/users.html", this::users);
    }

    private void load(JsonObject seed) {
        if (seed.has("notices")) {
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                JsonObject o = e.getAsJsonObject();
                notices.add(new Notice(Store.str(o, "id", store.newId()), Store.str(o, "userId"),
                        Integer.parseInt(Store.str(o, "messageType", "0")), Store.str(o, "title"),
                        Store.str(o, "imageUrl"), Store.str(o, "url"), Store.str(o, "targetId"),
                        millis(Store.str(o, "datetime"))));
            }
        }
    }

    /**
     * The interactions the data files hold: message.json "messages", and those derived from the
     * article and profile data (likes of articles and comments, comments, replies, follows).
     */
    private synchronized void ensureDerived() {
        if (derived) {
            return;
        }
        derived = true;
        JsonObject seed = store.seed();
        for (JsonObject o : objects(seed, "messages")) {
            add(Store.str(o, "toUserId"), Store.str(o, "type"), Store.str(o, "fromUserId"),
                    o.has("article") ? o.getAsJsonObject("article") : articleById(Store.str(o, "articleId")),
                    o.has("comment") ? o.getAsJsonObject("comment") : null,
                    millis(Store.str(o, "datetime")), Store.str(o, "status", "0"));
        }
        JsonObject read = seed.has("messagesRead") ? seed.getAsJsonObject("messagesRead") : new JsonObject();
        for (JsonObject a : objects(seed, "articles")) {
            for (String likerId : strings(a, "likedBy")) {
                addDerived(read, Store.str(a, "userId"), TYPE_ARTICLE_LIKE, likerId, a, null, Store.str(a, "datetime"));
            }
        }
        for (JsonObject c : objects(seed, "articleComments")) {
            JsonObject article = articleById(Store.str(c, "articleId"));
            JsonObject quoted = byId(seed, "articleComments", Store.str(c, "quoteId"));
            if (quoted != null) {
                addDerived(read, Store.str(quoted, "userId"), TYPE_COMMENT_REPLY, Store.str(c, "userId"),
                        article, c, Store.str(c, "datetime"));
            } else if (article != null) {
                addDerived(read, Store.str(article, "userId"), TYPE_ARTICLE_COMMENT, Store.str(c, "userId"),
                        article, c, Store.str(c, "datetime"));
            }
            for (String likerId : strings(c, "likedBy")) {
                addDerived(read, Store.str(c, "userId"), TYPE_COMMENT_LIKE, likerId, article, c, Store.str(c, "datetime"));
            }
        }
        for (JsonObject f : objects(seed, "follows")) {
            addDerived(read, Store.str(f, "to"), TYPE_FOLLOW, Store.str(f, "from"), null, null, Store.str(f, "time"));
        }
    }

    private void addDerived(JsonObject read, String toUserId, String type, String fromUserId, JsonObject article,
                            JsonObject comment, String datetime) {
        long time = millis(datetime);
        String readUntil = Store.str(read, toUserId);
        boolean isRead = !readUntil.isEmpty() && time <= millis(readUntil);
        add(toUserId, type, fromUserId, article == null ? null : summary(article, "id", "title", "cover"),
                comment == null ? null : summary(comment, "id", "content", "datetime"), time, isRead ? "1" : "0");
    }

    /**
     * Adds an interaction unless it is about one's own thing, names an unknown user, or is of a
     * type the receiver switched off.
     */
    private Interaction add(String toUserId, String type, String fromUserId, JsonObject article,
                            JsonObject comment, long datetime, String status) {
        if (toUserId == null || toUserId.isEmpty() || toUserId.equals(fromUserId)
                || store.account(toUserId) == null || store.account(fromUserId) == null) {
            return null;
        }
        ProfileRoutes profile = ProfileRoutes.of(store);
        if (profile != null && "0".equals(profile.settingStatus(toUserId, type))) {
            return null;
        }
        Interaction i = new Interaction(store.newId(), toUserId, type, fromUserId,
                article == null ? null : article.deepCopy(), comment == null ? null : comment.deepCopy(),
                datetime, status);
        interactions.add(i);
        return i;
    }

    /** "yyyy-MM-dd HH:mm:ss" (Store.now's form) as epoch milliseconds; blank or bad is now. */
    private static long millis(String datetime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(datetime).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    // ---- for the other areas ----

    /**
     * Adds an interaction to toUserId's message list, unread: fromUserId did something of type
     * (TYPE_*) to the user's article or comment (given as the app's ArticleEntity /
     * ArticleCommentEntity fields; either may be null, a follow has neither). Nothing is added for
     * what a user does to their own things, for an unknown user, or for a type the user switched
     * off; the answer is then null.
     */
    public synchronized Interaction addInteraction(String toUserId, String type, String fromUserId,
                                                   JsonObject article, JsonObject comment) {
        ensureDerived();
        return add(toUserId, type, fromUserId, article, comment, System.currentTimeMillis(), "0");
    }

    /** The user's interactions, newest first. */
    public synchronized List<Interaction> interactionsOf(String userId) {
        ensureDerived();
        List<Interaction> list = new ArrayList<>();
        for (Interaction i : interactions) {
            if (i.toUserId.equals(userId)) {
                list.add(i);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.datetime, a.datetime));
        return list;
    }

    // ---- routes ----

    /**
     * MsgEntity list under "messageList", newest first: type, status, content (who did what),
     * datetime (ms), user (who did it), article {id, title, cover}, comment {id, content}.
     * The entries of the page are read from now on.
     */
    synchronized Reply messageList(Call call) {
        Store.Account me = call.user();
        List<Interaction> mine = interactionsOf(me.id);
        List<JsonObject> list = new ArrayList<>();
        for (Interaction i : mine) {
            list.add(msgJson(i));
        }
        Reply reply = Reply.page("messageList", list, call.toPage());
        for (Interaction i : pageOf(mine, call.toPage())) {
            i.status = "1";
        }
        return reply;
    }

    private JsonObject msgJson(Interaction i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("type", i.type);
        o.addProperty("status", i.status);
        Store.Account from = store.account(i.fromUserId);
        String nickname = from == null ? "" : from.nickname;
        o.addProperty("content", nickname + " " + action(i.type));
        o.addProperty("datetime", i.datetime);
        if (from != null) {
            o.add("user", publicUser(from));
        }
        if (i.article != null) {
            JsonObject article = i.article;
            JsonObject current = articleById(Store.str(article, "id"));
            o.add("article", summary(current != null ? current : article, "id", "title", "cover"));
        }
        if (i.comment != null) {
            o.add("comment", summary(i.comment, "id", "content", "datetime"));
        }
        return o;
    }

    private static String action(String type) {
        switch (type) {
            case TYPE_ARTICLE_LIKE:
                return "赞了你的文章";
            case TYPE_COMMENT_LIKE:
                return "赞了你的评论";
            case TYPE_ARTICLE_COMMENT:
                return "评论了你的文章";
            case TYPE_COMMENT_REPLY:
                return "回复了你的评论";
            case TYPE_FOLLOW:
                return "关注了你";
            default:
                return "";
        }
    }

    /**
     * NoticeEntity list under "noticeList", newest first: messageType (text) and data (PushMessage:
     * messageType, title, imageUrl, url, targetId, datetime). The page's notices are read from now on.
     */
    synchronized Reply noticeList(Call call) {
        Store.Account me = call.user();
        List<Notice> mine = noticesOf(me.id);
        List<JsonObject> list = new ArrayList<>();
        for (Notice n : mine) {
            JsonObject data = new JsonObject();
            data.addProperty("id", n.id);
            data.addProperty("messageType", n.messageType);
            data.addProperty("title", n.title);
            data.addProperty("imageUrl", n.imageUrl);
            data.addProperty("url", n.url);
            data.addProperty("targetId", n.targetId);
            data.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(n.datetime));
            JsonObject o = new JsonObject();
            o.addProperty("messageType", String.valueOf(n.messageType));
            o.add("data", data);
            list.add(o);
        }
        Reply reply = Reply.page("noticeList", list, call.toPage());
        Set<String> read = readNoticesOf(me.id);
        for (Notice n : pageOf(mine, call.toPage())) {
            read.add(n.id);
        }
        return reply;
    }

    private List<Notice> noticesOf(String userId) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) {
            if (n.userId.isEmpty() || n.userId.equals(userId)) {
                list.add(n);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.datetime, a.datetime));
        return list;
    }

    private Set<String> readNoticesOf(String userId) {
        Set<String> read = readNotices.get(userId);
        if (read == null) {
            read = new HashSet<>();
            readNotices.put(userId, read);
        }
        return read;
    }

    /** The items of page toPage (Reply.PAGE_SIZE a page, from 1), as Reply.page cuts them. */
    private static <T> List<T> pageOf(List<T> all, int toPage) {
        int from = Math.min(all.size(), (Math.max(1, toPage) - 1) * Reply.PAGE_SIZE);
        int to = Math.min(all.size(), from + Reply.PAGE_SIZE);
        return new ArrayList<>(all.subList(from, to));
    }

    /**
     * UnreadMessageCountEntity: messageCount (unread interactions), noticeCount (unread notices)
     * and count (both).
     */
    synchronized Reply redPoint(Call call) {
        Store.Account me = call.user();
        int messages = 0;
        for (Interaction i : interactionsOf(me.id)) {
            if ("0".equals(i.status)) {
                messages++;
            }
        }
        int unreadNotices = 0;
        Set<String> read = readNoticesOf(me.id);
        for (Notice n : noticesOf(me.id)) {
            if (!read.contains(n.id)) {
                unreadNotices++;
            }
        }
        return Reply.ok()
                .with("messageCount", messages)
                .with("noticeCount", unreadNotices)
                .with("count", messages + unreadNotices);
    }

    /**
     * YunXinEntity {user: {accid, token}, target: {accid}}: the IM accounts of the caller and of
     * the user to chat with (targetId), made on first use. One cannot chat with oneself, nor with
     * a user who turned do-not-disturb on.
     */
    Reply registerIm(Call call) {
        Store.Account me = call.user();
        String targetId = call.require("targetId", "缺少聊天对象");
        Store.Account target = call.store().account(targetId);
        if (target == null) {
            throw new ApiError(Reply.NOT_FOUND, "用户不存在");
        }
        if (target.id.equals(me.id)) {
            throw new ApiError(Reply.REFUSED, "不能和自己聊天");
        }
        if ("1".equals(target.disturb)) {
            throw new ApiError(Reply.REFUSED, "对方开启了免打扰");
        }
        ensureImAccount(me);
        ensureImAccount(target);
        JsonObject user = new JsonObject();
        user.addProperty("accid", me.accid);
        user.addProperty("token", me.neteaseToken);
        JsonObject other = new JsonObject();
        other.addProperty("accid", target.accid);
        return Reply.ok().with("user", user).with("target", other);
    }

    /** Gives the account an IM account id and token unless it has them. */
    private static void ensureImAccount(Store.Account account) {
        if (account.accid.isEmpty()) {
            account.accid = "taqu_" + account.id;
        }
        if (account.neteaseToken.isEmpty()) {
            account.neteaseToken = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * UserEntity list under "users": the users with the IM account ids of accid (comma separated),
     * in that order; unknown ids are left out.
     */
    Reply users(Call call) {
        call.user();
        JsonArray users = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (String accid : call.param("accid", "").split(",")) {
            String id = accid.trim();
            if (id.isEmpty() || !seen.add(id)) {
                continue;
            }
            for (Store.Account a : call.store().accounts()) {
                if (id.equals(a.accid)) {
                    users.add(publicUser(a));
                    break;
                }
            }
        }
        return Reply.ok().with("users", users);
    }

    // ---- helpers ----

    /** The user as others see it: no IM token. */
    private JsonObject publicUser(Store.Account a) {
        JsonObject o = store.userJson(a);
        o.remove("netease");
        return o;
    }

    /** The article with this id from the articles' seed ("articles"), or null. */
    private JsonObject articleById(String id) {
        return byId(store.seed(), "articles", id);
    }

    /** The object with this "id" in the seed's array under key, or null. */
    private static JsonObject byId(JsonObject seed, String key, String id) {
        for (JsonObject o : objects(seed, key)) {
            if (id != null && !id.isEmpty() && id.equals(Store.str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** The objects of the seed's array under key (none when it is missing). */
    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (seed.has(key) && seed.get(key).isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** The strings of the object's array under key (none when it is missing). */
    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    private static JsonObject summary(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key).deepCopy());
            }
        }
        return o;
    }
}
