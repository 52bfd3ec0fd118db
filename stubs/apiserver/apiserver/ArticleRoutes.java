// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The paths of articles, comments, likes, reports, publishing (TalentService, profile comment lists).
 *
 * Data: article.json "articles" (the talent posts; the author is an account of the store),
 * "articleComments" (comments, quoteId = the comment replied to), "commentQuestions" (the
 * comment-right quiz) and "articleImages" (placeholder colours joined to the seed's "images").
 * An article's status is "1" published (in the feed) or "0" under review (seen by its author
 * only). Lists are newest first, 15 a page, and data.pager.toPage is the page answered (the
 * screens replace their rows when it is 1 and append otherwise).
 *
 * Writing needs a login (1001 without one). Commenting needs the comment right: the account's
 * comment flag "1", or a config whose commentQuestion is not "1"; the right is granted by
 * /profile/commentStatus once the user has fetched the quiz (the app grades it itself).
 * Likes, collects and reports count once per user; a second one is refused (1004). Likes,
 * comments and replies are told to the owner through the message area.
 */
public class ArticleRoutes implements ApiServer.Area {

    private static final Map<Store, ArticleRoutes> BY_STORE = Collections.synchronizedMap(new WeakHashMap<Store, ArticleRoutes>());

    /** One article; content is the editor's block list (EditEntity: name 1 text, 2 picture, 3 video). */
    public static class Article {
        public String id;
        public String userId;
        public String title = "";
        public String introduction = "";
        public String cover = "";
        public String screenshot = "";
        public JsonArray content = new JsonArray();
        public String datetime;
        public String status = "1";
        public List<String> commodityIds = new ArrayList<>();
        public int shareCount;
        public final Set<String> likedBy = new LinkedHashSet<>();
        /** Collecting users, oldest collect first. */
        public final Set<String> collectedBy = new LinkedHashSet<>();
    }

    /** One comment on an article; quoteId names the comment it replies to, or is empty. */
    public static class Comment {
        public String id;
        public String articleId;
        public String userId;
        public String content;
        public String datetime;
        public String quoteId = "";
        public final Set<String> likedBy = new LinkedHashSet<>();
    }

    /** A report of an article ("article") or a comment ("comment") with a reason of config.reportList. */
    public static class Report {
        public final String kind;
        public final String targetId;
        public final String reportId;
        public final String userId;
        public final String datetime;

        Report(String kind, String targetId, String reportId, String userId, String datetime) {
            this.kind = kind;
            this.targetId = targetId;
            this.reportId = reportId;
            this.userId = userId;
            this.datetime = datetime;
        }
    }

    private Store store;
    /** Oldest first; lists are answered newest first. */
    private final List<Article> articles = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    /** Every collect in order, per user: user id -> article ids, oldest first. */
    private final Map<String, List<String>> collects = new java.util.HashMap<>();
    /** Users who fetched the comment quiz. */
    private final Set<String> quizTakers = new HashSet<>();

    /** The article area of the server that runs on this store, or null. */
    public static ArticleRoutes of(Store store) {
        return BY_STORE.get(store);
    }

    @Override
    public void install(ApiServer server) {
        store = server.store();
        BY_STORE.put(store, this);
        load(store.seed());
        server.route("/article/articleList.html", this::articleList);
        server.route("/article/publishList.html", this::publishList);
        server.route("/article/article.html", this::article);
        server.route("/article/commentList.html", this::commentList);
        server.route("/article/comment.html", this::comment);
        server.route("/article/like.html", this::like);
        server.route("/article/collect.html", this::collect);
        server.route("/article/uncollect.html", this::uncollect);
        server.route("/article/collectList.html", this::collectList);
        server.route("/article/report.html", this::report);
        server.route("/article/commentReport.html", this::commentReport);
        server.route("/article/commentLike.html", this::commentLike);
        server.route("/article/commentDelete.html", this::commentDelete);
        server.route("/article/delete.html", this::delete);
        server.route("/article/shareCount.html", this::shareCount);
        server.route("/article/publish.html", this::publish);
        server.route("/article/questionList.html", this::questionList);
        server.route("/profile/commentList.html", this::userCommentList);
        server.route("/profile/commentStatus.html", this::commentStatus);
    }

    private void load(JsonObject seed) {
        JsonObject images = seed.getAsJsonObject("images");
        JsonObject mine = seed.getAsJsonObject("articleImages");
        if (images != null && mine != null) {
            for (Map.Entry<String, JsonElement> e : mine.entrySet()) {
                images.add(e.getKey(), e.getValue());
            }
        }
        if (seed.has("articles")) {
            for (JsonElement e : seed.getAsJsonArray("articles")) {
                JsonObject o = e.getAsJsonObject();
                Article a = new Article();
                a.id = Store.str(o, "id");
                a.userId = Store.str(o, "userId");
                a.title = Store.str(o, "title");
                a.introduction = Store.str(o, "introduction");
                a.cover = Store.str(o, "cover");
                a.screenshot = Store.str(o, "screenshot");
                a.content = o.has("content") ? o.getAsJsonArray("content").deepCopy() : new JsonArray();
                a.datetime = Store.str(o, "datetime", Store.now());
                a.status = Store.str(o, "status", "1");
                a.commodityIds.addAll(strings(o.get("commodityIds")));
                a.shareCount = o.has("shareCount") ? o.get("shareCount").getAsInt() : 0;
                a.likedBy.addAll(strings(o.get("likedBy")));
                for (String userId : strings(o.get("collectedBy"))) {
                    a.collectedBy.add(userId);
                    collectsOf(userId).add(a.id);
                }
                articles.add(a);
            }
        }
        if (seed.has("articleComments")) {
            for (JsonElement e : seed.getAsJsonArray("articleComments")) {
                JsonObject o = e.getAsJsonObject();
                Comment c = new Comment();
                c.id = Store.str(o, "id");
                c.articleId = Store.str(o, "articleId");
                c.userId = Store.str(o, "userId");
                c.content = Store.str(o, "content");
                c.datetime = Store.str(o, "datetime", Store.now());
                c.quoteId = Store.str(o, "quoteId");
                c.likedBy.addAll(strings(o.get("likedBy")));
                comments.add(c);
            }
        }
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    // ---- lists ----

    /** The feed: published articles, newest first, under "articleList". */
    Reply articleList(Call call) {
        Store.Account me = call.userOrNull();
        List<JsonObject> list = new ArrayList<>();
        for (Article a : newestFirst(articles)) {
            if ("1".equals(a.status) && store.account(a.userId) != null) {
                list.add(articleJson(a, me, true));
            }
        }
        return Reply.page("articleList", list, call.toPage());
    }

    /**
     * The articles of targetId ("" = the caller, who also sees those under review), newest
     * first, under "articleList".
     */
    Reply publishList(Call call) {
        Store.Account me = call.userOrNull();
        String targetId = call.param("targetId", "");
        boolean own = targetId.isEmpty() || (me != null && me.id.equals(targetId));
        Store.Account target = targetId.isEmpty() ? call.user() : store.account(targetId);
        if (target == null) {
            throw new ApiError(Reply.NOT_FOUND, "用户不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (Article a : newestFirst(articles)) {
            if (a.userId.equals(target.id) && (own || "1".equals(a.status))) {
                list.add(articleJson(a, me, true));
            }
        }
        return Reply.page("articleList", list, call.toPage());
    }

    /** The caller's collected articles, newest collect first, under "collectList". */
    Reply collectList(Call call) {
        Store.Account me = call.user();
        List<String> ids = new ArrayList<>(collectsOf(me.id));
        Collections.reverse(ids);
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            Article a = find(id);
            if (a != null && visible(a, me)) {
                list.add(articleJson(a, me, true));
            }
        }
        return Reply.page("collectList", list, call.toPage());
    }

    /** ArticleDetailEntity {article} of "id" (also read as raw text by ApiHelper.getTalentInfo). */
    Reply article(Call call) {
        Store.Account me = call.userOrNull();
        Article a = visibleArticle(call.require("id", "缺少文章 id"), me);
        return Reply.ok(new JsonObject()).with("article", articleJson(a, me, false));
    }

    /** The comments of articleId, newest first, under "commentList". */
    Reply commentList(Call call) {
        Store.Account me = call.userOrNull();
        Article a = visibleArticle(call.require("articleId", "缺少文章 id"), me);
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : newestFirst(comments)) {
            if (c.articleId.equals(a.id)) {
                list.add(commentJson(c, me));
            }
        }
        return Reply.page("commentList", list, call.toPage());
    }

    /** The comments written by targetId ("" = the caller), newest first, under "commentList". */
    Reply userCommentList(Call call) {
        Store.Account me = call.userOrNull();
        String targetId = call.param("targetId", "");
        Store.Account target = targetId.isEmpty() ? call.user() : store.account(targetId);
        if (target == null) {
            throw new ApiError(Reply.NOT_FOUND, "用户不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : newestFirst(comments)) {
            Article a = find(c.articleId);
            if (c.userId.equals(target.id) && a != null && visible(a, me)) {
                list.add(commentJson(c, me));
            }
        }
        return Reply.page("commentList", list, call.toPage());
    }

    // ---- comments ----

    /**
     * articleId, content, quoteId (optional, a comment of the same article): the new
     * ArticleCommentEntity under "comment". Needs the comment right.
     */
    Reply comment(Call call) {
        Store.Account me = call.user();
        Article a = visibleArticle(call.require("articleId", "缺少文章 id"), me);
        if (!"1".equals(me.comment) && "1".equals(commentQuestionSetting())) {
            throw new ApiError(Reply.REFUSED, "请先完成答题，获得评论权限");
        }
        String content = call.require("content", "请输入评论内容");
        if (content.length() > 500) {
            throw new ApiError(Reply.BAD_INPUT, "评论不能超过500字");
        }
        Comment quote = null;
        String quoteId = call.param("quoteId", "");
        if (!quoteId.isEmpty()) {
            quote = findComment(quoteId);
            if (quote == null || !quote.articleId.equals(a.id)) {
                throw new ApiError(Reply.NOT_FOUND, "回复的评论不存在");
            }
        }
        Comment c = new Comment();
        c.id = store.newId();
        c.articleId = a.id;
        c.userId = me.id;
        c.content = content;
        c.datetime = Store.now();
        c.quoteId = quote == null ? "" : quote.id;
        comments.add(c);
        JsonObject json = commentJson(c, me);
        tell(a.userId, MessageRoutes.TYPE_ARTICLE_COMMENT, me.id, articleJson(a, null, false), json);
        if (quote != null) {
            tell(quote.userId, MessageRoutes.TYPE_COMMENT_REPLY, me.id, articleJson(a, null, false), json);
        }
        return Reply.ok(new JsonObject()).with("comment", json).info("评论成功");
    }

    /** commentId: likes the comment once. */
    Reply commentLike(Call call) {
        Store.Account me = call.user();
        Comment c = existingComment(call.require("commentId", "缺少评论 id"), me);
        if (!c.likedBy.add(me.id)) {
            throw new ApiError(Reply.REFUSED, "已经赞过了");
        }
        JsonObject json = commentJson(c, me);
        tell(c.userId, MessageRoutes.TYPE_COMMENT_LIKE, me.id, articleJson(find(c.articleId), null, false), json);
        return Reply.ok().with("likeCount", String.valueOf(c.likedBy.size())).info("点赞成功");
    }

    /**
     * The comment id arrives as "articleId" (TalentService.deleteComment). Its writer or the
     * article's author may delete it; replies to it then show no quote.
     */
    Reply commentDelete(Call call) {
        Store.Account me = call.user();
        Comment c = existingComment(call.require("articleId", "缺少评论 id"), me);
        Article a = find(c.articleId);
        if (!c.userId.equals(me.id) && (a == null || !a.userId.equals(me.id))) {
            throw new ApiError(Reply.REFUSED, "只能删除自己的评论");
        }
        comments.remove(c);
        return Reply.ok().info("评论已删除");
    }

    // ---- likes, collects, shares ----

    Reply like(Call call) {
        Store.Account me = call.user();
        Article a = visibleArticle(call.require("articleId", "缺少文章 id"), me);
        if (!a.likedBy.add(me.id)) {
            throw new ApiError(Reply.REFUSED, "已经赞过了");
        }
        tell(a.userId, MessageRoutes.TYPE_ARTICLE_LIKE, me.id, articleJson(a, null, false), null);
        return Reply.ok().with("likeCount", String.valueOf(a.likedBy.size())).info("点赞成功");
    }

    Reply collect(Call call) {
        Store.Account me = call.user();
        Article a = visibleArticle(call.require("articleId", "缺少文章 id"), me);
        if (!a.collectedBy.add(me.id)) {
            throw new ApiError(Reply.REFUSED, "已经收藏过了");
        }
        collectsOf(me.id).add(a.id);
        return Reply.ok().info("收藏成功");
    }

    Reply uncollect(Call call) {
        Store.Account me = call.user();
        String id = call.require("articleId", "缺少文章 id");
        Article a = find(id);
        if (a == null ? !collectsOf(me.id).contains(id) : !a.collectedBy.remove(me.id)) {
            throw new ApiError(Reply.REFUSED, "还没有收藏这篇文章");
        }
        collectsOf(me.id).remove(id);
        return Reply.ok().info("已取消收藏");
    }

    /** Counts one share of articleId (signed in or not); answers the new count. */
    Reply shareCount(Call call) {
        Article a = visibleArticle(call.require("articleId", "缺少文章 id"), call.userOrNull());
        a.shareCount++;
        return Reply.ok().with("shareCount", String.valueOf(a.shareCount));
    }

    // ---- reports ----

    /** articleId + reportId (an id of config.reportList), once per user and article. */
    Reply report(Call call) {
        Store.Account me = call.user();
        Article a = visibleArticle(call.require("articleId", "缺少文章 id"), me);
        return addReport("article", a.id, call, me);
    }

    /** commentId + reportId, once per user and comment. */
    Reply commentReport(Call call) {
        Store.Account me = call.user();
        Comment c = existingComment(call.require("commentId", "缺少评论 id"), me);
        return addReport("comment", c.id, call, me);
    }

    private Reply addReport(String kind, String targetId, Call call, Store.Account me) {
        String reportId = call.require("reportId", "请选择举报原因");
        if (!reportReasons().contains(reportId)) {
            throw new ApiError(Reply.BAD_INPUT, "没有这个举报原因");
        }
        for (Report r : reports) {
            if (r.kind.equals(kind) && r.targetId.equals(targetId) && r.userId.equals(me.id)) {
                throw new ApiError(Reply.REFUSED, "已经举报过了");
            }
        }
        reports.add(new Report(kind, targetId, reportId, me.id, Store.now()));
        return Reply.ok().info("举报成功，我们会尽快处理");
    }

    /** The ids of config.reportList. */
    private List<String> reportReasons() {
        List<String> ids = new ArrayList<>();
        JsonObject config = store.seed().getAsJsonObject("config");
        if (config != null && config.has("reportList")) {
            for (JsonElement e : config.getAsJsonArray("reportList")) {
                ids.add(Store.str(e.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    // ---- publishing ----

    /**
     * id (empty = a new article, else the caller's article to replace), title, cover, content
     * (the editor's JSON block list, at least one filled block), screenshot, commodityIds
     * (comma-separated goods ids). A new article is published at once and leads the feed.
     */
    Reply publish(Call call) {
        Store.Account me = call.user();
        String title = call.param("title", "");
        if (title.length() > 50) {
            throw new ApiError(Reply.BAD_INPUT, "标题不能超过50字");
        }
        JsonArray content = blocks(call.require("content", "请输入文章内容"));
        List<String> goodsIds = new ArrayList<>();
        for (String id : call.param("commodityIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                if (goodsKnown() && good(id.trim()) == null) {
                    throw new ApiError(Reply.NOT_FOUND, "商品不存在: " + id.trim());
                }
                goodsIds.add(id.trim());
            }
        }
        String id = call.param("id", "");
        Article a;
        if (id.isEmpty()) {
            a = new Article();
            a.id = store.newId();
            a.userId = me.id;
            a.datetime = Store.now();
            articles.add(a);
        } else {
            a = find(id);
            if (a == null) {
                throw new ApiError(Reply.NOT_FOUND, "文章不存在");
            }
            if (!a.userId.equals(me.id)) {
                throw new ApiError(Reply.REFUSED, "只能修改自己的文章");
            }
        }
        a.title = title;
        a.content = content;
        a.introduction = introduction(content);
        a.cover = call.param("cover", firstMedia(content));
        a.screenshot = call.param("screenshot", "");
        a.commodityIds.clear();
        a.commodityIds.addAll(goodsIds);
        a.status = "1";
        return Reply.ok().with("id", a.id).info("发布成功");
    }

    /** The editor's blocks: a JSON list with at least one text, picture or video block. */
    private static JsonArray blocks(String json) {
        JsonArray list;
        try {
            JsonElement e = new JsonParser().parse(json);
            if (!e.isJsonArray()) {
                throw new ApiError(Reply.BAD_INPUT, "文章内容格式不正确");
            }
            list = e.getAsJsonArray();
        } catch (JsonSyntaxException e) {
            throw new ApiError(Reply.BAD_INPUT, "文章内容格式不正确");
        }
        JsonArray kept = new JsonArray();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                throw new ApiError(Reply.BAD_INPUT, "文章内容格式不正确");
            }
            JsonObject block = e.getAsJsonObject();
            String name = Store.str(block, "name");
            String value = "1".equals(name) ? Store.str(block, "content") : Store.str(block, "link");
            if (!"1".equals(name) && !"2".equals(name) && !"3".equals(name)) {
                throw new ApiError(Reply.BAD_INPUT, "文章内容格式不正确");
            }
            if (!value.trim().isEmpty()) {
                kept.add(block);
            }
        }
        if (kept.size() == 0) {
            throw new ApiError(Reply.BAD_INPUT, "请输入文章内容");
        }
        return kept;
    }

    /** The first text block, cut to 60 characters. */
    private static String introduction(JsonArray content) {
        for (JsonElement e : content) {
            JsonObject block = e.getAsJsonObject();
            if ("1".equals(Store.str(block, "name"))) {
                String text = Store.str(block, "content").trim();
                return text.length() > 60 ? text.substring(0, 60) : text;
            }
        }
        return "";
    }

    /** The link of the first picture or video block, or "". */
    private static String firstMedia(JsonArray content) {
        for (JsonElement e : content) {
            JsonObject block = e.getAsJsonObject();
            if (!"1".equals(Store.str(block, "name"))) {
                return Store.str(block, "link");
            }
        }
        return "";
    }

    /** articleId: the author deletes the article with its comments. */
    Reply delete(Call call) {
        Store.Account me = call.user();
        Article a = find(call.require("articleId", "缺少文章 id"));
        if (a == null) {
            throw new ApiError(Reply.NOT_FOUND, "文章不存在");
        }
        if (!a.userId.equals(me.id)) {
            throw new ApiError(Reply.REFUSED, "只能删除自己的文章");
        }
        articles.remove(a);
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).articleId.equals(a.id)) {
                comments.remove(i);
            }
        }
        for (List<String> ids : collects.values()) {
            ids.remove(a.id);
        }
        return Reply.ok().info("文章已删除");
    }

    // ---- comment right ----

    /** CommentQuestionEntity {questionRule, questionCorrectCount, questionList}. */
    Reply questionList(Call call) {
        Store.Account me = call.user();
        JsonObject quiz = store.seed().getAsJsonObject("commentQuestions");
        if (quiz == null) {
            throw new ApiError(Reply.NOT_FOUND, "暂无题目");
        }
        quizTakers.add(me.id);
        return Reply.ok(quiz);
    }

    /**
     * Called when the app has graded the quiz as passed: grants the caller the comment right and
     * answers "1". Refused when the caller never fetched the quiz.
     */
    Reply commentStatus(Call call) {
        Store.Account me = call.user();
        if (!"1".equals(me.comment)) {
            if (!quizTakers.contains(me.id)) {
                throw new ApiError(Reply.REFUSED, "请先完成评论权限答题");
            }
            me.comment = "1";
        }
        return Reply.ok().with("comment", me.comment).info("已获得评论权限");
    }

    private String commentQuestionSetting() {
        return Store.str(store.seed().getAsJsonObject("config"), "commentQuestion", "0");
    }

    // ---- JSON ----

    /**
     * ArticleEntity: counts as strings, like / collect / follow as "1" or "0" for the viewer,
     * the author, its goods, and (in lists) its three newest comments as {user, content}.
     */
    private JsonObject articleJson(Article a, Store.Account viewer, boolean inList) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("title", a.title);
        o.addProperty("introduction", a.introduction);
        o.addProperty("cover", a.cover);
        o.addProperty("screenshot", a.screenshot);
        o.addProperty("content", a.content.toString());
        o.addProperty("datetime", a.datetime);
        o.addProperty("likeCount", String.valueOf(a.likedBy.size()));
        o.addProperty("commentCount", String.valueOf(commentCount(a.id)));
        o.addProperty("shareCount", String.valueOf(a.shareCount));
        o.addProperty("like", viewer != null && a.likedBy.contains(viewer.id) ? "1" : "0");
        o.addProperty("collect", viewer != null && a.collectedBy.contains(viewer.id) ? "1" : "0");
        o.addProperty("follow", viewer != null && follows(viewer.id, a.userId) ? "1" : "0");
        o.addProperty("status", a.status);
        Store.Account author = store.account(a.userId);
        if (author != null) {
            o.add("user", publicUser(author));
        }
        JsonArray goods = new JsonArray();
        for (String id : a.commodityIds) {
            JsonObject g = good(id);
            if (g != null) {
                goods.add(g);
            }
        }
        o.add("commodityList", goods);
        if (inList) {
            JsonArray recent = new JsonArray();
            for (Comment c : newestFirst(comments)) {
                Store.Account writer = store.account(c.userId);
                if (c.articleId.equals(a.id) && writer != null && recent.size() < 3) {
                    JsonObject preview = new JsonObject();
                    preview.addProperty("content", c.content);
                    preview.addProperty("datetime", c.datetime);
                    preview.add("user", publicUser(writer));
                    recent.add(preview);
                }
            }
            o.add("commentList", recent);
        }
        return o;
    }

    /** ArticleCommentEntity with the comment it quotes (one level) when that still exists. */
    private JsonObject commentJson(Comment c, Store.Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("content", c.content);
        o.addProperty("datetime", c.datetime);
        o.addProperty("likeCount", String.valueOf(c.likedBy.size()));
        o.addProperty("like", viewer != null && c.likedBy.contains(viewer.id) ? "1" : "0");
        Store.Account writer = store.account(c.userId);
        if (writer != null) {
            o.add("user", publicUser(writer));
        }
        Comment quote = c.quoteId.isEmpty() ? null : findComment(c.quoteId);
        if (quote != null) {
            JsonObject q = new JsonObject();
            q.addProperty("id", quote.id);
            q.addProperty("content", quote.content);
            q.addProperty("datetime", quote.datetime);
            Store.Account quoted = store.account(quote.userId);
            if (quoted != null) {
                q.add("user", publicUser(quoted));
            }
            o.add("quote", q);
        }
        return o;
    }

    /** The user as others see them: without the IM token. */
    private JsonObject publicUser(Store.Account a) {
        JsonObject o = store.userJson(a);
        o.remove("netease");
        return o;
    }

    // ---- other areas ----

    private boolean follows(String from, String to) {
        ProfileRoutes profile = ProfileRoutes.of(store);
        return profile != null && profile.follows(from, to);
    }

    private void tell(String toUserId, String type, String fromUserId, JsonObject article, JsonObject comment) {
        MessageRoutes messages = MessageRoutes.of(store);
        if (messages != null) {
            messages.addInteraction(toUserId, type, fromUserId, article, comment);
        }
    }

    /** The shop's goods list (shop.json "goods"), or null while there is none. */
    private JsonArray goodsList() {
        JsonElement goods = store.seed().get("goods");
        return goods != null && goods.isJsonArray() ? goods.getAsJsonArray() : null;
    }

    private boolean goodsKnown() {
        return goodsList() != null;
    }

    /** GoodEntity fields of the good with this id, or null. */
    private JsonObject good(String id) {
        JsonArray goods = goodsList();
        if (goods == null) {
            return null;
        }
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            if (id.equals(Store.str(g, "id"))) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "title", "img", "amount", "salesVolume", "listImg", "loopImg"}) {
                    if (g.has(key)) {
                        o.add(key, g.get(key).deepCopy());
                    }
                }
                return o;
            }
        }
        return null;
    }

    // ---- counts for the profile ----

    /** Published articles of the user. */
    public synchronized int articleCountOf(String userId) {
        int n = 0;
        for (Article a : articles) {
            if (a.userId.equals(userId) && "1".equals(a.status)) {
                n++;
            }
        }
        return n;
    }

    /** Comments the user has written. */
    public synchronized int commentCountOf(String userId) {
        int n = 0;
        for (Comment c : comments) {
            if (c.userId.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    // ---- what the area holds (read by tests, under the store's lock) ----

    public Article article(String id) {
        synchronized (store) {
            return find(id);
        }
    }

    /** The comments of every article, oldest first. */
    public List<Comment> comments() {
        synchronized (store) {
            return new ArrayList<>(comments);
        }
    }

    public List<Report> reports() {
        synchronized (store) {
            return new ArrayList<>(reports);
        }
    }

    // ---- lookups ----

    private int commentCount(String articleId) {
        int n = 0;
        for (Comment c : comments) {
            if (c.articleId.equals(articleId)) {
                n++;
            }
        }
        return n;
    }

    private Article find(String id) {
        for (Article a : articles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private Comment findComment(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Published, or the viewer's own. */
    private boolean visible(Article a, Store.Account viewer) {
        return "1".equals(a.status) || (viewer != null && viewer.id.equals(a.userId));
    }

    private Article visibleArticle(String id, Store.Account viewer) {
        Article a = find(id);
        if (a == null || !visible(a, viewer)) {
            throw new ApiError(Reply.NOT_FOUND, "文章不存在或已删除");
        }
        return a;
    }

    private Comment existingComment(String id, Store.Account viewer) {
        Comment c = findComment(id);
        if (c == null || find(c.articleId) == null || !visible(find(c.articleId), viewer)) {
            throw new ApiError(Reply.NOT_FOUND, "评论不存在或已删除");
        }
        return c;
    }

    private List<String> collectsOf(String userId) {
        List<String> ids = collects.get(userId);
        if (ids == null) {
            ids = new ArrayList<>();
            collects.put(userId, ids);
        }
        return ids;
    }

    /** Newest first by datetime ("yyyy-MM-dd HH:mm:ss" sorts as text), later-added first on ties. */
    private static <T> List<T> newestFirst(List<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        Collections.sort(list, (x, y) -> datetimeOf(y).compareTo(datetimeOf(x)));
        return list;
    }

    private static String datetimeOf(Object o) {
        return o instanceof Article ? ((Article) o).datetime : ((Comment) o).datetime;
    }
}
