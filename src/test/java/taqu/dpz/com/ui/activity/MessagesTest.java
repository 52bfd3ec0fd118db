package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallavo.taquapi.pojo.ConfigEntity;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;
import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.MessageRoutes;
import apiserver.Reply;
import apiserver.Store;
import rx.Observable;
import rx.Subscriber;
import taqu.dpz.com.R;
import taqu.dpz.com.ServerTest;
import taqu.dpz.com.ui.fragement.MsgFragment;
import taqu.dpz.com.ui.fragement.NoticeFragment;
import taqu.dpz.com.ui.fragement.PMFragment;
import taqu.dpz.com.util.ChatHelper;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J58-J64: the message centre, its three lists, the one-to-one chat and the unread point. */
public class MessagesTest extends ServerTest {

    @Before
    public void setUp() {
        LocalIM.get().reset();
        ChatHelper.getInstance().registerObservers(RuntimeEnvironment.getApplication());
        loadConfig("1");
    }

    /** Leaves no session, IM state or config in memory for the tests that follow (a new process has none). */
    @After
    public void tearDown() throws Exception {
        UserUtil.clearUserData();
        LocalIM.get().reset();
        java.lang.reflect.Field config = ConfigUtil.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(ConfigUtil.getInstance(), null);
    }

    // J58: the home screen's message button opens the centre: three tabs, the IM logged in.
    @Test
    public void theMessageCentreHasThreeTabsAndLogsIntoTheIm() {
        Store.Account me = signIn(user("阿宁", true));
        open(MainActivity.class, null).findViewById(R.id.fl_main_msg).performClick();
        final MsgActivity msg = open(MsgActivity.class, started());
        waitUntil(() -> me.accid.equals(LocalIM.get().loggedInAccount()));
        assertEquals(me.accid, LocalIM.get().loggedInAccount());
        assertEquals(3, msg.mViewpagerMsgContent.getAdapter().getCount());
        assertTrue(texts(msg.magicIndicatorMsg).containsAll(asList("消息", "通知", "私信")));
    }

    @Test
    public void withoutTheImThePrivateTabIsHidden() {
        loadConfig("0");
        signIn(user("阿宁", true));
        MsgActivity msg = open(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        assertEquals(2, msg.mViewpagerMsgContent.getAdapter().getCount());
        assertEquals(asList("消息", "通知"), texts(msg.magicIndicatorMsg));
    }

    // J59: the interactions list; a tap opens what it is about.
    @Test
    public void interactionsAreListedReadAndOpenTheirArticle() {
        Store.Account me = signIn(user("阿宁", false));
        JsonObject article = new JsonObject();
        article.addProperty("id", "101");
        MessageRoutes.of(server.store()).addInteraction(me.id, MessageRoutes.TYPE_ARTICLE_COMMENT, "1002", article, null);
        MsgActivity msg = openCentre();
        final RecyclerView list = list(msg, MsgFragment.class);
        waitUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertTrue(texts(row).contains("青柠汽水 评论了你的文章"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.fbv_badge_msg).getVisibility());
        assertEquals("1", MessageRoutes.of(server.store()).interactionsOf(me.id).get(0).status);
        row.performClick();
        Intent next = started();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("INTENT_EXTRA_ARTICLE_ID"));
    }

    // J59: a row scrolled into view shows its own message's picture and comment, not those of
    // the row it was before (a message with neither).
    @Test
    public void aRowScrolledIntoViewShowsItsPictureAndComment() throws Exception {
        Store.Account me = signIn(user("阿宁", false));
        MessageRoutes messages = MessageRoutes.of(server.store());
        JsonObject comment = new JsonObject();
        comment.addProperty("content", "写得真好");
        for (int i = 0; i < 15; i++) {
            JsonObject article = new JsonObject();
            article.addProperty("id", i < 7 ? "101" : "104");
            messages.addInteraction(me.id, i < 7 ? MessageRoutes.TYPE_ARTICLE_COMMENT : MessageRoutes.TYPE_ARTICLE_LIKE,
                    "1002", article, i < 7 ? comment : null);
            Thread.sleep(2);
        }
        final RecyclerView list = list(openCentre(), MsgFragment.class);
        waitUntil(() -> {
            list.scrollBy(0, 100);
            return list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)) == 14;
        });
        View last = list.getChildAt(list.getChildCount() - 1);
        assertTrue(texts(last).contains("写得真好"));
        assertEquals(View.VISIBLE, last.findViewById(R.id.iv_item_msg_list).getVisibility());
    }

    // J60: the notices; a tap goes where the notice says (here the tryouts).
    @Test
    public void aNoticeOpensTheScreenItNames() {
        signIn(user("阿宁", false));
        MsgActivity msg = openCentre();
        final RecyclerView list = list(msg, NoticeFragment.class);
        waitUntil(() -> list.getChildCount() > 0);
        assertTrue(texts(list.getChildAt(0)).contains("新一期免费试用开始申请啦"));
        list.getChildAt(0).performClick();
        assertEquals(TryoutActivity.class.getName(), started().getComponent().getClassName());
    }

    // J61: the private messages: who wrote, the last text, the unread badge; delete on long press.
    @Test
    public void privateMessagesListTheirSenderAndCanBeDeleted() {
        Store.Account me = signIn(user("阿宁", true));
        Store.Account friend = user("小舟", true);
        LocalIM.get().deliver(friend.accid, me.accid, "在吗");
        final RecyclerView list = privateList(openCentre());
        waitUntil(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("小舟"));
        assertTrue(texts(list.getChildAt(0)).containsAll(asList("小舟", "在吗", "1")));
        Store.Account other = user("阿雨", true);
        LocalIM.get().deliver(other.accid, me.accid, "早");
        waitUntil(() -> list.getChildCount() == 2 && texts(list.getChildAt(0)).contains("阿雨"));
        assertTrue(texts(list.getChildAt(0)).contains("早"));
        list.getChildAt(1).findViewById(R.id.listuseinfo_item_pmlist).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button1).performClick();
        waitUntil(() -> list.getChildCount() == 1);
        assertTrue(texts(list.getChildAt(0)).contains("阿雨"));
        assertEquals(other.accid, recentContacts().get(0).getContactId());
        assertEquals(1, recentContacts().size());
    }

    // Leaving the centre before its lists have come does not crash the app.
    @Test
    public void leavingTheCentreBeforeItsListsComeDoesNotCrash() {
        final List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        for (String key : asList("messageList", "noticeList", "users")) {
            server.route((key.equals("users") ? "/profile/" : "/message/") + key + ".html", call -> {
                Thread.sleep(1000);
                return Reply.page(key, new ArrayList<>(), 1);
            });
        }
        try {
            Store.Account me = signIn(user("阿宁", true));
            LocalIM.get().deliver(user("小舟", true).accid, me.accid, "在吗");
            ActivityController<MsgActivity> centre = Robolectric.buildActivity(MsgActivity.class).setup();
            privateList(centre.get());
            centre.pause().stop().destroy();
            final long end = System.currentTimeMillis() + 2000;
            waitUntil(() -> System.currentTimeMillis() > end);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            server.install(new MessageRoutes());
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    // A message read in its chat no longer counts as unread in the private list.
    @Test
    public void aMessageReadInItsChatClearsItsUnreadCount() {
        Store.Account me = signIn(user("阿宁", true));
        Store.Account friend = user("小舟", true);
        LocalIM.get().deliver(friend.accid, me.accid, "在吗");
        ActivityController<MsgActivity> centre = Robolectric.buildActivity(MsgActivity.class).setup();
        final RecyclerView list = privateList(centre.get());
        waitUntil(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("1"));
        list.getChildAt(0).findViewById(R.id.listuseinfo_item_pmlist).performClick();
        Intent chat = started();
        assertEquals(friend.accid, chat.getStringExtra("account"));
        centre.pause().stop();
        Robolectric.buildActivity(MsgChatActivity.class, chat).setup().pause().stop().destroy();
        centre.restart().start().resume();
        waitUntil(() -> !texts(list.getChildAt(0)).contains("1"));
        assertTrue(texts(list.getChildAt(0)).containsAll(asList("小舟", "在吗")));
        assertEquals(0, recentContacts().get(0).getUnreadCount());
    }

    // J62: the chat shows the conversation and sends what is typed.
    @Test
    public void theChatShowsTheConversationAndSendsWhatIsTyped() {
        Store.Account me = signIn(user("阿宁", true));
        Store.Account friend = user("小舟", true);
        loginIm();
        LocalIM.get().deliver(friend.accid, me.accid, "在吗");
        MsgChatActivity chat = open(MsgChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgChatActivity.class)
                .putExtra("INTENT_EXTRA_KEY_USERINFO", userEntity(friend)).putExtra("account", friend.accid));
        assertEquals("小舟", chat.mTvToolbarTitle.getText().toString());
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("在的");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        final ListView messages = (ListView) chat.findViewById(R.id.messageListView);
        waitUntil(() -> messages.getAdapter().getCount() == 2);
        assertEquals("在的", recentContacts().get(0).getContent());
        assertTrue(texts(messages).containsAll(asList("在吗", "在的")));
        LocalIM.get().deliver(friend.accid, me.accid, "好的");
        waitUntil(() -> messages.getAdapter().getCount() == 3);
        assertTrue(texts(messages).contains("好的"));
        assertEquals(0, recentContacts().get(0).getUnreadCount());
        chat.ibtnToolbarDots.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "个人主页").performClick();
        Intent profile = started();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(friend.id, profile.getStringExtra("INTENT_EXTRA_USER_ID"));
    }

    // J63: the first tap on an article's chat icon opens the chat with its author.
    @Test
    public void anArticlesChatIconOpensTheChatWithItsAuthor() {
        signIn(user("阿宁", false));
        final ArticleDetailActivity article = open(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("INTENT_EXTRA_ARTICLE_ID", "101"));
        waitUntil(() -> texts(article.getWindow().getDecorView()).contains("小桃子"));
        article.findViewById(R.id.iv_article_detail_msg).performClick();
        Intent chat = waitForStart();
        assertEquals(MsgChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("taqu_1001", chat.getStringExtra("account"));
        assertEquals("taqu_1001", server.store().account("1001").accid);
    }

    @Test
    public void aProfilesChatIconOpensTheChatWithThatUser() {
        signIn(user("阿宁", false));
        final UserDetailActivity profile = open(UserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("INTENT_EXTRA_USER_ID", "1002"));
        waitUntil(() -> texts(profile.getWindow().getDecorView()).contains("青柠汽水"));
        profile.findViewById(R.id.iv_userdetail_chat).performClick();
        Intent chat = waitForStart();
        assertEquals(MsgChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("taqu_1002", chat.getStringExtra("account"));
    }

    // J63: a user who turned do-not-disturb on is not written to; the tap says why.
    @Test
    public void aUserWithDoNotDisturbOnIsNotWrittenTo() {
        signIn(user("阿宁", false));
        Store.Account busy = user("小舟", false);
        busy.disturb = "1";
        final UserDetailActivity profile = open(UserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("INTENT_EXTRA_USER_ID", busy.id));
        waitUntil(() -> texts(profile.getWindow().getDecorView()).contains("小舟"));
        profile.findViewById(R.id.iv_userdetail_chat).performClick();
        assertEquals("对方开启了免打扰", ShadowToast.getTextOfLatestToast());
        final long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(started());
        assertEquals("", busy.accid);
    }

    // J64: the home screen's red point shows while something is unread, and goes once it is read.
    @Test
    public void theRedPointGoesOnceTheMessagesAreRead() {
        Store.Account me = signIn(user("阿宁", false));
        MessageRoutes.of(server.store()).addInteraction(me.id, MessageRoutes.TYPE_FOLLOW, "1002", null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final View point = main.get().findViewById(R.id.view_main_msg_point);
        waitUntil(() -> point.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, point.getVisibility());
        main.get().findViewById(R.id.fl_main_msg).performClick();
        final MsgActivity msg = open(MsgActivity.class, started());
        final RecyclerView notices = list(msg, NoticeFragment.class);
        waitUntil(() -> notices.getChildCount() > 0 && list(msg, MsgFragment.class).getChildCount() > 0);
        main.pause().resume();
        waitUntil(() -> point.getVisibility() == View.GONE);
        assertEquals(View.GONE, point.getVisibility());
    }

    // An IM account logged in elsewhere is signed out here and sent to the login screen.
    @Test
    public void aKickedAccountIsSignedOut() {
        signIn(user("阿宁", true));
        loginIm();
        open(MainActivity.class, null);
        LocalIM.get().kickOut();
        waitUntil(() -> !UserUtil.isLoggedIn());
        assertFalse(UserUtil.isLoggedIn());
        assertEquals(RegisterActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    // ---- helpers ----

    /** A new user (with an IM account when im), as the stand-in's store keeps it. */
    private static Store.Account user(String nickname, boolean im) {
        Store.Account a = server.store().createAccount();
        a.nickname = nickname;
        if (im) {
            a.accid = "taqu_" + a.id;
            a.neteaseToken = "token" + a.id;
        }
        return a;
    }

    private static UserEntity userEntity(Store.Account a) {
        return new Gson().fromJson(server.store().userJson(a), UserEntity.class);
    }

    /** Stores the session as a login does. */
    private static Store.Account signIn(Store.Account a) {
        UserUtil.setUser(userEntity(a));
        UserUtil.setUserId(a.id);
        UserUtil.setAccessToken(server.store().issueToken(a));
        UserUtil.onLoggedIn();
        return a;
    }

    private static void loginIm() {
        final Result<Object> done = new Result<>();
        ChatHelper.getInstance().login2(new Subscriber<com.jallavo.taquapi.pojo.ResponseResult>() {
            public void onCompleted() { done.done = true; }
            public void onError(Throwable e) { done.done = true; }
            public void onNext(com.jallavo.taquapi.pojo.ResponseResult r) { done.done = true; }
        }, false);
        waitFor(done);
    }

    private static void loadConfig(String imStatus) {
        server.store().seed().getAsJsonObject("config").addProperty("imStatus", imStatus);
        await(Observable.create((Observable.OnSubscribe<ConfigEntity>) s ->
                ConfigUtil.getInstance().loadConfig((Subscriber<ConfigEntity>) s, false)));
        assertEquals(imStatus, ConfigUtil.getInstance().getConfig().getImStatus());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static MsgActivity openCentre() {
        return open(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent waitForStart() {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = started()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** The list of the centre's tab that shows this fragment. */
    private static RecyclerView list(MsgActivity msg, Class<? extends Fragment> tab) {
        for (Fragment f : msg.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_msg_pmlist);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Taps the private tab's title and answers its list. */
    private static RecyclerView privateList(MsgActivity msg) {
        findText(msg.magicIndicatorMsg, "私信").performClick();
        waitUntil(() -> msg.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PMFragment));
        return list(msg, PMFragment.class);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the view shows (visible TextViews, and a ListView's rows). */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ListView) {
            ListView l = (ListView) v;
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                out.addAll(texts(l.getAdapter().getView(i, null, l)));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<RecentContact> recentContacts() {
        final List<RecentContact> got = new ArrayList<>();
        final Result<Object> done = new Result<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable e) {
                if (result != null) {
                    got.addAll(result);
                }
                done.done = true;
            }
        });
        waitFor(done);
        return got;
    }
}
