/*
 * Drives the tryout screens under Robolectric against the local API server, signed in as account
 * 1001. Each test builds activities through Robolectric and follows the intents the app starts,
 * opening each next screen with the exact intent it asked for through next(). freshServer restarts
 * the server and signs in before every test. forgetConfig destroys every screen still alive that
 * was registered through opened(), then clears ConfigUtil's static instance. Assertions read texts
 * off the view tree, walked by collect, and check effects on the server through TryoutRoutes and
 * CartRoutes on its store; asynchronous loads are awaited with waitUntil on a view or store
 * condition.
 */
package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.CartRoutes;
import apiserver.TryoutRoutes;
import taqu.dpz.com.R;
import taqu.dpz.com.ServerTest;
import taqu.dpz.com.ui.fragement.AllTryoutFragment;
import taqu.dpz.com.ui.fragement.ApplyFailedTryoutFragment;
import taqu.dpz.com.ui.widget.GoodTryoutCard;
import taqu.dpz.com.ui.widget.MyTryoutListCard;
import taqu.dpz.com.ui.widget.TryoutResultListCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tryout screens (J52-J57) from the shop's home button on, as user 1001 of the seed, against
 * a fresh API stand-in for each test (tryout.json: 1 and 2 open, 3 open and applied for, 4 closed
 * with 1001 chosen and unpaid, 5 being tried, 6 finished with 1001 not chosen).
 */
@Config(qualifiers = "h1600dp") // tall enough for every card to be laid out
public class TryoutTest extends ServerTest {

    /**
     * Gives myTryoutsLoadTheirNextPage a fresh directory for its edited copy of the seed files, so
     * the shared seed folder is never written to.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * signIn has to come after startServer because it reads the config from the running server and
     * takes its token from the new server's store.
     */
    @Before
    public void freshServer() throws Exception {
        // Each test starts from the seed: applications and closing times don't carry over.
        stopServer();
        startServer();
        signIn();
    }

    /** Screens a test opened; closed after it, which stops what they still poll (the cashier's pay result). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Records the controller so forgetConfig can destroy it after the test, and hands it back
     * unchanged so setup() and get() can be chained on it.
     */
    private static <T extends Activity> ActivityController<T> opened(ActivityController<T> screen) {
        opened.add(screen);
        return screen;
    }

    /** The config stays in memory across tests (a static); later test classes expect none. */
    @After
    public void forgetConfig() throws Exception {
        // Walks the list backwards, so the screens opened last, which sit on top of earlier ones,
        // are torn down first.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // A screen the app already finished and destroyed is skipped rather than driven
                // through the lifecycle again.
                if (!opened.get(i).get().isDestroyed()) {
                    opened.get(i).pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // The list is static, so without this it would still hold the previous test's controllers.
        opened.clear();
        // Resets the singleton by reflection so the next getInstance() builds a new ConfigUtil;
        // this relies on the private field being named instance.
        Field instance = ConfigUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void signIn() {
        // A fresh fetch gives the config but never completes (ConfigUtil forgets its subscriber).
        await(ConfigUtil.getInstance().getConfigObservable().first());
        // The token is issued straight from the server's store for account 1001, so no login
        // screen has to be driven.
        UserUtil.setAccessToken(server.store().issueToken(server.store().account("1001")));
        UserUtil.onLoggedIn();
    }

    /**
     * Starts from MainActivity on the shop tab, the way a user reaches tryouts, and checks one
     * badge and one name per card in layout order.
     */
    @Test
    public void theHomeButtonOpensTheTryoutListWithItsBadges() {
        final Activity main = opened(Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_SHOP))).setup().get();
        // The home buttons come from the asynchronously loaded config, so the click waits until at
        // least one is laid out.
        waitUntil(() -> !views(main, View.class, R.id.iv_item_home_button).isEmpty());
        // The first home button of the seed's config: messageType 15.
        views(main, View.class, R.id.iv_item_home_button).get(0).performClick();
        // The click's intent is not inspected; tryouts() opens TryoutActivity itself with a plain
        // intent and waits for its cards.
        TryoutActivity list = tryouts();
        // Six badges for the six seeded tryouts: 1 to 3 show as applying (3 as well, although 1001
        // applied for it), then 4, 5 and 6 in their later states.
        assertEquals("[申请中, 申请中, 申请中, 等待结果, 体验中, 已结束]", texts(list, R.id.tv_view_good_tryout_state).toString());
        assertEquals("[烟酰胺亮肤面霜, 轻薄持妆粉底液, 声波电动牙刷, 玫瑰淡香水, 玻尿酸补水面膜, 大地色四色眼影盘]",
                texts(list, R.id.tv_view_good_tryout_name).toString());
        // Index 3 is tryout 4, the closed one; the app's format puts two spaces after the colon.
        assertEquals("申请人数:  2", texts(list, R.id.tv_view_good_tryout_apply_count).get(3));
    }

    @Test
    public void theDetailShowsTheTryoutAndOpensApplyAndBuy() {
        // GoodTryoutCard with id 0 matches every card, so index 1 is the second card in layout
        // order.
        views(tryouts(), GoodTryoutCard.class, 0).get(1).performClick(); // tryout 2
        GoodTryoutDetailActivity detail = detail();
        assertEquals("轻薄持妆粉底液", text(detail, R.id.tv_good_detail_title));
        assertEquals("数量 : 10", text(detail, R.id.tv_good_tryout_count));
        assertEquals("状态: 申请中", text(detail, R.id.tv_good_tryout_state));
        assertTrue(text(detail, R.id.iv_good_tryout_apply_tips).contains("押金50元"));
        // Only the leading days and hours are compared, since the rest of the countdown changes
        // while the test runs.
        assertTrue(text(detail, R.id.tv_good_tryout_apply_countdown).startsWith("距离结束:  6天23小时"));
        assertTrue(detail.findViewById(R.id.tv_activity_good_tryout_apply).isClickable());
        detail.findViewById(R.id.tv_activity_good_tryout_apply).performClick();
        // next() checks that the apply click asked for TryoutApplyActivity and opens it with that
        // intent; the form then shows the tryout's goods name.
        assertEquals("轻薄持妆粉底液", text(next(TryoutApplyActivity.class), R.id.tv_activity_good_tryout_goodname));
        detail.findViewById(R.id.tv_activity_good_tryout_buy).performClick();
        // The buy button starts a screen for goods 107, the goods behind tryout 2; only the extra
        // is checked, not which activity was started.
        assertEquals("107", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("INTENT_EXTRA_KEY_GOODID"));
    }

    @Test
    public void anApplicationIsSentWithTheChosenAddressDeclarationAndEmail() {
        // filled waits until the default receiver shows, meaning the address has loaded, and then
        // types a valid email.
        final TryoutApplyActivity apply = filled(applyFor("1"));
        // The user's other address, picked on the address screen.
        apply.findViewById(R.id.ll_firm_order_receiver).performClick();
        final AddressMangerActivity addresses = next(AddressMangerActivity.class);
        waitUntil(() -> texts(addresses, R.id.tv_item_address_name).contains("陶女士"));
        // Clicks the address row at the same index as the wanted name among the name views, which
        // assumes one name view per row in the same order.
        views(addresses, View.class, R.id.ll_item_address).get(texts(addresses, R.id.tv_item_address_name).indexOf("陶女士")).performClick();
        // The picked address comes back to the form asynchronously, so the receiver name is polled
        // before the address line is read.
        waitUntil(() -> "陶女士".equals(text(apply, R.id.tv_firm_order_receiver)));
        assertEquals("上海市上海市徐汇区漕溪北路 88 号 6 楼", text(apply, R.id.tv_firm_order_address));
        ((TextView) apply.findViewById(R.id.et_activity_apply_declaration)).setText("  想试试这款面霜  ");
        apply.findViewById(R.id.tv_toolbar_right).performClick();
        // The form finishes itself once the server has accepted the application, which marks the
        // request as done.
        waitUntil(apply::isFinishing);
        TryoutRoutes.Application sent = application("1");
        // Address 8002 is the one picked; the declaration is stored without its surrounding
        // spaces, so the form trims it; status 0 is what the new application holds.
        assertEquals("8002 想试试这款面霜 tao@example.com 0",
                sent.addressId + " " + sent.declaration + " " + sent.email + " " + sent.status);
        // The success screen's button leads back to the tryout list.
        next(TryoutApplySuccessActivity.class).findViewById(R.id.btn_activity_tryout_apply_success).performClick();
        assertEquals(TryoutActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeAnythingIsSent() {
        TryoutApplyActivity apply = filled(applyFor("1"));
        ((TextView) apply.findViewById(R.id.et_activity_apply_email)).setText("tao@example");
        apply.findViewById(R.id.tv_toolbar_right).performClick();
        // The toast is checked straight after the click, without any wait.
        assertEquals("请输入正确的邮箱格式", ShadowToast.getTextOfLatestToast());
        // The condition only turns true 1.5 s from now, which gives a request that was sent anyway
        // time to reach the store before it is checked for an application.
        final long sent = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > sent);
        assertNull(application("1"));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void withoutAnAddressTheFormOffersToAddOne() {
        // Account 1002 replaces the token that signIn set; its form shows the add-address row
        // instead of a receiver.
        UserUtil.setAccessToken(server.store().issueToken(server.store().account("1002")));
        final TryoutApplyActivity apply = applyFor("1");
        waitUntil(() -> apply.findViewById(R.id.ll_address_add_no_address).isShown());
        ((TextView) apply.findViewById(R.id.et_activity_apply_email)).setText("qing@example.com");
        apply.findViewById(R.id.tv_toolbar_right).performClick();
        // Sending without an address is refused with a toast before the add row is tapped.
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.ll_address_add_no_address).performClick();
        // next() asserts that the add row started AddresAddActivity.
        next(AddresAddActivity.class);
    }

    @Test
    public void applyingTwiceIsRefused() {
        ActivityController<GoodTryoutDetailActivity> detail = detailOf("1");
        // A double tap opens the form twice; the second one is sent after the first.
        detail.get().findViewById(R.id.tv_activity_good_tryout_apply).performClick();
        detail.get().findViewById(R.id.tv_activity_good_tryout_apply).performClick();
        // Both taps start the same intent, so the two forms are alike.
        final TryoutApplyActivity first = filled(next(TryoutApplyActivity.class));
        final TryoutApplyActivity second = filled(next(TryoutApplyActivity.class));
        first.findViewById(R.id.tv_toolbar_right).performClick();
        waitUntil(first::isFinishing);
        // The second form is sent only after the first has finished, so the server already holds
        // 1001's application and refuses this one.
        second.findViewById(R.id.tv_toolbar_right).performClick();
        // toast() waits for the expected text and then returns the latest toast, so the equality
        // shows the refusal toast appeared.
        assertEquals("您已申请过该试用", toast("您已申请过该试用"));
        assertFalse(second.isFinishing());
        // Back on the detail, the tryout reads as applied for, by one, and takes no tap.
        detail.pause().resume();
        waitUntil(() -> "已申请".equals(text(detail.get(), R.id.tv_activity_good_tryout_apply)));
        // Only the first application counts; the refused one adds nothing.
        assertEquals("1", text(detail.get(), R.id.tv_good_tryout_apply_count));
        assertFalse(detail.get().findViewById(R.id.tv_activity_good_tryout_apply).isClickable());
    }

    @Test
    public void aClosedTryoutTakesNoApplication() {
        GoodTryoutDetailActivity closed = detailOf("4").get();
        assertEquals("状态: 等待确认", text(closed, R.id.tv_good_tryout_state));
        assertFalse(closed.findViewById(R.id.tv_activity_good_tryout_apply).isClickable());
        // One successful applicant, matching 1001 being chosen for tryout 4.
        assertEquals("共1人申请成功", text(closed, R.id.tv_good_tryout_apply_success_count));
        // A form opened while the tryout was open and sent after it closed.
        TryoutApplyActivity apply = filled(applyFor("2"));
        // Closes tryout 2 by setting its closing time 1 ms in the past, directly on the store's
        // object.
        TryoutRoutes.of(server.store()).find("2").closeTime = System.currentTimeMillis() - 1;
        apply.findViewById(R.id.tv_toolbar_right).performClick();
        assertEquals("该试用已截止申请", toast("该试用已截止申请"));
        assertNull(application("2"));
    }

    @Test
    public void myTryoutsListTheApplicationsByStatus() {
        final MyTryoutActivity mine = mine();
        List<String> badges = new ArrayList<>();
        for (MyTryoutListCard card : cards(mine, AllTryoutFragment.class)) {
            // Each card gives its badge plus " 去支付" when its pay button is visible, so one string
            // carries both its state and whether payment is offered.
            badges.add(text(card, R.id.tv_view_good_tryout_state) + (card.findViewById(R.id.tv_view_mytryout_pay).isShown() ? " 去支付" : ""));
        }
        // Only the second card offers payment, matching the one chosen and unpaid application.
        assertEquals("[申请中, 申请成功 去支付, 申请成功, 未通过]", badges.toString());
        // Every TextView is scanned for the tab title, because no id is used for the tab strip;
        // each matching title is clicked.
        for (View title : views(mine, TextView.class, 0)) {
            if ("申请失败".equals(((TextView) title).getText().toString())) {
                title.performClick();
            }
        }
        // The failed tab's fragment is created and loads only after the click, and until then
        // cards() gives an empty list.
        waitUntil(() -> cards(mine, ApplyFailedTryoutFragment.class).size() == 1);
        // The one failed application is tryout 6, where 1001 was not chosen.
        assertEquals("大地色四色眼影盘", text(cards(mine, ApplyFailedTryoutFragment.class).get(0), R.id.tv_view_tryout_goodname));
    }

    @Test
    public void myTryoutsLoadTheirNextPage() throws Exception {
        // Twelve more tryouts that 1001 has applied for: sixteen applications, two pages of 15.
        File data = folder.newFolder();
        // Copies every JSON file of the seed folder, because ApiServer.start merges each .json
        // file beside the given seed into it.
        for (File file : new File("stubs/apiserver").listFiles((dir, name) -> name.endsWith(".json"))) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        File file = new File(data, "tryout.json");
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getAsJsonObject();
        for (int i = 1; i <= 12; i++) {
            // Each added trial points at goods 105 and gets an application by 1001; the ids x1 to
            // x12 stay apart from the numbered seed ids.
            seed.getAsJsonArray("trials").add(new JsonParser().parse("{id: 'x" + i + "', commodityId: '105'}"));
            seed.getAsJsonArray("trialApplications").add(new JsonParser().parse("{trialId: 'x" + i + "', userId: '1001'}"));
        }
        Files.write(file.toPath(), seed.toString().getBytes("UTF-8"));
        String base = server.store().baseUrl();
        stopServer();
        // The server is replaced by hand, from the copied seed.json, whose sibling tryout.json
        // holds the edits.
        server = ApiServer.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)), new File(data, "seed.json"));
        // Signs in again because the token has to come from the new server's store.
        signIn();

        tryouts().findViewById(R.id.rl_activity_tryout_mine).performClick();
        final View all = tab(next(MyTryoutActivity.class), AllTryoutFragment.class);
        final RecyclerView list = (RecyclerView) all.findViewById(R.id.recycler_msg_pmlist);
        // The first page holds 15 of the 16 applications, 4 seeded plus 12 added.
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        ((SmartRefreshLayout) all.findViewById(R.id.rotate_header_list_view_frame)).autoLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 16);
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void theDepositOfAChosenApplicationIsPaidThroughTheCashier() {
        // Card 1 is the only card in the all tab with a visible pay button.
        MyTryoutListCard chosen = cards(mine(), AllTryoutFragment.class).get(1);
        chosen.findViewById(R.id.tv_view_mytryout_pay).performClick();
        TryOutPayActivity pay = next(TryOutPayActivity.class);
        assertEquals("￥10", text(pay, R.id.tv_activity_good_tryout_money));
        // The order count is taken before paying, so a rise of exactly one shows that paying
        // created one order.
        int orders = CartRoutes.of(server.store()).orderCount("1001");
        pay.findViewById(R.id.btn_activity_tryout_pay).performClick();
        // The cashier starts only after the server answers, so the intent is peeked at without
        // being consumed; next() below consumes it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The amount handed to the cashier is the same 10 shown as the deposit.
        assertEquals("10", cashier.getStringExtra("INTENT_EXTRA_KEY_NEED_PAY_AMOUNT"));
        assertEquals(orders + 1, CartRoutes.of(server.store()).orderCount("1001"));
        // The cashier offers the wallet first (60 yuan in the seed).
        final SelectPayActivity select = next(SelectPayActivity.class);
        // Waits until the no-method hint is hidden, meaning the payment methods have loaded.
        waitUntil(() -> !select.findViewById(R.id.tv_pay_select_none).isShown());
        select.findViewById(R.id.btn_selectpay_buy).performClick();
        // With "116" as the second argument of unpaidApplication, the chosen application stops
        // being reported once the wallet payment has gone through.
        waitUntil(() -> TryoutRoutes.of(server.store()).unpaidApplication("1001", "116") == null);
        assertNull(TryoutRoutes.of(server.store()).unpaidApplication("1001", "116"));
    }

    @Test
    public void theResultSquareListsTheReportsAndOpensThem() {
        tryouts().findViewById(R.id.rl_activity_tryout_square).performClick();
        final TryoutTestResultSquareActivity square = next(TryoutTestResultSquareActivity.class);
        // The report cards load asynchronously; three are expected from the seed.
        waitUntil(() -> views(square, TryoutResultListCard.class, 0).size() == 3);
        assertEquals("[一周面膜怎么安排, 通勤十分钟淡妆教程, 春季补水面膜横评：五款热门面膜实测]",
                texts(square, R.id.tv_tryout_result_title).toString());
        assertEquals("小桃子", texts(square, R.id.tv_tryout_result_nickname).get(0));
        views(square, TryoutResultListCard.class, 0).get(1).performClick();
        // The second report opens article 102; only the article id extra is checked.
        assertEquals("102", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("INTENT_EXTRA_ARTICLE_ID"));
    }

    // ---- the way through the screens ----

    /** The tryout list, opened the way the home button opens it, once its cards are shown. */
    private static TryoutActivity tryouts() {
        // Built directly rather than from a started intent, so any test can start here; it waits
        // for at least six cards, the seeded count, which the edited seed exceeds.
        final TryoutActivity list = opened(Robolectric.buildActivity(TryoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TryoutActivity.class))).setup().get();
        waitUntil(() -> views(list, GoodTryoutCard.class, 0).size() >= 6);
        return list;
    }

    /** The detail of a tryout as its card opens it, once it has loaded. */
    private static ActivityController<GoodTryoutDetailActivity> detailOf(String trialId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodTryoutDetailActivity.class)
                .putExtra("INTENT_EXTRA_KEY_Good_Tryoutid", trialId);
        final ActivityController<GoodTryoutDetailActivity> detail = opened(Robolectric.buildActivity(GoodTryoutDetailActivity.class, intent)).setup();
        // The title stays empty until the detail's request returns, so a non-empty title marks the
        // load as done.
        waitUntil(() -> text(detail.get(), R.id.tv_good_detail_title).length() > 0);
        return detail;
    }

    private static GoodTryoutDetailActivity detail() {
        // Consumes the intent the card click started and builds the detail from its trial id
        // through detailOf, so the same wait for the title applies.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return detailOf(intent.getStringExtra("INTENT_EXTRA_KEY_Good_Tryoutid")).get();
    }

    /** The form its detail's apply button opens, once the user's address is shown. */
    private static TryoutApplyActivity applyFor(String trialId) {
        detailOf(trialId).get().findViewById(R.id.tv_activity_good_tryout_apply).performClick();
        return next(TryoutApplyActivity.class);
    }

    private static TryoutApplyActivity filled(final TryoutApplyActivity apply) {
        // Matches only account 1001's default receiver, so filled suits only forms of that
        // account.
        waitUntil(() -> "小桃子".equals(text(apply, R.id.tv_firm_order_receiver)));
        ((TextView) apply.findViewById(R.id.et_activity_apply_email)).setText("tao@example.com");
        return apply;
    }

    /** My tryouts, from the list's header, once the first tab shows the user's four applications. */
    private static MyTryoutActivity mine() {
        tryouts().findViewById(R.id.rl_activity_tryout_mine).performClick();
        final MyTryoutActivity mine = next(MyTryoutActivity.class);
        // Four is the seeded number of 1001's applications, so mine() suits only the unedited
        // seed.
        waitUntil(() -> cards(mine, AllTryoutFragment.class).size() == 4);
        return mine;
    }

    /** The view of a tab of my tryouts, or null while it has none. */
    private static View tab(MyTryoutActivity mine, Class<? extends Fragment> tab) {
        // Scans the support manager's fragments for the first of the given class; a tab not yet
        // created gives null.
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The cards a tab of my tryouts shows. */
    private static List<MyTryoutListCard> cards(MyTryoutActivity mine, Class<? extends Fragment> tab) {
        List<MyTryoutListCard> found = new ArrayList<>();
        if (tab(mine, tab) != null) {
            collect(tab(mine, tab), MyTryoutListCard.class, 0, found);
        }
        return found;
    }

    /** What the server holds of 1001's application for the tryout, or null. */
    private static TryoutRoutes.Application application(String trialId) {
        // find gives the trial and applicationOf gives 1001's application for it; null means the
        // server stored none.
        TryoutRoutes routes = TryoutRoutes.of(server.store());
        return routes.applicationOf(routes.find(trialId), "1001");
    }

    // ---- helpers ----

    /** The latest toast, once it reads as expected or the wait is over. */
    private static String toast(final String expected) {
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the app asked to start last, started with that intent. */
    private static <T extends Activity> T next(Class<T> type) {
        // Consumes the started intent, fails if it names another activity, and builds that
        // activity with the same intent so its extras reach it; opened() registers it for
        // teardown.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return opened(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** The views of this type (and id, unless 0) on the screen, in layout order. */
    private static <V extends View> List<V> views(Activity activity, Class<V> type, int id) {
        List<V> found = new ArrayList<>();
        // Starts from the window's decor view, so the toolbar is searched along with the content.
        collect(activity.getWindow().getDecorView(), type, id, found);
        return found;
    }

    private static <V extends View> void collect(View view, Class<V> type, int id, List<V> found) {
        // An id of 0 acts as a wildcard, since a view without an id has View.NO_ID (-1) and
        // resource ids are never 0.
        if (type.isInstance(view) && (id == 0 || view.getId() == id)) {
            found.add(type.cast(view));
        }
        // Depth first, a parent before its children, which gives the layout order the assertions
        // rely on.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, id, found);
            }
        }
    }

    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(activity, TextView.class, id)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        // findViewById gives null for an id missing from the layout, so getText then throws a
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches only below the given view, such as one card, rather than the whole screen.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
