/*
 * Drives the profile screens under Robolectric against the test server's seeded accounts 1001 and
 * 1002 and fresh accounts made by user. Each test sets up follows, collections or balances through
 * API calls with call, opens a screen, then uses waitUntil until its lists have loaded before
 * checking counts against the server's data in ProfileRoutes and the store. Navigation is checked
 * by reading the next started intent rather than running it, except that FollowActivity is built
 * from the intent the fans counter starts.
 */
package taqu.dpz.com.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallavo.taquapi.services.GoodService;
import com.jallavo.taquapi.services.TalentService;
import com.jallavo.taquapi.services.user.ProfileService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import apiserver.ProfileRoutes;
import apiserver.Store;
import taqu.dpz.com.R;
import taqu.dpz.com.ui.fragement.CollectionArticleFragment;
import taqu.dpz.com.ui.fragement.CollectionGoodFragment;
import taqu.dpz.com.ui.fragement.FansListFragment;
import taqu.dpz.com.ui.fragement.FollowListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** J65-J70: my page, another user's page, follows and fans, collections, wallet, my coupons. */
public class ProfileTest extends ProfileScreens {

    // J65: my page shows the counters the server computes; each row and counter opens its screen.
    @Test
    public void mineShowsItsCountersAndEachRowOpensItsScreen() {
        // Seeded account 1001, whose counters are fixed by the seed.
        signIn(server.store().account("1001"));
        MineActivity mine = open(MineActivity.class);
        // The profile loads asynchronously; the nickname appearing means the counters are filled
        // too.
        waitUntil(() -> "小桃子".equals(text(mine.tvActivityMineNickname)));
        // 1001 follows 1002 and is followed by 1002; 8 published articles, 4 comments, 3 orders.
        assertEquals("1 1 8 4 3", text(mine.tvActivityMineFollow) + " " + text(mine.tvActivityMineFans) + " "
                + text(mine.tvActivityMinePublish) + " " + text(mine.tvActivityMineLike) + " " + text(mine.tvActivityMineOrder));
        // Each pair is a view on my page and the screen its click must start.
        Object[][] routes = {{mine.btnRight, SettingActivity.class}, {mine.llMineItemCar, ShopCarActivity.class},
                {mine.llMineItemMessage, MsgActivity.class}, {mine.llMineItemCollect, CollectionActivity.class},
                {mine.llMineItemWallet, WalletActivity.class}, {mine.llMineItemCoupon, CouponActivity.class},
                {mine.llMineItemAddress, AddressMangerActivity.class}, {mine.llMineItemHelp, CommonWebActivity.class},
                {mine.llMineTopOrder, MyOrderActivity.class}, {mine.llMineTopFollow, FollowActivity.class},
                {mine.llMineTopFans, FollowActivity.class}, {mine.llMineTopPublish, PublishActivity.class},
                {mine.llMineTopLike, CommentActivity.class}};
        // started() takes one intent off the queue per click, so each check sees only its own
        // click.
        for (Object[] route : routes) {
            ((View) route[0]).performClick();
            assertEquals(((Class<?>) route[1]).getName(), startedScreen());
        }
    }

    // J66: another user's page: profile, follow, and the published articles and comments tabs.
    @Test
    public void userDetailShowsTheUserTheirTabsAndFollows() {
        // A fresh account does not yet follow 1002, so the follow button shows.
        Store.Account me = signIn(user("阿宁"));
        UserDetailActivity detail = open(UserDetailActivity.class, userIntent("1002"));
        waitUntil(() -> "青柠汽水".equals(text(detail.tvUserdetailNickname)));
        ProfileRoutes profile = ProfileRoutes.of(server.store());
        // The expected text is built from the server's own follow lists.
        assertEquals(profile.followingOf("1002").size() + "关注  |  " + profile.fansOf("1002").size() + "粉丝", text(detail.tvUserdetailFans));
        // Pager items 0 and 1 are the published-articles and comments tabs.
        RecyclerView articles = list(detail.pagerAdapter.getItem(0));
        RecyclerView comments = list(detail.pagerAdapter.getItem(1));
        // 1002 published 8 articles and wrote 4 comments.
        waitUntil(() -> count(articles) == 8 && count(comments) == 4);
        assertEquals("8 4", count(articles) + " " + count(comments));

        assertEquals(View.VISIBLE, detail.tvActivityUserdetailFollow.getVisibility());
        // Follow and unfollow swap the two buttons, and the server's follow record follows each
        // click.
        detail.tvActivityUserdetailFollow.performClick();
        waitUntil(() -> detail.tvActivityUserdetailUnfollow.getVisibility() == View.VISIBLE);
        assertTrue(profile.follows(me.id, "1002"));
        detail.tvActivityUserdetailUnfollow.performClick();
        waitUntil(() -> detail.tvActivityUserdetailFollow.getVisibility() == View.VISIBLE);
        assertFalse(profile.follows(me.id, "1002"));
    }

    // J67: the follow and fans tabs list their users; a row opens the user; a return reloads.
    @Test
    public void followAndFansTabsListTheUsersAndOpenTheirPages() {
        // 1002 follows the new account, which then follows 1002 and 1001: one fan and two follows.
        Store.Account me = user("阿宁");
        signIn(server.store().account("1002"));
        call(profile().follow(me.id));
        signIn(me);
        call(profile().follow("1002"));
        call(profile().follow("1001"));
        open(MineActivity.class).llMineTopFans.performClick();
        // Built from the intent the fans counter started, so the pager opens on item 1, the fans
        // tab; kept so it is closed after the test.
        ActivityController<FollowActivity> controller = keep(Robolectric.buildActivity(FollowActivity.class, started()).setup());
        FollowActivity follow = controller.get();
        assertEquals(1, follow.viewPagerFollow.getCurrentItem());
        RecyclerView fans = list(tab(follow, FansListFragment.class));
        RecyclerView follows = list(tab(follow, FollowListFragment.class));
        waitUntil(() -> count(fans) == 1 && count(follows) == 2);
        assertEquals("[青柠汽水]", names(fans).toString());
        assertEquals("[小桃子, 青柠汽水]", names(follows).toString());
        // The first follow row is 1001 and opens its page with the user id extra.
        follows.getChildAt(0).findViewById(R.id.rl_item_follow).performClick();
        Intent next = started();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("INTENT_EXTRA_USER_ID"));

        // Unfollow on the server, then pause and resume so the screen reloads on return.
        call(profile().unfollow("1001"));
        controller.pause().resume();
        waitUntil(() -> count(follows) == 1);
        assertEquals("[青柠汽水]", names(follows).toString());
    }

    // J68: collected articles and goods; an article is uncollected from its card, goods in manage mode.
    @Test
    public void collectionsListArticlesAndGoodsAndManageModeRemovesTheChosenGoods() {
        signIn(user("阿宁"));
        call(talent().collectArticle("106"));
        call(talent().collectArticle("116"));
        for (String id : new String[]{"101", "102", "103"}) {
            call(goods().collectGood(id));
        }
        CollectionActivity collection = open(CollectionActivity.class);
        RecyclerView articles = list(tab(collection, CollectionArticleFragment.class));
        waitUntil(() -> count(articles) == 2);
        // The article card's uncollect button removes it, and the server agrees below.
        articles.getChildAt(0).findViewById(R.id.tv_talent_item_uncollect).performClick();
        waitUntil(() -> count(articles) == 1);
        assertEquals(1, call(talent().listCollectedArticles(1)).getData().size());

        // Switching to the goods tab shows the toolbar's manage button.
        collection.viewPagerFollow.setCurrentItem(1, false);
        CollectionGoodFragment goodTab = tab(collection, CollectionGoodFragment.class);
        RecyclerView goods = list(goodTab);
        waitUntil(() -> count(goods) == 3);
        assertEquals(View.VISIBLE, collection.tvToolbarRight.getVisibility());
        collection.tvToolbarRight.performClick();
        // In manage mode the button reads "完成" and the bottom bar with the delete button appears.
        assertEquals("完成", text(collection.tvToolbarRight));
        assertEquals(View.VISIBLE, goodTab.getView().findViewById(R.id.ll_item_good_bottom).getVisibility());
        // Lets pending main-thread tasks run before a row's checkbox is set.
        shadowOf(getMainLooper()).idle();
        ((CheckBox) goods.getChildAt(0).findViewById(R.id.cb_view_good_selected)).setChecked(true);
        goodTab.getView().findViewById(R.id.btn_good_selected).performClick();
        waitUntil(() -> count(goods) == 2);
        assertEquals(2, call(goods().loadCollectedGoods(1)).getData().size());

        ((CheckBox) goodTab.getView().findViewById(R.id.cb_good_selected)).setChecked(true);
        goodTab.getView().findViewById(R.id.btn_good_selected).performClick();
        waitUntil(() -> count(goods) == 0);
        assertEquals(0, call(goods().loadCollectedGoods(1)).getData().size());
    }

    // Collected goods come a page at a time: reaching the end of the list brings the next page.
    @Test
    public void collectedGoodsPageOnAtTheEndOfTheList() {
        signIn(user("阿宁"));
        // Twenty collected goods: the first page shows 15 and loading more brings the last 5.
        for (int id = 101; id <= 120; id++) {
            call(goods().collectGood(String.valueOf(id)));
        }
        CollectionActivity collection = open(CollectionActivity.class);
        collection.viewPagerFollow.setCurrentItem(1, false);
        CollectionGoodFragment goodTab = tab(collection, CollectionGoodFragment.class);
        RecyclerView goods = list(goodTab);
        waitUntil(() -> count(goods) == 15);
        ((SmartRefreshLayout) goodTab.getView().findViewById(R.id.sfl_fragement_talent)).autoLoadMore();
        waitUntil(() -> count(goods) == 20);
        assertEquals(20, count(goods));
    }

    // J69: the wallet shows the balance the server holds and recommended goods that open.
    @Test
    public void walletShowsTheBalanceAndRecommendedGoods() {
        Store.Account me = user("阿宁");
        // 88.50 is shown as 88.5.
        me.wallet = new BigDecimal("88.50");
        signIn(me);
        WalletActivity wallet = open(WalletActivity.class);
        waitUntil(() -> "88.5".equals(text(wallet.tvActivityWalletAccount)) && count(wallet.rvActivityWallet) > 0);
        assertEquals("88.5", text(wallet.tvActivityWalletAccount));
        // The first picture of the first recommended row opens the good's detail.
        wallet.rvActivityWallet.getChildAt(0).findViewById(R.id.abn_taqu_item_good_img1).performClick();
        assertEquals(GoodDetailActivity.class.getName(), startedScreen());
    }

    // J70: my coupons, usable and spent ones; using one goes to the shop.
    @Test
    public void myCouponsShowUsableAndSpentOnesAndUsingOneOpensTheShop() {
        signIn(server.store().account("1001"));
        CouponActivity coupons = open(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("INTENT_EXTRA_KEY_ENTER_COUPON_TYPE", 1));
        RecyclerView list = coupons.recyclerCouponList;
        waitUntil(() -> count(list) == 4);
        int usable = 0;
        View use = null;
        // Counts the rows showing the can-use container and keeps the last one's use button.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.ll_coupon__canuse_container).getVisibility() == View.VISIBLE) {
                usable++;
                use = row.findViewById(R.id.tv_coupon_use);
            }
        }
        // 7001 and 7002 are usable; 7003 is past its end and 7004 is used.
        assertEquals(2, usable);
        use.performClick();
        Intent next = started();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Using a coupon opens MainActivity on its shop tab.
        assertEquals(MainActivity.TAB_SHOP, next.getIntExtra(MainActivity.EXTRA_TAB, -1));
    }

    // ---- helpers ----

    /** The intent the avatars, rows and messages build (UserDetailActivity.start). */
    private static Intent userIntent(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("INTENT_EXTRA_USER_ID", id);
    }

    private static ProfileService profile() {
        return service(ProfileService.class);
    }

    private static TalentService talent() {
        return service(TalentService.class);
    }

    private static GoodService goods() {
        return service(GoodService.class);
    }

    /**
     * Reads only rows laid out as children, so it relies on the tall h2000dp screen set in
     * ProfileScreens leaving room for every row.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text((TextView) list.getChildAt(i).findViewById(R.id.tv_item_follow_name)));
        }
        return names;
    }

    /**
     * Each list tab here holds its list under the same recycler_fragment_talent id.
     */
    private static RecyclerView list(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recycler_fragment_talent);
    }
}
