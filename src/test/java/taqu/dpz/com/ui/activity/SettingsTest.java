/*
 * Tests the settings, account-safety, notification, feedback and in-app web screens against the
 * test API server. Most tests sign in a stored account, open a screen through the base class
 * helpers, act on its views, then wait until both the screen and the server's store show the
 * effect. Client state is read from UserUtil and Robolectric shadows, and server state from the
 * store, the feedback list and the profile routes, so each check covers both ends of a request.
 * Input that would come from outside the app, from the sign-in SDK or a web page's bridge, is
 * delivered by calling those hooks directly, by reflection where they are private.
 */
package taqu.dpz.com.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.utils.UserUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import apiserver.ApiError;
import apiserver.ApiServer;
import apiserver.ProfileRoutes;
import apiserver.Store;
import taqu.dpz.com.R;
import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;
import taqu.dpz.com.service.MyWebViewClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J71-J75: settings and logout, account safety, notifications, feedback, the in-app web pages. */
public class SettingsTest extends ProfileScreens {

    // J71: the settings rows open their screens; the image cache shows its size and is cleared.
    @Test
    public void settingsOpenTheirRowsAndClearTheImageCache() throws Exception {
        signIn(user("阿宁"));
        // Glide is set up again for this app, as at a start of the app (one JVM runs every test).
        forget(null, Glide.class, "glide");
        forget(null, DiskLruCacheWrapper.class, "wrapper");
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // 2048 bytes is 2048 / 1024 = 2.0 KB, the exact label the cache row must show.
        Files.write(new File(cache, "picture.0").toPath(), new byte[2048]);
        SettingActivity settings = open(SettingActivity.class);
        // The label may be filled after open returns, so it is polled before the exact assertion.
        waitUntil(() -> "2.0KB".equals(text(settings.tvSettingCache)));
        assertEquals("2.0KB", text(settings.tvSettingCache));
        assertEquals("V 1.0.0", text(settings.tvSettingAboutUs));
        settings.mLlSettingFeedback.performClick();
        // Each row's start is read right after its click, so every assertion sees only the screen
        // that row opened.
        assertEquals(FeedBackActivity.class.getName(), startedScreen());
        settings.llSettingSafe.performClick();
        assertEquals(SafeSettingActivity.class.getName(), startedScreen());
        settings.llSettingNotify.performClick();
        assertEquals(NotifySettingActivity.class.getName(), startedScreen());
        settings.llSettingAbout.performClick();
        // The about row starts the web screen with the about page address and a query string in
        // the web URL extra.
        assertTrue(started().getStringExtra("WEBURL_WEBACTIVITY_EXTRA").startsWith(ApiHelper.getInstance().baseUrl + "h5/about.html?"));

        // Clearing removes the file written above; the 0B label and the success toast are awaited
        // together, since either may come last.
        settings.llSettingClearCache.performClick();
        waitUntil(() -> "0B".equals(text(settings.tvSettingCache)) && "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0B", text(settings.tvSettingCache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    // J71: logout asks first; confirmed, it ends the session here and on the server and opens login alone.
    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreenOnceConfirmed() {
        signIn(user("阿宁"));
        // The token is kept so the server can be asked afterwards whether it still maps to an
        // account.
        String token = UserUtil.getAccessToken();
        SettingActivity settings = open(SettingActivity.class);
        // Declining must leave the session intact and start no screen.
        answerLogout(settings, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(UserUtil.isLoggedIn());
        assertNull(started());

        answerLogout(settings, DialogInterface.BUTTON_POSITIVE);
        Intent[] login = new Intent[1];
        // The login start is polled because it follows the logout request; the array lets the
        // lambda hand the intent out.
        waitUntil(() -> (login[0] = started()) != null);
        assertEquals(RegisterActivity.class.getName(), login[0].getComponent().getClassName());
        // Masking with both flags checks that login opens in a fresh task with the old one
        // cleared, whatever other flags are set.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, login[0].getFlags() & newTask);
        assertTrue(settings.isFinishing());
        assertFalse(UserUtil.isLoggedIn());
        assertNull(UserUtil.getAccessToken());
        assertNull(UserUtil.getUser(true));
        // A null account shows the server dropped the token as well.
        assertNull(server.store().accountForToken(token));
    }

    // J72: safety shows the phone; the account the sign-in SDK returns is bound, another's refused.
    @Test
    public void safetyBindsTheThirdPartyAccountTheSdkReturns() throws Exception {
        Store.Account me = signIn(user("阿宁"));
        SafeSettingActivity safe = open(SafeSettingActivity.class);
        waitUntil(() -> me.mobile.equals(text(safe.tvSafeSettingPhone)));
        String unbound = text(safe.tvSafeSettingQq);
        safe.llSafeSettingQq.performClick();
        // The QQ row's sign-in ends with the server storing an open id under "3" for this account;
        // the test waits for it and checks the "qq-" prefix.
        waitUntil(() -> !me.openId("3").isEmpty());
        assertTrue(me.openId("3").startsWith("qq-"));
        // 1001 has bound this WeChat account already.
        signedInWith(safe, SHARE_MEDIA.WEIXIN, "wx-openid-1001");
        waitUntil(() -> "该第三方账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
        // The refused bind must leave this account's "1" open id empty.
        assertEquals("", me.openId("1"));

        // A fresh screen reloads the bindings from the server: QQ now shows the bound text, WeChat
        // keeps the unbound text read earlier.
        SafeSettingActivity reopened = open(SafeSettingActivity.class);
        waitUntil(() -> !unbound.equals(text(reopened.tvSafeSettingQq)));
        assertEquals(reopened.getString(R.string.abn_safe_binded), text(reopened.tvSafeSettingQq));
        assertEquals(unbound, text(reopened.tvSafeSettingWechat));
    }

    // J73: the switches show the stored settings; each one changes its own setting only.
    @Test
    public void eachNotificationSwitchChangesOnlyItsOwnSetting() {
        Store.Account me = signIn(server.store().account("1002"));
        ProfileRoutes profile = ProfileRoutes.of(server.store());
        NotifySettingActivity notify = open(NotifySettingActivity.class);
        // Follow is on for this account, so its switch turning checked signals that the stored
        // settings have loaded.
        waitUntil(() -> notify.switchNotifyFollow.isChecked());
        // 1002 has turned comment likes ("2") off.
        assertEquals("1 0 1 1 1", switches(notify));
        assertFalse(notify.switchNotifyPrivateMsg.isChecked());

        // Turning follow off writes "0" to type "5" alone: "1 0 1 1 1" becomes "1 0 1 1 0".
        notify.switchNotifyFollow.performClick();
        waitUntil(() -> "0".equals(profile.settingStatus(me.id, "5")));
        assertEquals("1 0 1 1 0", settings(profile, me));
        notify.switchNotifyArticalReply.performClick();
        waitUntil(() -> "0".equals(profile.settingStatus(me.id, "3")));
        assertEquals("1 0 0 1 0", settings(profile, me));

        // The private message switch is not among the five; it sets the disturb flag on the server
        // account and in the cached user, and the five settings keep their values.
        notify.switchNotifyPrivateMsg.performClick();
        waitUntil(() -> "1".equals(me.disturb) && "1".equals(UserUtil.getUser().getDisturb()));
        assertTrue(notify.switchNotifyPrivateMsg.isChecked());
        assertEquals("1 0 0 1 0", settings(profile, me));
        assertEquals("1 0 0 1 0", switches(notify));
    }

    // J74: empty feedback is refused; feedback is sent and the screen closes; a failure keeps the form.
    @Test
    public void feedbackIsRefusedEmptySentWrittenAndKeptWhenItFails() {
        Store.Account me = signIn(user("阿宁"));
        // The count before lets the new entry be found by index whatever earlier tests sent.
        int before = server.feedback().size();
        FeedBackActivity feedback = open(FeedBackActivity.class);
        // Content of only spaces counts as empty: the hint toast shows and no dialog is opened.
        feedback.mEditFeedbackContent.setText("   ");
        feedback.mBtnFeedbackSubmit.performClick();
        assertEquals(feedback.getString(R.string.abn_taqu_feedback_hint1), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        feedback.mEditFeedbackContent.setText(" 希望多上新品 ");
        feedback.mEditFeedbackEmail.setText("a@b.cn");
        feedback.mBtnFeedbackSubmit.performClick();
        waitUntil(feedback::isFinishing);
        assertEquals(before + 1, server.feedback().size());
        Store.Feedback sent = server.feedback().get(before);
        // The content must arrive without its surrounding spaces; joining the three fields checks
        // them in one assertion.
        assertEquals("希望多上新品 a@b.cn " + me.id, sent.content + " " + sent.email + " " + sent.userId);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // From here the feedback route answers with an API error; the screen must toast its
        // message, close its dialog and stay open.
        server.route("/system/feedback.html", call -> {
            throw new ApiError(1005, "提交太频繁，请稍后再试");
        });
        FeedBackActivity retry = open(FeedBackActivity.class);
        retry.mEditFeedbackContent.setText("再提一条");
        retry.mBtnFeedbackSubmit.performClick();
        waitUntil(() -> "提交太频繁，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(retry.isFinishing());
    }

    // J75: the help page's address carries the session, signed as the API is; the page is served.
    @Test
    public void theHelpPageIsOpenedWithSignedParams() throws Exception {
        signIn(user("阿宁"));
        open(MineActivity.class).llMineItemHelp.performClick();
        Intent web = started();
        String url = web.getStringExtra("WEBURL_WEBACTIVITY_EXTRA");
        assertTrue(url.startsWith(ApiHelper.getInstance().baseUrl + "h5/service.html?"));
        Map<String, String> query = new HashMap<>();
        Uri uri = Uri.parse(url);
        // Every query parameter is gathered so the signature can be recomputed with the server's
        // own sign method and compared with asign.
        for (String name : uri.getQueryParameterNames()) {
            query.put(name, uri.getQueryParameter(name));
        }
        assertEquals(UserUtil.getAccessToken(), query.get("accessToken"));
        assertEquals(ApiServer.sign(query), query.get("asign"));

        CommonWebActivity page = open(CommonWebActivity.class, web);
        // The web view must load exactly the address the intent carried.
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        // The address is fetched from the test server; the "\\A" delimiter reads the whole body as
        // one token, which must hold the service page title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>客户服务</title>"));
        }
    }

    // J75: the page's bridge opens what the page asks for; a payment made meanwhile refreshes the page.
    @Test
    public void thePageBridgeOpensScreensAndAPaymentRefreshesThePage() {
        signIn(user("阿宁"));
        CommonWebActivity page = open(CommonWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("WEBURL_WEBACTIVITY_EXTRA", ApiHelper.getInstance().baseUrl + "h5/service.html"));
        // Message type 13 with a targetId makes the bridge start the user detail screen for that
        // id.
        page.jsInterface.commonOperate("{\"messageType\":13,\"targetId\":\"1002\"}");
        Intent next = started();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("INTENT_EXTRA_USER_ID"));

        // A paid-order broadcast makes the page reload its list through javascript:getList(),
        // awaited as the last loaded URL.
        GlobalLocalBroadCastManager.getInstance().notifyOrderPaid("9001");
        waitUntil(() -> "javascript:getList()".equals(shadowOf(page.webView).getLastLoadedUrl()));
        assertEquals("javascript:getList()", shadowOf(page.webView).getLastLoadedUrl());
    }

    // J75, J83: a text the page's bridge shows from the page's own thread appears on the screen.
    @Test
    public void aTextTheBridgeShowsFromThePagesThreadAppears() throws Exception {
        // No account is signed in for this page.
        CommonWebActivity page = open(CommonWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("WEBURL_WEBACTIVITY_EXTRA", ApiHelper.getInstance().baseUrl + "h5/service.html"));
        // The bridge runs on its own thread; join waits for the call to end, and idling the main
        // looper then runs what it posted, so the dialog shows the title and message sent.
        Thread bridge = new Thread(() -> page.jsInterface.commonOperate("{\"messageType\":4,\"title\":\"公告\",\"message\":\"今晚十点维护\"}"));
        bridge.start();
        bridge.join();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("公告", shadowOf(dialog).getTitle().toString());
        assertEquals("今晚十点维护", shadowOf(dialog).getMessage().toString());
    }

    // J75: in the article page, web links stay in the page and other schemes go to their app.
    @Test
    public void articlePageLinksStayInThePageOrGoToTheirApp() {
        signIn(user("阿宁"));
        ArticleDetailActivity article = open(ArticleDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ArticleDetailActivity.class).putExtra("INTENT_EXTRA_ARTICLE_ID", "101"));
        WebView view = article.webViewArticle;
        // The article's web client is polled for; the following started() discards the starts from
        // opening the article, so later checks see only those caused by links.
        waitUntil(() -> shadowOf(view).getWebViewClient() instanceof MyWebViewClient);
        started();
        // An http link returns false, so the web view loads it itself and no screen starts.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1/h5/about.html"));
        assertNull(started());
        // A tel link is taken by the client, which starts an ACTION_VIEW intent with the same URI.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        Intent dial = started();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    // ---- helpers ----

    /** Taps logout and answers its question with the button given. */
    private static void answerLogout(SettingActivity settings, int button) {
        settings.btnLogout.performClick();
        // Idling lets the confirmation dialog appear before it is fetched.
        shadowOf(getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(button).performClick();
        // Idling again lets the work the chosen button started run before the caller checks it.
        shadowOf(getMainLooper()).idle();
    }

    /** What the sign-in SDK hands the screen once the user signed in on the platform. */
    private static void signedInWith(SafeSettingActivity screen, SHARE_MEDIA platform, String uid) throws Exception {
        // The listener is private, so reflection fetches it to call onComplete as the SDK would,
        // with action code 2 and a map holding only the uid.
        Field listener = SafeSettingActivity.class.getDeclaredField("authListener");
        listener.setAccessible(true);
        ((UMAuthListener) listener.get(screen)).onComplete(platform, 2, Collections.singletonMap("uid", uid));
    }

    /** The five notice switches by message type 1..5, "1" on. */
    private static String switches(NotifySettingActivity n) {
        // Order is types 1..5, the same as settings below, so the two strings compare directly.
        return on(n.switchNotifyArticalLike.isChecked()) + " " + on(n.switchNotifyCommentLike.isChecked()) + " "
                + on(n.switchNotifyArticalReply.isChecked()) + " " + on(n.switchNotifyCommentReply.isChecked()) + " "
                + on(n.switchNotifyFollow.isChecked());
    }

    /**
     * Reads the server's five settings for the account into the format switches uses; for example
     * every type on except 2 gives "1 0 1 1 1".
     */
    private static String settings(ProfileRoutes profile, Store.Account a) {
        StringBuilder s = new StringBuilder();
        for (int type = 1; type <= 5; type++) {
            // A space goes before every value but the first.
            s.append(type > 1 ? " " : "").append(profile.settingStatus(a.id, String.valueOf(type)));
        }
        return s.toString();
    }

    private static String on(boolean checked) {
        return checked ? "1" : "0";
    }
}
