package taqu.dpz.com.ui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallavo.taquapi.pojo.AddressEntity;
import com.jallavo.taquapi.pojo.CarEntity;
import com.jallavo.taquapi.pojo.CouponEntity;
import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.OrderCreatEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.CartRoutes;
import apiserver.ShopRoutes;
import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.GoodCard;
import taqu.dpz.com.ui.widget.OrderCard;
import taqu.dpz.com.ui.widget.ShopCarInvalidView;
import taqu.dpz.com.ui.widget.ShopCarView;
import taqu.dpz.com.ui.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [H] The cart, the order confirmation, coupons and addresses, against the API stand-in. */
public class CartOrderTest extends ShopScreens {

    /** J24: select all sums the buyable rows; delete takes the checked rows out; then the empty view. */
    @Test
    public void cartSelectsAllTotalsTheBuyableRowsAndRemovesThem() {
        signIn("0", false);
        final ShopCarActivity car = cartWith("12001", "10201", "10201", "10601");
        assertEquals(1, views(car, ShopCarInvalidView.class).size());
        assertEquals("丝绒雾面口红", text(views(car, ShopCarView.class).get(0), R.id.tv_item_shop_car_content));

        click(car.findViewById(R.id.cb_shop_car_select));
        assertEquals("￥217.0", text(car, R.id.tv_shop_car_account));
        assertEquals("共2件", text(car, R.id.tv_shop_car_count));
        click(views(car, ShopCarView.class).get(0).findViewById(R.id.ib_item_shop_car_plus));
        assertEquals("￥316.0", text(car, R.id.tv_shop_car_account));

        click(car.findViewById(R.id.tv_toolbar_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure));
        until(() -> shop.cartOf(user.id).isEmpty() && car.findViewById(R.id.empty_shop_car).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, car.findViewById(R.id.recycler_shop_car).getVisibility());
    }

    /** J24: a recommended good goes into the cart through its spec dialog. */
    @Test
    public void aRecommendedGoodIsAddedThroughTheSpecDialog() {
        signIn("0", false);
        final ShopCarActivity car = launch(ShopCarActivity.class, new Intent(app, ShopCarActivity.class));
        until(() -> !views(car.findViewById(R.id.rv_activity_shop_car), GoodCard.class).isEmpty());
        GoodCard good = views(car.findViewById(R.id.rv_activity_shop_car), GoodCard.class).get(0);
        click(good);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ib_dialog_choose_plus));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure));
        until(() -> views(car, ShopCarView.class).size() == 1);
        assertEquals(Collections.singletonList(2), new ArrayList<>(shop.cartOf(user.id).values()));
        assertEquals("2", text(views(car, ShopCarView.class).get(0), R.id.tv_item_shop_car_buy_num));
    }

    /** J24: rows redrawn after an add show no check mark, and the cart neither sums nor deletes them. */
    @Test
    public void rowsRedrawnAfterAnAddAreNeitherSummedNorDeleted() {
        signIn("0", false);
        final CountedCart car = (CountedCart) cartWith("12001", "10601");
        click(views(car, ShopCarView.class).get(0).findViewById(R.id.cb_item_shop_car_select));
        click(views(car, ShopCarInvalidView.class).get(0).findViewById(R.id.cb_item_shop_car_select));
        until(() -> !views(car.findViewById(R.id.rv_activity_shop_car), GoodCard.class).isEmpty());
        click(views(car.findViewById(R.id.rv_activity_shop_car), GoodCard.class).get(0));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure));
        until(() -> car.shown == 3);
        assertEquals("￥0.0", text(car, R.id.tv_shop_car_account));
        click(car.findViewById(R.id.tv_toolbar_right));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
    }

    /** J24 "buy again" on a reviewed order's card: the cart opens and gets the order's goods again. */
    @Test
    public void buyAgainPutsTheOrdersGoodsInTheCart() {
        signIn(server.store().account("1001"));
        final MyOrderActivity orders = launch(MyOrderActivity.class, new Intent(app, MyOrderActivity.class));
        until(() -> views(orders, OrderCard.class).size() == 3);
        OrderCard reviewed = views(orders, OrderCard.class).get(1);
        assertEquals("订单编号:9002", text(reviewed, R.id.tv_item_order_tips));
        // The card posts its event 100 ms after starting the cart, a wait Robolectric's clock makes
        // instant: the cart is created before the main looper runs again, as a phone would.
        reviewed.findViewById(R.id.tv_order_deal_buy_again).performClick();
        final ShopCarActivity car = launch(ShopCarActivity.class, shadowOf(app).getNextStartedActivity());
        until(() -> views(car, ShopCarView.class).size() == 4);
        assertEquals(Integer.valueOf(1), shop.cartOf("1001").get("10401"));
        assertEquals(Integer.valueOf(1), shop.cartOf("1001").get("11001"));
    }

    /** J25 from the cart: address, coupon and total shown; the order takes the cart's items, which leave the cart. */
    @Test
    public void anOrderFromTheCartTakesItsItemsAndOpensTheCashier() {
        signIn("0", true);
        final FirmOrderActivity order = firmOrder(cartWith("12001", "10201", "10201", "10601"));
        assertEquals("陈先生", text(order, R.id.tv_firm_order_receiver));
        assertEquals("满99元包邮", text(order, R.id.tv_firm_order_send_way));
        assertEquals("共3件,总计", text(order, R.id.tv_firm_order_count));
        ((EditText) order.findViewById(R.id.et_firm_order_leave_msg)).setText("请周末送");
        click(order.findViewById(R.id.btn_firm_order));

        Intent pay = started(SelectPayActivity.class);
        CartRoutes.Order made = shop.ordersOf(user.id).get(0);
        assertEquals(made.id, pay.getStringExtra("INTENT_EXTRA_KEY_ORDERID"));
        assertEquals("￥197.0", pay.getStringExtra("INTENT_EXTRA_KEY_NEED_PAY_AMOUNT"));
        assertEquals("0", made.payStatus);
        assertEquals("请周末送", made.remark);
        assertEquals(2, made.items.size());
        assertEquals(new BigDecimal("197"), made.payAmount);
        until(() -> shop.cartOf(user.id).size() == 1);
        assertTrue(shop.cartOf(user.id).containsKey("12001"));
    }

    /** An order the stock no longer covers is refused with the server's reason; nothing leaves the cart. */
    @Test
    public void anOrderTheStockNoLongerCoversIsRefused() {
        signIn("0", true);
        FirmOrderActivity order = firmOrder(cartWith("10201", "10601"));
        stock("10601", "0");
        try {
            click(order.findViewById(R.id.btn_firm_order));
            until(() -> "丝绒雾面口红 #01 正红 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            stock("10601", "30");
        }
        assertTrue(shop.ordersOf(user.id).isEmpty());
        assertEquals(2, shop.cartOf(user.id).size());
    }

    /** J25 from one good: shipping under config.express.freeAmount, coupon and wallet; paid from the wallet. */
    @Test
    public void anOrderPaidFromTheWalletOpensPaySuccess() {
        signIn("100", true);
        final FirmOrderActivity order = buyNow("101");
        assertEquals("邮费10", text(order, R.id.tv_firm_order_send_way));
        assertEquals("已优惠5元", text(order, R.id.tv_firm_order_coupon));
        assertEquals("￥0", text(order, R.id.tv_firm_order_money));
        click(order.findViewById(R.id.cb_firm_order_balance));
        assertEquals("￥54.0", text(order, R.id.tv_firm_order_money));
        click(order.findViewById(R.id.cb_firm_order_balance));
        click(order.findViewById(R.id.btn_firm_order));

        Intent success = started(PaySuccessActivity.class);
        OrderCreatEntity paid = (OrderCreatEntity) success.getSerializableExtra("INTENT_EXTRA_ORDER_CREAT_ENTITY");
        CartRoutes.Order made = shop.ordersOf(user.id).get(0);
        assertEquals(made.id, paid.getId());
        assertEquals("1", made.payStatus);
        assertEquals(new BigDecimal("54"), made.walletAmount);
        assertEquals(new BigDecimal("10"), made.expressAmount);
        assertEquals(new BigDecimal("46"), user.wallet);
    }

    /** Goods of exactly config.express.freeAmount ship free, on the screen and in the order. */
    @Test
    public void goodsReachingTheFreeAmountShipFree() {
        signIn("0", true);
        FirmOrderActivity order = buyNow("106");
        assertEquals("满99元包邮", text(order, R.id.tv_firm_order_send_way));
        assertEquals("￥94.0", text(order, R.id.tv_firm_order_money));
        click(order.findViewById(R.id.btn_firm_order));
        started(SelectPayActivity.class);
        assertEquals(BigDecimal.ZERO, shop.ordersOf(user.id).get(0).expressAmount);
        assertEquals(new BigDecimal("94"), shop.ordersOf(user.id).get(0).payAmount);
    }

    /** Without an address the order is refused on the screen and nothing reaches the server. */
    @Test
    public void anOrderWithoutAnAddressIsRefused() {
        signIn("0", false);
        FirmOrderActivity order = buyNow("101");
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_address_add_no_address).getVisibility());
        click(order.findViewById(R.id.btn_firm_order));
        assertToast("请先选择收货地址");
        assertTrue(shop.ordersOf(user.id).isEmpty());
    }

    /** J26, pick mode: a usable coupon chosen for the order replaces the one applied; my coupons: states and "use". */
    @Test
    public void couponsArePickedForTheOrderAndListedWithTheirStates() {
        signIn("0", true);
        final FirmOrderActivity order = buyNow("114");
        assertEquals("已优惠20元", text(order, R.id.tv_firm_order_coupon));
        final CouponActivity pick = coupons(order);
        click(rows(pick, R.id.recycler_coupon_list).get(1).findViewById(R.id.tv_coupon_use));
        assertEquals("已优惠5.0元", text(order, R.id.tv_firm_order_coupon));
        assertEquals("￥194.0", text(order, R.id.tv_firm_order_money));
        assertTrue(pick.isFinishing());
        click(order.findViewById(R.id.btn_firm_order));
        started(SelectPayActivity.class);
        assertEquals(new BigDecimal("5"), shop.ordersOf(user.id).get(0).couponAmount);

        signIn(server.store().account("1001"));
        final CouponActivity mine = launch(CouponActivity.class,
                new Intent(app, CouponActivity.class).putExtra("INTENT_EXTRA_KEY_ENTER_COUPON_TYPE", 1));
        until(() -> rows(mine, R.id.recycler_coupon_list).size() == 4);
        List<View> rows = rows(mine, R.id.recycler_coupon_list);
        assertEquals("¥30", text(rows.get(0), R.id.tv_coupon_amount));
        assertEquals("已使用", text(rows.get(2), R.id.tv_coupon_use1));
        assertEquals("已过期", text(rows.get(3), R.id.tv_coupon_use1));
        click(rows.get(0).findViewById(R.id.tv_coupon_use));
        assertEquals(1, started(MainActivity.class).getIntExtra(MainActivity.EXTRA_TAB, 0));
    }

    /** A coupon whose amountLimit the goods do not reach is refused by the order screen. */
    @Test
    public void aCouponUnderItsAmountLimitIsRefused() {
        signIn("0", true);
        FirmOrderActivity order = buyNow("101");
        CouponActivity pick = coupons(order);
        assertEquals("满199元可用", text(rows(pick, R.id.recycler_coupon_list).get(0), R.id.tv_coupon_canuse_amount));
        click(rows(pick, R.id.recycler_coupon_list).get(0).findViewById(R.id.tv_coupon_use));
        assertToast("没有可用的优惠券");
        assertEquals("已优惠5元", text(order, R.id.tv_firm_order_coupon));
        assertEquals("￥54.0", text(order, R.id.tv_firm_order_money));
    }

    /** J34: the list, a new default, a delete. */
    @Test
    public void addressListSetsTheDefaultAndDeletes() {
        signIn("0", true);
        address("林女士", "浙江省", "杭州市", "0");
        final AddressMangerActivity list = launch(AddressMangerActivity.class, new Intent(app, AddressMangerActivity.class));
        until(() -> rows(list, R.id.recycler_address_manger).size() == 2);
        assertEquals("陈先生", text(rows(list, R.id.recycler_address_manger).get(0), R.id.tv_item_address_name));

        click(rows(list, R.id.recycler_address_manger).get(1).findViewById(R.id.rbtn_item_address_check));
        until(() -> "林女士".equals(text(rows(list, R.id.recycler_address_manger).get(0), R.id.tv_item_address_name)));
        assertEquals("1", defaultOf(addresses().get(0)));

        click(rows(list, R.id.recycler_address_manger).get(1).findViewById(R.id.tv_item_address_delete));
        until(() -> rows(list, R.id.recycler_address_manger).size() == 1);
        assertEquals(1, addresses().size());
        assertEquals("林女士", addresses().get(0).get("realname").getAsString());
    }

    /** J34, pick mode: the address chosen from the order screen is shown there and ordered to. */
    @Test
    public void anAddressPickedForTheOrderIsOrderedTo() {
        signIn("0", true);
        String other = address("林女士", "浙江省", "杭州市", "0").get("id").getAsString();
        final FirmOrderActivity order = buyNow("106");
        click(order.findViewById(R.id.ll_firm_order_receiver));
        final AddressMangerActivity pick = next(AddressMangerActivity.class);
        until(() -> rows(pick, R.id.recycler_address_manger).size() == 2);
        click(rows(pick, R.id.recycler_address_manger).get(1).findViewById(R.id.ll_item_address));
        assertTrue(pick.isFinishing());
        assertEquals("林女士", text(order, R.id.tv_firm_order_receiver));
        click(order.findViewById(R.id.btn_firm_order));
        started(SelectPayActivity.class);
        assertEquals(other, shop.ordersOf(user.id).get(0).address.get("id").getAsString());
    }

    /** J35: a new address with its region picked on the wheels (AddressDataHelper's region file). */
    @Test
    public void aNewAddressSavesTheRegionPickedOnTheWheels() {
        signIn("0", false);
        AddressMangerActivity list = launch(AddressMangerActivity.class, new Intent(app, AddressMangerActivity.class));
        click(list.findViewById(R.id.btn_add_address));
        AddresAddActivity add = next(AddresAddActivity.class);
        ((EditText) add.findViewById(R.id.et_address_add_receiver_name)).setText("周先生");
        ((EditText) add.findViewById(R.id.et_address_add_receiver_phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.et_address_add_receiver_detail)).setText("福华路 1 号");
        click(add.findViewById(R.id.rl_address_add_province));
        spin((WheelView) add.findViewById(R.id.province), 2);
        spin((WheelView) add.findViewById(R.id.city), 1);
        spin((WheelView) add.findViewById(R.id.county), 1);
        click(add.findViewById(R.id.box_ok));
        assertEquals("广东省深圳市福田区", text(add, R.id.tv_address_add_province));
        click(add.findViewById(R.id.btn_add_address_save));
        until(add::isFinishing);
        assertEquals("广东省/深圳市/福田区/福华路 1 号/1", region(addresses().get(0)));
    }

    /** J36: an edit keeps what was left empty and the region not picked again. */
    @Test
    public void anEditedAddressKeepsWhatWasNotChanged() {
        signIn("0", true);
        final AddressMangerActivity list = launch(AddressMangerActivity.class, new Intent(app, AddressMangerActivity.class));
        until(() -> rows(list, R.id.recycler_address_manger).size() == 1);
        click(rows(list, R.id.recycler_address_manger).get(0).findViewById(R.id.tv_item_address_edit));
        AddressEditActivity edit = next(AddressEditActivity.class);
        assertEquals("广东省深圳市南山区", text(edit, R.id.tv_address_add_province));
        ((EditText) edit.findViewById(R.id.et_address_add_receiver_phone)).setText("13700001111");
        click(edit.findViewById(R.id.btn_add_address_save));
        until(edit::isFinishing);
        assertEquals("13700001111", addresses().get(0).get("mobile").getAsString());
        assertEquals("陈先生", addresses().get(0).get("realname").getAsString());
        assertEquals("广东省/深圳市/南山区/" + addresses().get(0).get("address").getAsString() + "/1", region(addresses().get(0)));
    }

    /** J36: an edit of an address that is not the default leaves the default where it was. */
    @Test
    public void anEditedAddressThatIsNotTheDefaultStaysSo() {
        signIn("0", true);
        address("林女士", "浙江省", "杭州市", "0");
        final AddressMangerActivity list = launch(AddressMangerActivity.class, new Intent(app, AddressMangerActivity.class));
        until(() -> rows(list, R.id.recycler_address_manger).size() == 2);
        click(rows(list, R.id.recycler_address_manger).get(1).findViewById(R.id.tv_item_address_edit));
        AddressEditActivity edit = next(AddressEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_address_add_receiver_phone)).setText("13700001111");
        click(edit.findViewById(R.id.btn_add_address_save));
        until(edit::isFinishing);
        assertEquals("陈先生", addresses().get(0).get("realname").getAsString());
        assertEquals("0", defaultOf(addresses().get(1)));
    }

    /** J26: a coupon picked for the order still counts after the user leaves the order screen and comes back. */
    @Test
    public void aPickedCouponOutlastsLeavingTheOrderScreen() {
        signIn("0", true);
        final FirmOrderActivity order = buyNow("114");
        click(rows(coupons(order), R.id.recycler_coupon_list).get(1).findViewById(R.id.tv_coupon_use));
        comeBackTo(order);
        click(order.findViewById(R.id.btn_firm_order));
        started(SelectPayActivity.class);
        assertEquals(new BigDecimal("5"), shop.ordersOf(user.id).get(0).couponAmount);
    }

    // ---- steps ----

    /** The cart screen over these specs (the last one on top), once its rows are shown. */
    private ShopCarActivity cartWith(String... specIds) {
        for (String specId : specIds) {
            shop.addToCart(user.id, specId, 1);
        }
        final int lines = shop.cartOf(user.id).size();
        // The cart loads on creation and again on resume; both answers are in before a row is touched.
        final CountedCart car = launch(CountedCart.class, new Intent(app, CountedCart.class));
        until(() -> car.shown == 2);
        assertEquals(lines, views(car, ShopCarView.class).size() + views(car, ShopCarInvalidView.class).size());
        return car;
    }

    /** The cart screen, counting the carts it has shown. */
    public static class CountedCart extends ShopCarActivity {
        int shown;

        @Override
        public void showCart(ArrayList<CarEntity> items) {
            super.showCart(items);
            shown++;
        }
    }

    /** Select all and pay: the order screen over the buyable rows, with its address, coupon and balance. */
    private FirmOrderActivity firmOrder(ShopCarActivity car) {
        click(car.findViewById(R.id.cb_shop_car_select));
        click(car.findViewById(R.id.btn_shop_car_pay));
        Intent intent = started(FirmOrderActivity.class);
        assertEquals(2, ((ArrayList<CarEntity>) intent.getSerializableExtra("INTENT_EXTRA_CAR_ENTITIES")).size());
        return loaded(intent);
    }

    /** The good's detail, "buy now" and the spec dialog's first spec: the order screen, loaded. */
    private FirmOrderActivity buyNow(String goodId) {
        final GoodDetailActivity detail = launch(GoodDetailActivity.class,
                new Intent(app, GoodDetailActivity.class).putExtra("INTENT_EXTRA_KEY_GOODID", goodId));
        until(() -> detail.findViewById(R.id.rl_good_detail_buy_now).isClickable()
                && !text(detail, R.id.tv_good_detail_price).isEmpty());
        click(detail.findViewById(R.id.rl_good_detail_buy_now));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure));
        return loaded(started(FirmOrderActivity.class));
    }

    /** The order screen of this intent once its five loads have answered: the profile and the coupons twice (onCreate, onResume), the addresses. */
    private FirmOrderActivity loaded(Intent intent) {
        final CountedOrder order = launch(CountedOrder.class, new Intent(intent).setClass(app, CountedOrder.class));
        until(() -> order.answers == 5);
        return order;
    }

    /** The order screen, counting the answers to its loads. */
    public static class CountedOrder extends FirmOrderActivity {
        int answers;

        @Override
        public void showProfile(GetUserEntity user) {
            super.showProfile(user);
            answers++;
        }

        @Override
        public void onProfileError(ResponseResult error) {
            super.onProfileError(error);
            answers++;
        }

        @Override
        public void showCoupons(ArrayList<CouponEntity> coupons, Page page) {
            super.showCoupons(coupons, page);
            answers++;
        }

        @Override
        public void showCouponsError(ResponseResult error) {
            super.showCouponsError(error);
            answers++;
        }

        @Override
        public void showAddressList(ArrayList<AddressEntity> addresses) {
            super.showAddressList(addresses);
            answers++;
        }

        @Override
        public void showLoadError2(ResponseResult error) {
            super.showLoadError2(error);
            answers++;
        }
    }

    /** The coupon list opened from the order screen (pick mode), once shown. */
    private CouponActivity coupons(FirmOrderActivity order) {
        click(order.findViewById(R.id.tv_firm_order_coupon));
        final CouponActivity pick = next(CouponActivity.class);
        until(() -> rows(pick, R.id.recycler_coupon_list).size() == 2);
        return pick;
    }

    private void stock(String specId, String inventory) {
        synchronized (server.store()) {
            ShopRoutes.spec(server.store(), specId).addProperty("inventory", inventory);
        }
    }

    /** Drags the wheel down by this many items and lets it settle. */
    private static void spin(WheelView wheel, int items) {
        float step = 40 * wheel.getResources().getDisplayMetrics().density * items;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, 300 - step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_UP, 10, 300 - step, 0));
    }

    /** The user's addresses in the stand-in, the default first. */
    private List<JsonObject> addresses() {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonElement e : server.store().seed().getAsJsonArray("addresses")) {
                if (user.id.equals(e.getAsJsonObject().get("userId").getAsString())) {
                    mine.add("1".equals(defaultOf(e.getAsJsonObject())) ? 0 : mine.size(), e.getAsJsonObject());
                }
            }
        }
        return mine;
    }

    private static String defaultOf(JsonObject address) {
        return address.get("status").getAsString();
    }

    private static String region(JsonObject a) {
        return a.get("province").getAsString() + "/" + a.get("city").getAsString() + "/" + a.get("county").getAsString()
                + "/" + a.get("address").getAsString() + "/" + a.get("status").getAsString();
    }
}
