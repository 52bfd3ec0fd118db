/*
 * Drives the shop tab and the goods screens under Robolectric against the test server's store,
 * signing in account 1001 before each test and clearing the config singleton after it. Each test
 * builds an activity, waits until the server's answers are on screen, then taps views and checks
 * texts, toasts, dialogs and the intents the app started. Started intents wait in the
 * application's queue, and nextStarted takes off one per call, so taps and nextStarted calls must
 * come in matching order. The tree-walking helpers (shown, withText, all, goodsShown) read only
 * views that are shown. inCart and collected read the server's state through the app's own API
 * services.
 */
package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.CarEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.PushMessage;
import com.jallavo.taquapi.services.CarService;
import com.jallavo.taquapi.services.GoodService;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.ServerTest;
import taqu.dpz.com.broadcast.CommonPushMessageHandler;
import taqu.dpz.com.event.BaseEvent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop tab of the main screen and the goods screens it leads to (jobs J14-J23), on a screen
 * tall enough to show a whole list.
 */
@Config(qualifiers = "w360dp-h3200dp")
public class ShopTest extends ServerTest {

    /**
     * Used as the context for intents, for the local broadcast manager and for the clipboard
     * service.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that J20 can end this very session on the server.
     */
    private String token;

    @Before
    public void signIn() {
        // Subscribing starts the config load; the wait below holds the test until getConfig
        // returns a value, since screens read the config, for example its page size.
        ConfigUtil.getInstance().getConfigObservable().subscribe();
        waitUntil(() -> ConfigUtil.getInstance().getConfig() != null);
        // The token is issued for the existing account 1001, so every test acts as that user and
        // sees that user's cart and collections.
        token = server.store().issueToken(server.store().account("1001"));
        UserUtil.setAccessToken(token);
        // Both calls make UserUtil hold the session before any screen is built.
        UserUtil.onLoggedIn();
    }

    /** The config singleton outlives this test's Application (Robolectric keeps statics): a later test starts without it. */
    @After
    public void forgetConfig() throws Exception {
        // getDeclaredField throws if the field is renamed, so the teardown then fails instead of
        // quietly leaving the old config in place.
        Field instance = ConfigUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** J14: the shop tab's feed, its buttons, and its goods paged by pull to refresh and load more. */
    @Test
    public void shopFeedPagesItsGoodsAndOpensTheScreensOfItsButtons() {
        // The tab extra makes the main screen open directly on the shop tab.
        Intent atShop = new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_SHOP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, atShop).setup().get();
        View feed = main.findViewById(R.id.recycler_fragment_shop);
        SmartRefreshLayout pull = (SmartRefreshLayout) main.findViewById(R.id.rotate_header_list_view_frame_shop);
        // Fifteen cards is the first page of goods; waiting on it also means the banner, buttons
        // and categories have loaded.
        waitUntil(() -> goodsShown(feed) == 15);
        assertTrue(shown(feed).containsAll(Arrays.asList("搜索商品", "护肤", "全部", "为你推荐", "玻尿酸补水面膜", "￥49", "月销430笔")));
        // The banner wraps a ViewPager, and its adapter holds one page per banner image, here 3.
        assertEquals(3, pager(all(feed, R.id.convenientBanner).get(0)).getAdapter().getCount());
        // Only shown views count, so this is the number of home buttons on screen.
        assertEquals(2, all(feed, R.id.iv_item_home_button).size());

        // the second page holds the last 5 goods: shorter than config.pageSize, so paging stops
        assertTrue(pull.autoLoadMore());
        // Worked numbers: 15 on the first page plus 5 on the second gives 20 cards, and 5 is fewer
        // than a full page.
        waitUntil(() -> goodsShown(feed) == 20);
        assertTrue(shown(feed).contains("香水小样套装"));
        // After that short page, autoLoadMore returns false because the layout starts no further
        // load.
        assertFalse(pull.autoLoadMore());
        // a refresh replaces the goods with the first page, and paging goes on again
        assertTrue(pull.autoRefresh());
        // Waits for the refresh to finish before counting, so the count is read from the replaced
        // list.
        waitUntil(() -> !pull.isRefreshing());
        assertEquals(15, goodsShown(feed));
        // Returning true here shows the refresh re-enabled paging.
        assertTrue(pull.autoLoadMore());

        // Each tap starts one screen, and the nextStarted right after it takes that intent off the
        // queue before the next tap.
        tap(withText(feed, "搜索商品"));
        assertEquals(GoodSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(all(feed, R.id.iv_item_home_button).get(1));
        assertEquals(GoodAllCategoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(all(feed, R.id.riv_item_category_pic).get(0));
        assertEquals(GoodAllCategoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(withText(feed, "玻尿酸补水面膜"));
        Intent detail = nextStarted();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the good's id as a string extra; the first card is good 101.
        assertEquals("101", detail.getStringExtra("INTENT_EXTRA_KEY_GOODID"));
    }

    /** J15: all categories (the shop's "全部" button) open one category; a search lists the goods it finds. */
    @Test
    public void allCategoriesOpenOneCategoryAndSearchGoods() {
        // The same intent a push message of the all-categories type produces, with no extra data.
        Intent intent = CommonPushMessageHandler.createIntent(app, PushMessage.MessageType_Good_All_Category, null, null);
        Activity screen = Robolectric.buildActivity(GoodAllCategoryActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(shown(root).containsAll(Arrays.asList("护肤", "补水保湿", "彩妆", "个护", "香氛")));

        tap(withText(root, "彩妆"));
        Intent category = nextStarted();
        assertEquals(GoodCategoryActivity.class.getName(), category.getComponent().getClassName());
        // A category opened while browsing gets 1 as its origin; select mode below passes 2.
        assertEquals(1, category.getIntExtra("INTENT_EXTRA_ALL_CATEGORY_FROM", 0));

        ((SearchView) screen.findViewById(R.id.sv_all_good_search)).setQuery("口红", true);
        TextView field = (TextView) screen.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        // Checks that the screen recolours the search field's text with the app's colour resource.
        assertEquals(screen.getResources().getColor(R.color.text_hei_most), field.getCurrentTextColor());
        // Waits for the search answer; then the category texts are gone, so the results replace
        // the category list.
        waitUntil(() -> goodsShown(root) == 1);
        assertTrue(shown(root).contains("丝绒雾面口红"));
        assertFalse(shown(root).contains("补水保湿"));
    }

    /** J16: a category's goods open their detail; in select mode the chosen goods go to the article editor. */
    @Test
    public void categoryGoodsOpenTheirDetailOrAreChosenForAnArticle() {
        Activity browse = category(CommonPushMessageHandler.createIntent(app, PushMessage.MessageType_Good_All_Category, null, null));
        View root = browse.getWindow().getDecorView();
        // The 彩妆 category holds five goods on the server.
        waitUntil(() -> goodsShown(root) == 5);
        assertTrue(shown(root).containsAll(Arrays.asList("彩妆", "丝绒雾面口红", "自然元气腮红")));
        // The bottom bar with the select button is hidden while browsing and used only in select
        // mode.
        assertFalse(browse.findViewById(R.id.ll_item_good_category_bottom).isShown());
        tap(withText(root, "丝绒雾面口红"));
        // Good 106 is the first card of the category.
        assertEquals("106", nextStarted().getStringExtra("INTENT_EXTRA_KEY_GOODID"));

        // the article editor's goods link menu opens all categories in select mode
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // Mode 2 opens all categories in select mode; category() then opens 彩妆 from it.
        Activity select = category(GoodAllCategoryActivity.newIntent(editor, 2));
        View list = select.getWindow().getDecorView();
        waitUntil(() -> goodsShown(list) == 5);
        tap(select.findViewById(R.id.btn_good_selected));
        // With nothing checked the select button only toasts, and the screen stays open.
        assertEquals("请至少选择一件商品", ShadowToast.getTextOfLatestToast());
        Picked picked = new Picked();
        // Registered only around the final tap, so picked records just the event that tap posts.
        EventBus.getDefault().register(picked);
        tap(all(list, R.id.cb_view_good_selected).get(0));
        // Checkboxes 0 and 2 belong to the first and third cards, goods 106 and 108, which gives
        // the order asserted below.
        tap(all(list, R.id.cb_view_good_selected).get(2));
        tap(select.findViewById(R.id.btn_good_selected));
        EventBus.getDefault().unregister(picked);
        assertEquals(Arrays.asList("106", "108"), picked.ids);
        assertTrue(select.isFinishing());
        // Confirming closes both the category screen and the all-categories screen that opened it.
        assertTrue(allCategories.isFinishing());
    }

    /** J17: the search bar's screen shows hot words, searches, remembers keywords and refuses a blank one. */
    @Test
    public void goodSearchShowsHotWordsRemembersKeywordsAndRefusesABlankOne() {
        // launch only asks the app to start the screen, so the test builds it from the intent it
        // queued.
        GoodSearchActivity.launch(app);
        Activity screen = Robolectric.buildActivity(GoodSearchActivity.class, nextStarted()).setup().get();
        View root = screen.getWindow().getDecorView();
        View hot = screen.findViewById(R.id.fl_good_search_hot);
        // Waits for the 8 hot words of the server's answer; their order follows the server's list.
        waitUntil(() -> shown(hot).size() == 8);
        assertEquals(Arrays.asList("面膜", "口红", "香水"), shown(hot).subList(0, 3));

        EditText keyword = (EditText) screen.findViewById(R.id.et_good_search);
        // A keyword of spaces counts as blank: a toast, and the hot words stay on screen.
        keyword.setText("  ");
        tap(screen.findViewById(R.id.tv_good_search_submit));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(hot.isShown());

        keyword.setText("口红");
        tap(screen.findViewById(R.id.tv_good_search_submit));
        waitUntil(() -> goodsShown(root) == 1);
        assertTrue(shown(root).contains("丝绒雾面口红"));
        // Back leaves the results and shows the hot words and history again.
        tap(screen.findViewById(R.id.iv_good_search_back));
        // Tapping a hot word searches it like a typed keyword and adds it to the history.
        tap(withText(hot, "香水"));
        waitUntil(() -> goodsShown(root) == 2);
        assertTrue(shown(root).containsAll(Arrays.asList("玫瑰淡香水", "香水小样套装")));
        // the history keeps each keyword once, the last searched first
        View history = screen.findViewById(R.id.fl_good_search_history);
        tap(screen.findViewById(R.id.iv_good_search_back));
        // Worked order: 口红 was searched first and 香水 second, so 香水 heads the list.
        assertEquals(Arrays.asList("香水", "口红"), shown(history));
        // Searching 口红 again moves it to the front instead of adding it a second time, so the
        // history still has two entries.
        tap(withText(history, "口红"));
        tap(screen.findViewById(R.id.iv_good_search_back));
        assertEquals(Arrays.asList("口红", "香水"), shown(history));
    }

    /** J18: a good's detail: banner, price range, images, comments and recommended goods; its buttons. */
    @Test
    public void goodDetailShowsTheGoodItsCommentsAndRecommendations() {
        Activity screen = detailScreen("101");
        View root = screen.getWindow().getDecorView();
        // The price range runs from the cheapest spec's price to the dearest, here 49 and 89.
        assertTrue(shown(root).containsAll(Arrays.asList("￥49 - ￥89", "晒单返现3元", "满99包邮", "月销430笔")));
        assertFalse(screen.findViewById(R.id.tv_sold_out).isShown());
        assertEquals(3, pager(screen.findViewById(R.id.convenientBanner_good_detail)).getAdapter().getCount());
        AdapterView<?> images = (AdapterView<?>) screen.findViewById(R.id.lv_good_detail);
        // The detail images are rows of a list, so the adapter count is the number of images, 2.
        assertEquals(2, images.getAdapter().getCount());
        // The detail screen lists 15 comments, while the comment screen pages through 18.
        assertEquals(15, ((RecyclerView) screen.findViewById(R.id.rv_detail_good_comment)).getAdapter().getItemCount());
        View recommended = screen.findViewById(R.id.rv_detail_good);
        // All 8 recommended goods show, since the screen is tall enough.
        assertEquals(8, goodsShown(recommended));
        assertTrue(shown(recommended).contains("玫瑰淡香水"));

        // Clicking the second image passes both image URLs to the viewer, not only the one
        // clicked.
        images.performItemClick(images.getChildAt(1), 1, 1);
        assertEquals(Arrays.asList(server.baseUrl() + "/files/good_101_detail_1.png", server.baseUrl() + "/files/good_101_detail_2.png"),
                nextStarted().getStringArrayListExtra("INTENT_EXTRA_KEY_IMAGE_URLS"));
        tap(screen.findViewById(R.id.ll_good_detail_comment));
        assertEquals(GoodCommentActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(screen.findViewById(R.id.rl_good_detail_car));
        assertEquals(ShopCarActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** J18, J19: a sold-out good can't be put in the cart nor bought, nor can a spec out of stock. */
    @Test
    public void soldOutGoodsAndSpecsCannotBeAddedOrBought() {
        // Good 120 is sold out, so its detail shows the sold-out label.
        Activity soldOut = detailScreen("120");
        assertTrue(soldOut.findViewById(R.id.tv_sold_out).isShown());
        tap(soldOut.findViewById(R.id.rl_good_detail_add_car));
        tap(soldOut.findViewById(R.id.rl_good_detail_buy_now));
        // No dialog opened and no screen started: both buttons do nothing for a sold-out good.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());

        // Good 103 is on sale, but its 50ml spec has no stock.
        Activity screen = detailScreen("103");
        tap(screen.findViewById(R.id.rl_good_detail_add_car));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(withText(dialog, "50ml"));
        // Picking 50ml shows that spec's own price and its stock of 0.
        assertTrue(shown(dialog).containsAll(Arrays.asList("￥189", "库存0件")));
        tap(dialog.findViewById(R.id.btn_dialog_sure));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // The refused add keeps the dialog open, so the user can choose another spec.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // inCart returns "" when the cart has no line for spec 10302.
        assertEquals("", inCart("10302"));
    }

    /** J18: the detail of a good that is gone shows the server's reason. */
    @Test
    public void theDetailOfAGoodThatIsGoneShowsTheServersReason() {
        Intent intent = new Intent(app, GoodDetailActivity.class).putExtra("INTENT_EXTRA_KEY_GOODID", "999");
        Robolectric.buildActivity(GoodDetailActivity.class, intent).setup();
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    /** J19: the spec dialog puts the chosen spec and count in the cart, or buys it now. */
    @Test
    public void chosenSpecAndCountGoToTheCartOrToTheOrder() {
        Activity screen = detailScreen("101");
        tap(screen.findViewById(R.id.rl_good_detail_add_car));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View spec = dialog.getWindow().getDecorView();
        // The dialog opens on the first spec, at its price of 49 with 40 in stock.
        assertTrue(shown(spec).containsAll(Arrays.asList("￥49", "库存40件", "5片装", "10片装")));
        tap(withText(spec, "10片装"));
        tap(spec.findViewById(R.id.ib_dialog_choose_plus));
        tap(spec.findViewById(R.id.ib_dialog_choose_plus));
        tap(spec.findViewById(R.id.ib_dialog_choose_minus));
        // Worked count: starting at 1, plus, plus and minus give 1, 2, 3, 2; the 10片装 spec costs
        // 89 and has 25 in stock.
        assertTrue(shown(spec).containsAll(Arrays.asList("￥89", "库存25件", "2")));
        // Confirming closes the dialog at once; the success toast comes after the server answers.
        tap(spec.findViewById(R.id.btn_dialog_sure));
        assertFalse(dialog.isShowing());
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's cart line for spec 10102 holds the chosen count of 2.
        assertEquals("2", inCart("10102"));

        tap(screen.findViewById(R.id.rl_good_detail_buy_now));
        // The intent below carries spec 10101 and count 1, so the dialog opened for buying starts
        // again from the first spec and a count of 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure));
        Intent order = nextStarted();
        assertEquals(FirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("10101", order.getStringExtra("INTENT_EXTRA_GOOD_SPECID"));
        // Buying starts the order screen directly with spec and count; nothing is added to the
        // cart.
        assertEquals(1, order.getIntExtra("INTENT_EXTRA_GOOD_BUY_COUNT", 0));
    }

    /** J20: collect and uncollect are kept per user; an ended session can't collect and asks for the login. */
    @Test
    public void collectIsKeptForTheUserAndNeedsALogin() {
        Activity screen = detailScreen("102");
        View button = screen.findViewById(R.id.ibtn_gooddetail_collect);
        // The collect button starts unselected, since good 102 is not yet collected by account
        // 1001.
        assertFalse(button.isSelected());
        tap(screen.findViewById(R.id.rl_gooddetail_collect));
        waitUntil(button::isSelected);
        // The server now holds 102 among the user's collected goods.
        assertEquals(Arrays.asList("102"), collected());
        // A newly opened detail screen shows the collect state it reads from the server.
        assertTrue(detailScreen("102").findViewById(R.id.ibtn_gooddetail_collect).isSelected());
        tap(screen.findViewById(R.id.rl_gooddetail_collect));
        waitUntil(() -> !button.isSelected());
        assertEquals(Arrays.asList(), collected());

        final List<Intent> openLogin = new ArrayList<>();
        // The receiver records every open-login broadcast the app sends locally from here on.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                openLogin.add(intent);
            }
        }, new IntentFilter("BROADCAST_OPEN_LOGIN"));
        // The token is ended on the server, while the app keeps using it.
        server.store().endToken(token);
        tap(screen.findViewById(R.id.rl_gooddetail_collect));
        waitUntil(() -> !openLogin.isEmpty());
        // Exactly one broadcast: the refused call opens the login once.
        assertEquals(1, openLogin.size());
        assertFalse(button.isSelected());
        // The app drops its own session when the server refuses the token.
        assertFalse(UserUtil.isLoggedIn());
    }

    /** J21, J22: all comments of a good, paged; a comment's pictures in the image viewer, closed by a tap. */
    @Test
    public void goodCommentsPageAndShowTheirPicturesFullScreen() {
        Activity detail = detailScreen("101");
        tap(detail.findViewById(R.id.ll_good_detail_comment));
        // The comment screen is built from the intent the comment bar's tap queued.
        Activity screen = Robolectric.buildActivity(GoodCommentActivity.class, nextStarted()).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_activity_comment);
        SmartRefreshLayout pull = (SmartRefreshLayout) screen.findViewById(R.id.srfl_activity_comment);
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        assertTrue(pull.autoLoadMore());
        // Worked numbers: 18 comments split as a page of 15 and a page of 3, and the short page
        // ends paging.
        waitUntil(() -> list.getAdapter().getItemCount() == 18);
        assertFalse(pull.autoLoadMore());

        // Opens the pictures of the first shown comment that has a more-pictures icon.
        tap(all(screen.getWindow().getDecorView(), R.id.iv_item_gooddetail_more).get(0));
        Intent photos = nextStarted();
        List<String> urls = photos.getStringArrayListExtra("INTENT_EXTRA_KEY_IMAGE_URLS");
        assertEquals(2, urls.size());
        assertTrue(urls.get(0).endsWith("/files/comment_17_1.png"));

        Activity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photos).setup().get();
        TextView count = (TextView) viewer.findViewById(R.id.tv_image_count);
        // The counter reads current page over total, starting at page 1.
        assertEquals("1/2", count.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.vp_image)).setCurrentItem(1);
        assertEquals("2/2", count.getText().toString());
        // a tap on the photo closes the viewer
        ImageView photo = (ImageView) ((ViewPager) viewer.findViewById(R.id.vp_image)).getChildAt(1);
        // The photo must have a drawable before it takes the tap.
        waitUntil(() -> photo.getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, photo.getWidth() / 2, photo.getHeight() / 2, 0));
        // A down and an up 50 ms apart at the photo's centre form a single tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, photo.getWidth() / 2, photo.getHeight() / 2, 0));
        // Advancing the clock 500 ms lets tap handling that the viewer runs later on the main
        // looper take place.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(viewer.isFinishing());
    }

    /** J23: the share sheet copies the good's link; WeChat must be installed; a share reports back, here cancelled. */
    @Test
    public void shareCopiesTheLinkOrReportsTheShare() {
        Activity screen = detailScreen("101");
        tap(screen.findViewById(R.id.rl_good_detail_share));
        // The share sheet is a dialog whose grid lists six targets in the order asserted.
        AdapterView<?> grid = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
        assertEquals(Arrays.asList("微信好友", "朋友圈", "微博", "QQ空间", "QQ好友", "复制链接"), shown(grid));
        // Position 5 is copying the link.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        shadowOf(getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the good's id, 101.
        assertEquals("http://shop.example/sexmall/goods.html?id=101&t=0", clipboard.getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        // Copying closes the share sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(screen.findViewById(R.id.rl_good_detail_share));
        grid = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // WeChat is not installed in the test device, so the app toasts and the sheet stays open.
        assertEquals("您未安装微信,请安装后再试!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        shadowOf(getMainLooper()).idle();
        // Weibo's share answers with a cancel, which the app shows as a toast.
        assertEquals("SINA 分享取消了", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private Activity allCategories;

    /** The goods of 彩妆 as all categories, opened with this intent, opens them. */
    private Activity category(Intent all) {
        // Takes one queued intent off, if any, before the 彩妆 tap queues the category screen's
        // intent.
        nextStarted();
        // Kept in the field so J16 can check that the selection also closes this screen.
        allCategories = Robolectric.buildActivity(GoodAllCategoryActivity.class, all).setup().get();
        tap(withText(allCategories.getWindow().getDecorView(), "彩妆"));
        return Robolectric.buildActivity(GoodCategoryActivity.class, nextStarted()).setup().get();
    }

    /** The detail of a good as its card opens it, once loaded. */
    private Activity detailScreen(String goodId) {
        // The same extra the goods cards put in the detail intent.
        Intent intent = new Intent(app, GoodDetailActivity.class).putExtra("INTENT_EXTRA_KEY_GOODID", goodId);
        Activity screen = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        TextView title = (TextView) screen.findViewById(R.id.tv_good_detail_title);
        // The title is empty until the server's answer for the good arrives; a good that is gone
        // never fills it.
        waitUntil(() -> title.getText().length() > 0);
        return screen;
    }

    /** How many of the spec the signed-in user's cart on the server holds ("" none). */
    private String inCart(String specId) {
        // Asks the server for the whole cart through the app's own cart service and waits for its
        // first answer.
        Result<JsonRetEntity<ArrayList<CarEntity>>> cart = await(ApiHelper.getInstance().createService(CarService.class)
                .loadCarList(null).compose(ApiHelper.<JsonRetEntity<ArrayList<CarEntity>>>applySchedulers()));
        for (CarEntity line : cart.values.get(0).getData()) {
            if (specId.equals(line.getSpec().getId())) {
                // Returns the line's count as the server wrote it, as a string.
                return line.getCount();
            }
        }
        return "";
    }

    /** The ids of the goods the signed-in user collected, as the server holds them. */
    private List<String> collected() {
        // Reads only page 1 of the collected goods, which holds all of the few goods these tests
        // collect.
        Result<JsonRetEntity<ArrayList<GoodEntity>>> goods = await(ApiHelper.getInstance().createService(GoodService.class)
                .loadCollectedGoods(1).compose(ApiHelper.<JsonRetEntity<ArrayList<GoodEntity>>>applySchedulers()));
        List<String> ids = new ArrayList<>();
        for (GoodEntity good : goods.values.get(0).getData()) {
            ids.add(good.getId());
        }
        return ids;
    }

    /** The goods an ACTION_GOOD_SELECTED_LIST event carried. */
    public static class Picked {
        /**
         * Each event adds its ids in the event's order, so repeated events would pile up here.
         */
        final List<String> ids = new ArrayList<>();

        @Subscribe
        @SuppressWarnings("unchecked")
        public void on(BaseEvent event) {
            // Other actions on the bus are ignored; for this one the payload is cast to a list of
            // goods.
            if ("ACTION_GOOD_SELECTED_LIST".equals(event.action)) {
                for (GoodEntity good : (List<GoodEntity>) event.payload) {
                    ids.add(good.getId());
                }
            }
        }
    }

    /** The ViewPager inside a banner. */
    private static ViewPager pager(View banner) {
        // A banner whose first child is not a ViewPager fails here with a ClassCastException.
        return (ViewPager) ((ViewGroup) banner).getChildAt(0);
    }

    /** Taps the view: the click goes to it or to the nearest clickable view around it. */
    static void tap(View view) {
        View target = view;
        // Climbs the parents, because the view found by id or text is often a child of the
        // clickable row or card.
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        // If nothing up to the root is clickable, or the view is null, nothing is clicked and the
        // looper still runs.
        if (target != null) {
            target.performClick();
        }
        // Running the main looper lets the click's work and any posted updates happen before the
        // test checks them.
        shadowOf(getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under root, in layout order. */
    static List<String> shown(View root) {
        List<String> texts = new ArrayList<>();
        // isShown checks the ancestors too, so the texts of a hidden subtree never count.
        if (root.isShown() && root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown view under root whose text is text. */
    static View withText(View root, String text) {
        // Depth-first, so the first match in layout order wins; null when none matches, which
        // makes tap do nothing.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown views under root with this id. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        // Matches the id on each shown view, so repeated list rows give several views.
        if (root.isShown() && root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** How many goods cards (their monthly sales) are shown under root. */
    static int goodsShown(View root) {
        int n = 0;
        for (String text : shown(root)) {
            // A goods card is counted by its text starting with the 月销 prefix, which only cards
            // show.
            n += text.startsWith("月销") ? 1 : 0;
        }
        return n;
    }

    /** The next screen the app started. */
    static Intent nextStarted() {
        // Each call takes the oldest queued intent off, and returns null when the app started
        // nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
