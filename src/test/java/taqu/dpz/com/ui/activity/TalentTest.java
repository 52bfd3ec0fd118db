/*
 * Robolectric tests run the talent feed and its related screens against the test API server:
 * paging and refresh, card taps, likes, collections, publishing articles with a picture, a video
 * or linked goods, the user's own articles and comments, and the comment-right quiz. Tests sign in
 * a seed user, open screens and tap views. assertStarted checks each started intent and takes it
 * off the shadow application's queue. Publishing tests compare the server's stored article with
 * what the editor held, then delete every article with an id of 10000 or more in a finally block.
 * Seed objects changed in place are restored the same way.
 */
package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.services.TalentService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import apiserver.ArticleRoutes;
import apiserver.Store;
import taqu.dpz.com.R;
import taqu.dpz.com.ui.adapter.TalentAdapter;
import taqu.dpz.com.ui.dialog.InputCommentDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37, J47-J51: the talent feed, writing, my articles and comments, the comment quiz, video. */
public class TalentTest extends ArticleScreens {

    /**
     * The seed feed fills one page of 15. Load-more adds one more article, and refresh returns to
     * the first 15. The first card previews two comments both before and after the refresh.
     */
    @Test
    public void feedPagesAndItsCardsOpenTheirScreens() {
        signIn("1001");
        MainActivity main = open(MainActivity.class);
        final RecyclerView feed = feed(main);
        waitUntil(count(feed, 15));
        View card = feed.getChildAt(0);
        assertEquals("我用空的第一瓶精华", text(card, R.id.tv_talent_item_topic));
        assertEquals("青柠汽水", text(card, R.id.tv_talent_item_nickname));
        assertEquals(2, ((android.view.ViewGroup) card.findViewById(R.id.ll_talent_item_comment)).getChildCount());
        SmartRefreshLayout pull = (SmartRefreshLayout) main.findViewById(R.id.sfl_fragement_talent);
        pull.autoLoadMore();
        waitUntil(count(feed, 16));
        pull.autoRefresh();
        waitUntil(count(feed, 15));
        card = feed.getChildAt(0);
        assertEquals(2, ((android.view.ViewGroup) card.findViewById(R.id.ll_talent_item_comment)).getChildCount());

        // Each tap starts a screen, and assertStarted takes it off the queue, so the next check
        // sees only its own intent. Image, share and comment all open article 116; share and
        // comment also set a boolean extra telling the detail screen what to show.
        tap(card.findViewById(R.id.abn_taqu_item_img1));
        assertStarted(ArticleDetailActivity.class, "INTENT_EXTRA_ARTICLE_ID", "116");
        tap(card.findViewById(R.id.raiv_talent_item_avter));
        // The avatar opens the author's page, user 1002.
        assertStarted(UserDetailActivity.class, "INTENT_EXTRA_USER_ID", "1002");
        tap(card.findViewById(R.id.ll_talent_item_share));
        assertTrue(assertStarted(ArticleDetailActivity.class, "INTENT_EXTRA_ARTICLE_ID", "116")
                .getBooleanExtra("INTENT_EXTRA_KEY_Boolean_Show_share", false));
        tap(card.findViewById(R.id.ll_talent_item_comment_container));
        assertTrue(assertStarted(ArticleDetailActivity.class, "INTENT_EXTRA_ARTICLE_ID", "116")
                .getBooleanExtra("INTENT_EXTRA_KEY_Boolean_Show_comment", false));
    }

    @Test
    public void aCardCountsTwoLikesAsOne() {
        // Signed in as 1002. Two quick taps must count as one like, from 1 to 2, and must not undo
        // it.
        signIn("1002");
        MainActivity main = open(MainActivity.class);
        waitUntil(count(feed(main), 15));
        final View card = feed(main).getChildAt(0);
        assertEquals("1", text(card, R.id.tv_talent_item_like));
        tap(card.findViewById(R.id.ll_talent_item_like));
        tap(card.findViewById(R.id.ll_talent_item_like));
        waitUntil(() -> "2".equals(text(card, R.id.tv_talent_item_like)));
        // Waits another 1.5 s so that a late answer from the second tap has had time to change the
        // count before it is read again.
        pause(1500);
        assertEquals("2", text(card, R.id.tv_talent_item_like));
        assertTrue(card.findViewById(R.id.ib_talent_item_like).isSelected());
        // The server's record shows 1002 added once beside 1001.
        assertEquals("[1001, 1002]", articles().article("116").likedBy.toString());
    }

    @Test
    public void uncollectFromMyCollection() {
        signIn("1001");
        MineActivity mine = open(MineActivity.class);
        tap(mine.findViewById(R.id.ll_mine_item_collect));
        // The collect entry starts the collection screen, which is opened here with the very
        // intent that was started.
        CollectionActivity collection = open(CollectionActivity.class, assertStarted(CollectionActivity.class, null, null));
        RecyclerView list = (RecyclerView) collection.findViewById(R.id.recycler_fragment_talent);
        // 1001 has two collected articles. Uncollecting the first leaves the other one and removes
        // 1001 from article 116's collectors on the server.
        waitUntil(count(list, 2));
        assertEquals("我用空的第一瓶精华", text(list.getChildAt(0), R.id.tv_talent_item_topic));
        tap(list.getChildAt(0).findViewById(R.id.tv_talent_item_uncollect));
        waitUntil(count(list, 1));
        assertEquals("防晒到底要不要天天涂", text(list.getChildAt(0), R.id.tv_talent_item_topic));
        assertFalse(articles().article("116").collectedBy.contains("1001"));
    }

    @Test
    public void aPublishedArticleWithAPictureLeadsTheFeed() throws Exception {
        signIn("1001");
        MainActivity main = open(MainActivity.class);
        final RecyclerView feed = feed(main);
        waitUntil(count(feed, 15));
        PublishActivity mine = open(PublishActivity.class);
        // The publish screen's button starts the editor, and publishing while it is empty is
        // refused with a toast.
        tap(mine.findViewById(R.id.fab_talent));
        final ArticleEditActivity edit = open(ArticleEditActivity.class, assertStarted(ArticleEditActivity.class, null, null));
        try {
            tap(edit.findViewById(R.id.tv_toolbar_right_publish));
            assertEquals("请输入文章内容", ShadowToast.getTextOfLatestToast());

            ((EditText) edit.findViewById(R.id.et_article_edit_title)).setText("香薰蜡烛怎么选");
            write(edit, "木质调适合秋冬。");
            tap(edit.findViewById(R.id.ib_activity_article_edit_pic));
            // The picture button asks an album screen for a result. The test answers with a single
            // picked file written to the cache.
            Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
            shadowOf(edit).receiveResult(album, Activity.RESULT_OK,
                    new Intent().putExtra("result_single", true).putExtra("result_data", picture(edit, "candle.png")));
            // Three blocks once the picture is in. Its upload is then the store's latest, and the
            // article must use that url.
            waitUntil(childCount(blocks(edit), 3));
            String picture = last(server.store().uploads()).url;

            // The preview lists two items, with the body text first.
            tap(edit.findViewById(R.id.tv_toolbar_right_preview));
            ArticlePreviewActivity preview = open(ArticlePreviewActivity.class, assertStarted(ArticlePreviewActivity.class, null, null));
            ViewGroup previewed = (ViewGroup) preview.findViewById(R.id.ll_article_preview_content);
            assertEquals(2, previewed.getChildCount());
            assertEquals("木质调适合秋冬。", ((TextView) previewed.getChildAt(0)).getText().toString());

            // The stored article must carry the title, author 1001, the uploaded picture as cover
            // and two content blocks, text then picture link.
            ArticleRoutes.Article article = publish(edit, feed);
            assertEquals("香薰蜡烛怎么选", article.title);
            assertEquals("1001", article.userId);
            assertEquals(picture, article.cover);
            assertEquals(2, article.content.size());
            assertEquals("木质调适合秋冬。", article.content.get(0).getAsJsonObject().get("content").getAsString());
            assertEquals(picture, article.content.get(1).getAsJsonObject().get("link").getAsString());
        } finally {
            // Deletes what was published even when an assert fails, so later tests find the seed
            // feed.
            deleteNewArticles(feed);
        }
    }

    @Test
    public void aCoverWhoseQueryHoldsNoSizeStillShowsItsCard() {
        // Article 116 leads the seed feed. Its cover gets a query with no size in it, and its card
        // must still show; the original cover is put back in finally.
        ArticleRoutes.Article article = articles().article("116");
        String cover = article.cover;
        article.cover = cover + "?x-oss-process=image/resize,w_600";
        try {
            signIn("1001");
            MainActivity main = open(MainActivity.class);
            waitUntil(count(feed(main), 15));
            assertEquals("我用空的第一瓶精华", text(feed(main).getChildAt(0), R.id.tv_talent_item_topic));
        } finally {
            article.cover = cover;
        }
    }

    @Test
    public void myArticlesShowTheOneUnderReview() {
        signIn("1001");
        MineActivity mine = open(MineActivity.class);
        tap(mine.findViewById(R.id.ll_mine_top_publish));
        PublishActivity publish = open(PublishActivity.class, assertStarted(PublishActivity.class, null, null));
        RecyclerView list = (RecyclerView) publish.findViewById(R.id.recycler_activity_comment);
        // 1001's own list has 9 entries. The first shows the under-review label and the second
        // does not.
        waitUntil(count(list, 9));
        assertEquals("新入手的香薰蜡烛", text(list.getChildAt(0), R.id.tv_talent_item_topic));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_talent_item_public).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_talent_item_public).getVisibility());
    }

    @Test
    public void myCommentsListWhatIWroteWithTheirQuotes() {
        signIn("1001");
        MineActivity mine = open(MineActivity.class);
        tap(mine.findViewById(R.id.ll_mine_top_like));
        CommentActivity comments = open(CommentActivity.class, assertStarted(CommentActivity.class, null, null));
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recycler_activity_comment);
        // 1001 has 4 comments. Scrolling to the last one and idling the main looper lays that row
        // out, so it becomes the list's final child; it is a reply showing the comment it quotes.
        waitUntil(count(list, 4));
        assertEquals("是哪一款精华呀？", text(list.getChildAt(0), R.id.tv_item_comment_content));
        list.scrollToPosition(3);
        shadowOf(getMainLooper()).idle();
        View reply = list.getChildAt(list.getChildCount() - 1);
        assertEquals("是的，干皮可以直接冲。", text(reply, R.id.tv_item_comment_content));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.ll_item_comment_quote).getVisibility());
        assertEquals("第二款我也在用，确实很保湿！", text(reply, R.id.tv_item_comment_quote_content));
    }

    @Test
    public void passingTheQuizGrantsTheCommentRight() {
        // A new account has no comment right. The quiz opened with rules shows the pass mark
        // before the start button is tapped.
        Store.Account reader = server.store().createAccount();
        signIn(reader.id);
        CommentQuestionActivity quiz = quiz(true);
        assertTrue(text(quiz, R.id.tv_comment_question_rule).contains("答对8道"));
        tap(quiz.findViewById(R.id.btn_answer_now));
        answerQuiz(quiz, true);
        Intent result = assertStarted(CommentTestResultActivity.class, null, null);
        assertTrue(quiz.isFinishing());
        final CommentTestResultActivity pass = open(CommentTestResultActivity.class, result);
        // All right answers score 100. The result's button finishes the screen and the server sets
        // the account's comment flag to "1".
        assertEquals("100分", text(pass, R.id.tv_activity_test_result_score));
        assertEquals("点击进入", text(pass, R.id.btn_test_result_next));
        tap(pass.findViewById(R.id.btn_test_result_next));
        waitUntil(pass::isFinishing);
        assertEquals("1", reader.comment);

        // With the right granted, the comment bar on an article's detail opens the input dialog.
        ArticleDetailActivity detail = loaded("103", 0);
        tap(detail.findViewById(R.id.rl_article_comment));
        assertNotNull(shown(detail, InputCommentDialog.class));
    }

    @Test
    public void failingTheQuizOffersItAgainWithoutTheRules() {
        Store.Account reader = server.store().createAccount();
        signIn(reader.id);
        // Opened without rules, the quiz goes straight to the questions, so there is no start
        // button to tap.
        CommentQuestionActivity quiz = quiz(false);
        answerQuiz(quiz, false);
        CommentTestResultActivity fail = open(CommentTestResultActivity.class, assertStarted(CommentTestResultActivity.class, null, null));
        // All wrong answers score 0. The retry starts the quiz with the rules flag false, and the
        // account's flag stays "0".
        assertEquals("0分", text(fail, R.id.tv_activity_test_result_score));
        tap(fail.findViewById(R.id.btn_test_result_next));
        assertFalse(assertStarted(CommentQuestionActivity.class, null, null)
                .getBooleanExtra("INTENT_EXTRA_KEY_Show_Answer_Rule", true));
        assertEquals("0", reader.comment);
    }

    @Test
    public void aFilmedVideoIsPublishedAndPlaysFromItsCard() throws Exception {
        signIn("1001");
        MainActivity main = open(MainActivity.class);
        RecyclerView feed = feed(main);
        waitUntil(count(feed, 15));
        ArticleEditActivity edit = open(ArticleEditActivity.class);
        try {
            // An empty write only focuses the body before the video is added.
            write(edit, "");
            tap(edit.findViewById(R.id.ib_activity_article_edit_video));
            // The video button asks CameraActivity for a result. The test answers with result code
            // 102, a short clip file and a first-frame picture.
            Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
            File clip = new File(edit.getCacheDir(), "clip.mp4");
            Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            shadowOf(edit).receiveResult(camera, 102,
                    new Intent().putExtra("path", clip.getPath()).putExtra("firstFrame", picture(edit, "frame.png")));
            waitUntil(childCount(blocks(edit), 3));

            ArticleRoutes.Article article = publish(edit, feed);
            // The video becomes the first content block, of type "3". It links the uploaded clip,
            // which is also the cover, and its imageUrl is the article's screenshot.
            JsonObject block = article.content.get(0).getAsJsonObject();
            assertEquals("3", block.get("name").getAsString());
            assertTrue(article.cover.endsWith(".mp4"));
            assertEquals(article.cover, block.get("link").getAsString());
            assertEquals(article.screenshot, block.get("imageUrl").getAsString());

            // The new first card shows the video area. Play starts the preview with the clip's
            // URL, and its VideoView plays it.
            View card = feed.getChildAt(0);
            assertEquals(View.VISIBLE, card.findViewById(R.id.rl_view_talent_video).getVisibility());
            tap(card.findViewById(R.id.ib_view_talent_play));
            VideoPreviewActivity player = open(VideoPreviewActivity.class, assertStarted(VideoPreviewActivity.class, "INTENT_EXTRA_KEY_VIDEO_Remote_URL", article.cover));
            VideoView view = (VideoView) player.findViewById(R.id.videoView);
            assertEquals(article.cover, shadowOf(view).getVideoURIString());
            assertTrue(view.isPlaying());
        } finally {
            deleteNewArticles(feed);
        }
    }

    @Test
    public void linkedGoodsArePublishedWithTheArticle() {
        signIn("1001");
        RecyclerView feed = feed(open(MainActivity.class));
        waitUntil(count(feed, 15));
        ArticleEditActivity edit = open(ArticleEditActivity.class);
        try {
            write(edit, "搭配这支口红");
            tap(edit.findViewById(R.id.ib_activity_article_edit_good));
            RecyclerView links = (RecyclerView) edit.findViewById(R.id.recycleview_good_link);
            // The first link entry opens all categories with source 2. The default of 1 makes a
            // missing extra fail the assert.
            tap(links.getChildAt(0));
            Intent all = assertStarted(GoodAllCategoryActivity.class, null, null);
            assertEquals(2, all.getIntExtra("INTENT_EXTRA_ALL_CATEGORY_FROM", 1));
            RecyclerView categories = (RecyclerView) open(GoodAllCategoryActivity.class, all).findViewById(R.id.recycler_activity_all_good_category);
            tap(categories.getChildAt(0).findViewById(R.id.ll_item_all_good_category));
            GoodCategoryActivity category = open(GoodCategoryActivity.class, assertStarted(GoodCategoryActivity.class, null, null));
            RecyclerView goods = (RecyclerView) category.findViewById(R.id.recycler_activity_good_category);
            waitUntil(childCount(goods, 1));
            tap(goods.getChildAt(0).findViewById(R.id.cb_view_good_selected));
            // Selecting one good and confirming adds it to the editor's links, which then hold 2
            // entries.
            tap(category.findViewById(R.id.btn_good_selected));
            assertEquals(2, links.getAdapter().getItemCount());

            // The published article's commodity ids must be exactly the selected good's id.
            String good = edit.eitArticleEdit.getGoodEntities().get(0).getId();
            assertEquals("[" + good + "]", publish(edit, feed).commodityIds.toString());
        } finally {
            deleteNewArticles(feed);
        }
    }

    // ---- helpers ----

    /** Types into the editor's body, the way a user does: the title first, then the body. */
    static void write(ArticleEditActivity edit, String text) {
        // The title takes focus first and the body after it, as when a user moves from one to the
        // other. The cursor is then put at the end of the typed text.
        edit.findViewById(R.id.et_article_edit_title).requestFocus();
        EditText body = (EditText) blocks(edit).getChildAt(0);
        body.requestFocus();
        body.setText(text);
        body.setSelection(body.length());
    }

    /** The editor's column of text fields and media blocks. */
    static ViewGroup blocks(ArticleEditActivity edit) {
        // The rich editor's first child holds the blocks; write treats its child 0 as the body
        // text field.
        return (ViewGroup) ((ViewGroup) edit.findViewById(R.id.ret_activity_article_edit)).getChildAt(0);
    }

    /**
     * Writes a blank 64x48 RGB PNG into the activity's cache and returns its path, for use as a
     * picked picture or as a video's first frame.
     */
    static String picture(Activity a, String name) throws Exception {
        File file = new File(a.getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** Publishes what the editor holds; the article, once the editor closed and the feed shows it first. */
    static ArticleRoutes.Article publish(final ArticleEditActivity edit, final RecyclerView feed) {
        // Notes the feed's first id, then polls until the editor finishes and a different article
        // leads a non-empty feed, and reads that article from the server's store. The feed must
        // not be empty beforehand, because firstId reads item 0.
        final String before = firstId(feed);
        tap(edit.findViewById(R.id.tv_toolbar_right_publish));
        waitUntil(() -> edit.isFinishing() && !before.equals(firstId(feed)) && feed.getChildCount() > 0);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        return articles().article(firstId(feed));
    }

    static String firstId(RecyclerView feed) {
        return ((TalentAdapter) feed.getAdapter()).getArticles().get(0).getId();
    }

    /** Deletes the articles a test published (ids past the seed's), so the feed is the seed's again. */
    static void deleteNewArticles(RecyclerView feed) {
        // Only the articles loaded in the adapter are scanned. Each id is parsed as an integer,
        // and every matching article is deleted through the service, awaiting each call and
        // asserting no error.
        for (ArticleEntity article : ((TalentAdapter) feed.getAdapter()).getArticles()) {
            if (Integer.parseInt(article.getId()) >= 10000) {
                assertNull(await(ApiHelper.getInstance().createService(TalentService.class).deleteArticle(article.getId())).error);
            }
        }
    }

    /**
     * Opens the quiz with or without its rules page and waits until the pager has made page 0's
     * view.
     */
    static CommentQuestionActivity quiz(boolean rules) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentQuestionActivity.class)
                .putExtra("INTENT_EXTRA_KEY_Show_Answer_Rule", rules);
        final CommentQuestionActivity quiz = open(CommentQuestionActivity.class, intent);
        waitUntil(() -> page(quiz, 0) != null);
        return quiz;
    }

    /** Answers the seed's quiz page by page: each choice right or wrong, then copies the pledge. */
    static void answerQuiz(final CommentQuestionActivity quiz, boolean right) {
        // Every question but the last is multiple choice, and the last is a pledge whose title
        // must be copied. For each choice question the first option whose isAnswer flag fits the
        // wanted outcome is tapped: "1" when right, the first option without "1" when wrong. At
        // most three options map to views. After each tap the loop waits until the next page is
        // made and shown.
        JsonArray questions = server.store().seed().getAsJsonObject("commentQuestions").getAsJsonArray("questionList");
        int[] options = {R.id.rl_comment_question_item_content1, R.id.rl_comment_question_item_content2, R.id.rl_comment_question_item_content3};
        for (int i = 0; i < questions.size() - 1; i++) {
            JsonArray choices = questions.get(i).getAsJsonObject().getAsJsonArray("options");
            int choice = 0;
            while ("1".equals(choices.get(choice).getAsJsonObject().get("isAnswer").getAsString()) != right) {
                choice++;
            }
            tap(page(quiz, i).findViewById(options[choice]));
            final int next = i + 1;
            waitUntil(() -> page(quiz, next) != null && page(quiz, next).isShown());
        }
        View pledge = page(quiz, questions.size() - 1);
        ((EditText) pledge.findViewById(R.id.et_comment_question)).setText(
                questions.get(questions.size() - 1).getAsJsonObject().get("title").getAsString());
        tap(pledge.findViewById(R.id.btn_submit_now));
    }

    /** The view of the quiz's page i once the pager has made it, else null. */
    static View page(CommentQuestionActivity quiz, int i) {
        // A fragment pager tags its pages "android:switcher:<pager id>:<position>", so page i is
        // found by that tag and stays null until the pager creates it.
        Fragment page = quiz.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_activity_comment_question + ":" + i);
        return page == null ? null : page.getView();
    }


    /** Runs the main looper for this long: answers that should not come have had their time. */
    static void pause(long millis) {
        // Polls against the clock instead of sleeping, so queued work keeps running and late
        // answers arrive during the wait.
        final long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    static RecyclerView feed(Activity main) {
        return (RecyclerView) main.findViewById(R.id.recycler_fragment_talent);
    }

    /**
     * True once the adapter holds exactly count items and at least one row is laid out, so cards
     * can be read straight after.
     */
    static Callable<Boolean> count(final RecyclerView list, final int count) {
        return () -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
    }

    /** The screen the app started last: of this class, with this extra. */
    static Intent assertStarted(Class<? extends Activity> screen, String extra, String value) {
        // Takes the oldest unread started intent off the shadow application's queue, so each call
        // uses one up. When extra is null no extra is checked.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, intent.getStringExtra(extra));
        }
        return intent;
    }
}
