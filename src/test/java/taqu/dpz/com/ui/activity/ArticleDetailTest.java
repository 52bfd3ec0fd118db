/*
 * Drives the article detail screen under Robolectric as a signed-in seeded reader, using the
 * helpers inherited from ArticleScreens. Each test opens the screen with loaded or detail, acts
 * through tap and choose, and polls with waitUntil until the asynchronous server answer shows. It
 * then checks both the views and the server's store through ArticleRoutes or ProfileRoutes, so a
 * passing test proves the request reached the server and did not only change the screen. The
 * expected values come from the seed: article 101 has three comments and two goods, article 103
 * has no likes, and article 107 has no comments.
 */
package taqu.dpz.com.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apiserver.ArticleRoutes;
import apiserver.ProfileRoutes;
import taqu.dpz.com.R;
import taqu.dpz.com.ui.dialog.InputCommentDialog;
import taqu.dpz.com.ui.dialog.NoCommentRightDialog;
import taqu.dpz.com.ui.dialog.SelectItemIOSDialog;
import taqu.dpz.com.ui.dialog.ShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38-J45: an article's page and what a reader does there. */
public class ArticleDetailTest extends ArticleScreens {

    @Test
    public void detailShowsAuthorPageGoodsAndComments() {
        signIn("1002");
        ArticleDetailActivity a = loaded("101", 3);
        assertEquals("春季补水面膜横评：五款热门面膜实测", text(a, R.id.tv_activity_article_title));
        assertEquals("小桃子", text(a, R.id.tv_article_detail_user_nick));
        // The follow button is hidden because reader 1002 already follows author 1001 in the seed;
        // followAndUnfollowTheAuthor starts from that same relation by pressing unfollow.
        assertEquals(View.GONE, a.findViewById(R.id.tv_activity_article_follow).getVisibility());
        assertEquals("3", text(a, R.id.tv_article_comment));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_article_detail_good)).getAdapter().getItemCount());
        // The article body reaches the WebView as a javascript: URL calling randerData(, which is
        // the URL that loaded waits for.
        assertTrue(webUrl(a).contains("randerData("));
        assertEquals("求问敏感肌能用第一款吗？", text(comments(a).getChildAt(0), R.id.tv_item_comment_content));
        // The second card is a reply, so its quote line carries the nickname of the comment it
        // answers.
        assertEquals("青柠汽水", text(comments(a).getChildAt(1), R.id.tv_item_comment_quote_nickname));
    }

    @Test
    public void followAndUnfollowTheAuthor() {
        signIn("1002");
        final ArticleDetailActivity a = loaded("101", 3);
        final View follow = a.findViewById(R.id.tv_activity_article_follow);
        final View unfollow = a.findViewById(R.id.tv_activity_article_unfollow);
        tap(unfollow);
        // The unfollow request answers asynchronously, so the test waits for the follow button to
        // reappear before reading the store.
        waitUntil(shows(follow));
        assertEquals(View.GONE, unfollow.getVisibility());
        assertFalse(ProfileRoutes.of(server.store()).follows("1002", "1001"));
        tap(follow);
        waitUntil(shows(unfollow));
        assertTrue(ProfileRoutes.of(server.store()).follows("1002", "1001"));
    }

    @Test
    public void collectAndUncollect() {
        signIn("1002");
        final ArticleDetailActivity a = loaded("101", 3);
        final View collect = a.findViewById(R.id.ibtn_articledetail_collect);
        // Article 101 starts collected by reader 1002, so the first tap removes it and the second
        // tap adds it back.
        assertTrue(collect.isSelected());
        tap(collect);
        waitUntil(() -> !collect.isSelected());
        assertFalse(articles().article("101").collectedBy.contains("1002"));
        tap(collect);
        waitUntil(() -> collect.isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(articles().article("101").collectedBy.contains("1002"));
    }

    @Test
    public void aLikeCountsOnceAndCannotBeRepeated() {
        signIn("1002");
        final ArticleDetailActivity a = loaded("103", 0);
        View like = a.findViewById(R.id.iv_article_like);
        assertEquals("0", text(a, R.id.tv_article_like_count));
        tap(like);
        waitUntil(() -> "1".equals(text(a, R.id.tv_article_like_count)));
        assertTrue(like.isSelected());
        // After a like the icon no longer takes taps, so a second tap would fail tap's clickable
        // assertion; this is how the screen keeps a like from being counted twice.
        assertFalse(like.isClickable());
        // "[1002]" proves the list holds exactly one entry, the reader's.
        assertEquals("[1002]", articles().article("103").likedBy.toString());

        // A freshly opened screen shows the liked state, so that state comes from the server and
        // not from the first screen's views.
        ArticleDetailActivity again = loaded("103", 0);
        assertTrue(again.findViewById(R.id.iv_article_like).isSelected());
        assertFalse(again.findViewById(R.id.iv_article_like).isClickable());
        assertEquals("1", text(again, R.id.tv_article_like_count));
    }

    @Test
    public void commentAndReplyThroughTheInput() {
        signIn("1001");
        final ArticleDetailActivity a = loaded("107", 0);
        tap(a.findViewById(R.id.rl_article_comment));
        InputCommentDialog input = shown(a, InputCommentDialog.class);
        ((EditText) input.getView().findViewById(R.id.et_dialog_comment)).setText("   ");
        tap(input.getView().findViewById(R.id.tv_dialog_comment_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isAdded());
        ((EditText) input.getView().findViewById(R.id.et_dialog_comment)).setText("卸妆油更适合浓妆");
        tap(input.getView().findViewById(R.id.tv_dialog_comment_send));
        waitUntil(childCount(comments(a), 1));
        assertEquals("1", text(a, R.id.tv_article_comment));
        // The newest comment in the store is the last one in the list, so last gives the one just
        // sent.
        ArticleRoutes.Comment first = last(articles().comments());
        assertEquals("107", first.articleId);
        assertEquals("卸妆油更适合浓妆", first.content);

        // Tapping a comment card opens the item dialog; choosing the reply item reopens the input
        // with a quote line.
        tap(comments(a).getChildAt(0).findViewById(R.id.rcd_comment));
        choose(shown(a, SelectItemIOSDialog.class), "回复");
        input = shown(a, InputCommentDialog.class);
        assertEquals(View.VISIBLE, input.getView().findViewById(R.id.tv_dialog_comment_quote).getVisibility());
        ((EditText) input.getView().findViewById(R.id.et_dialog_comment)).setText("淡妆用卸妆水就够了");
        tap(input.getView().findViewById(R.id.tv_dialog_comment_send));
        waitUntil(childCount(comments(a), 2));
        assertEquals("2", text(a, R.id.tv_article_comment));
        assertEquals(first.id, last(articles().comments()).quoteId);
        // Row 0 now quotes the first comment, so the reply is placed at the top of the list.
        assertEquals("卸妆油更适合浓妆", text(comments(a).getChildAt(0), R.id.tv_item_comment_quote_content));
    }

    @Test
    public void withoutTheCommentRightTheQuizIsOfferedInsteadOfTheInput() {
        signIn("1002");
        int before = articles().comments().size();
        // With the comment flag set, the screen offers the comment dialog on its own; reader 1002
        // lacks the right, so NoCommentRightDialog appears.
        final ArticleDetailActivity a = detail("101", false, true);
        waitUntil(() -> shown(a, NoCommentRightDialog.class) != null);
        shown(a, NoCommentRightDialog.class).dismiss();
        waitUntil(shows(a.findViewById(R.id.sv_content)));
        // Once that dialog is dismissed, tapping the comment count must show it again and must not
        // show the input.
        tap(a.findViewById(R.id.tv_article_comment));
        NoCommentRightDialog noRight = shown(a, NoCommentRightDialog.class);
        assertNotNull(noRight);
        assertNull(shown(a, InputCommentDialog.class));
        tap(noRight.getView().findViewById(R.id.tv_dialog_no_right_answer));
        Intent quiz = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentQuestionActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz is started with the answer-rule flag set, and no comment is written on the way.
        assertTrue(quiz.getBooleanExtra("INTENT_EXTRA_KEY_Show_Answer_Rule", false));
        assertEquals(before, articles().comments().size());
    }

    @Test
    public void likeAComment() {
        signIn("1002");
        ArticleDetailActivity a = loaded("101", 3);
        // The card is found by its text, so the test does not depend on the order of the cards.
        final View card = card(a, "是的，干皮可以直接冲。");
        assertEquals("0", text(card, R.id.tv_item_comment_like_count));
        tap(card.findViewById(R.id.ib_item_comment_like));
        waitUntil(() -> "1".equals(text(card, R.id.tv_item_comment_like_count)));
        assertFalse(card.findViewById(R.id.ib_item_comment_like).isClickable());
        assertEquals("[1002]", comment("502").likedBy.toString());
    }

    @Test
    public void reportTheArticleAndAComment() {
        signIn("1002");
        ArticleDetailActivity a = loaded("101", 3);
        tap(a.findViewById(R.id.ibtn_articledetail_report));
        choose(shown(a, SelectItemIOSDialog.class), "色情低俗");
        waitUntil(reported("article", "101"));
        // The report stores the id of the reason picked in the dialog, here 2.
        assertEquals("2", report("article", "101").reportId);

        // Reporting a comment takes two dialogs: the card's item dialog, then the list of reasons.
        tap(card(a, "求问敏感肌能用第一款吗？"));
        choose(shown(a, SelectItemIOSDialog.class), "举报");
        choose(shown(a, SelectItemIOSDialog.class), "垃圾广告");
        waitUntil(reported("comment", "503"));
        assertEquals("1", report("comment", "503").reportId);
    }

    @Test
    public void shareTappedBeforeTheArticleHasComeOpensNothing() {
        signIn("1002");
        // Without waiting for the load, the share tap finds no article and opens no ShareDialog.
        ArticleDetailActivity a = detail("101", false, false);
        tap(a.findViewById(R.id.iv_article_share));
        assertNull(shown(a, ShareDialog.class));
    }

    @Test
    public void shareCopiesTheArticleLink() {
        signIn("1002");
        // The share flag makes the screen open ShareDialog on its own once the article has loaded.
        final ArticleDetailActivity a = detail("101", true, false);
        waitUntil(() -> shown(a, ShareDialog.class) != null);
        GridView grid = (GridView) shown(a, ShareDialog.class).getView().findViewById(R.id.gv_share);
        assertEquals(6, grid.getAdapter().getCount());
        // Position 5 is the last of the six targets; its view is built from the adapter so that
        // performItemClick reaches the grid's item listener.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().endsWith("detail.html?id=101&t=0"));
    }
}
