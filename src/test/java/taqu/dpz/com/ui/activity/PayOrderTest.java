/*
 * Drives the shop's cashier, pay-success, my-orders, order-detail, express and evaluation screens
 * under Robolectric against the test server, checking both what each screen shows and the server's
 * records. Each test signs in, creates orders directly through PayService with create or order,
 * then opens a screen and uses until to wait out its asynchronous loads before clicking. Server
 * state is read back through made, inventory and comments; the latter two hold the store's lock
 * while reading. Two tests set shop.shipAfterMillis to 0, so shipAsSeeded puts the 30-second delay
 * back after every test.
 */
package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.CommodityEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.OrderCreatEntity;
import com.jallavo.taquapi.pojo.PayResultEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.OrderService;
import com.jallavo.taquapi.services.order.PayService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import apiserver.CartRoutes;
import apiserver.ShopRoutes;
import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.GoodCard;
import taqu.dpz.com.ui.widget.OrderCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [I] The cashier, the pay result, my orders, order detail, express and evaluation. */
public class PayOrderTest extends ShopScreens {

    /**
     * Runs after each test so a zero shipping delay cannot leak into a later test, where a paid
     * order must still show "等待发货" on its card.
     */
    @After
    public void shipAsSeeded() {
        shop.shipAfterMillis = 30 * 1000L;
    }

    /** J27: pay types from the server; the wallet pays, the server's record says paid, PaySuccess opens. */
    @Test
    public void theCashierPaysFromTheWalletAndShowsTheServersResult() {
        // With a balance of 100, paying the 59 shown leaves the 41 asserted below.
        signIn("100", true);
        // Wallet flag 0 leaves the order unpaid, so the cashier has something to pay.
        String id = order(0, "10101");
        // The amount is handed over as text and shown with the ￥ prefix, as the next line checks.
        final SelectPayActivity cashier = cashier(id, "59");
        assertEquals("￥59", text(cashier, R.id.tv_selectpay_price));
        assertEquals("余额支付", text(payRows(cashier).get(0), R.id.tv_item_selectpay_name));
        // Row 0 is the wallet pay type, named "余额支付".
        click(payRows(cashier).get(0));
        click(cashier.findViewById(R.id.btn_selectpay_buy));
        // The result dialog appears only after the server call returns, so wait for it to be
        // showing.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog paid = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付成功", text(paid.getWindow().getDecorView(), android.R.id.message));
        // The wallet path answers with a dialog, and the pay-result popup stays hidden.
        assertFalse(cashier.payResultPopup.showing);
        // payStatus "1" is paid; "0" is unpaid and "2" cancelled, as the other tests check.
        assertEquals("1", made(id).payStatus);
        assertEquals(new BigDecimal("41"), user.wallet);

        // Confirming the dialog starts PaySuccessActivity with the pay result and finishes the
        // cashier.
        click(paid.getButton(AlertDialog.BUTTON_POSITIVE));
        PayResultEntity result = (PayResultEntity) started(PaySuccessActivity.class).getSerializableExtra("INTENT_EXTRA_PAY_RESULT_ENTITY");
        assertEquals(id, result.order.getId());
        assertTrue(cashier.isFinishing());
    }

    /** The payment SDK stand-ins answer unpaid: the order stays unpaid, the cashier says so. */
    @Test
    public void theStandInPaymentsLeaveTheOrderUnpaid() {
        signIn("0", true);
        String id = order(0, "10101");
        final SelectPayActivity cashier = cashier(id, "59");
        // Row 1 ends with the cancelled message; popup state 2 is its final result state.
        click(payRows(cashier).get(1));
        click(cashier.findViewById(R.id.btn_selectpay_buy));
        until(() -> cashier.payResultPopup.getState() == 2);
        assertEquals("用户中途取消", popupMessage());

        // Row 2 only shows the toast asking to install WeChat, and nothing is paid.
        click(payRows(cashier).get(2));
        click(cashier.findViewById(R.id.btn_selectpay_buy));
        until(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt changed the order on the server.
        assertEquals("0", made(id).payStatus);
    }

    /** J27 web pay: the order's web_pay page opens; back at the cashier it polls (back blocked) until a final status. */
    @Test
    public void webPayPollsTheResultUntilTheOrderIsFinal() {
        signIn("0", true);
        final String id = order(0, "10101");
        final SelectPayActivity cashier = cashier(id, "59");
        // Row 3 is web pay: it opens IapppayH5PayActivity on the server's cart_pay page for this
        // order.
        click(payRows(cashier).get(3));
        click(cashier.findViewById(R.id.btn_selectpay_buy));
        IapppayH5PayActivity web = next(IapppayH5PayActivity.class);
        String page = shadowOf((WebView) web.findViewById(R.id.webview_iapppay_h5)).getLastLoadedUrl();
        // Only the prefix up to the order id is checked.
        assertTrue(page, page.startsWith(server.baseUrl() + "/h5/cart_pay.html?orderId=" + id));

        // Coming back to the cashier starts polling the order, shown by the popup's waiting view.
        comeBackTo(cashier);
        until(() -> cashier.payResultPopup.showing && popup().findViewById(R.id.tv_check_pay_result_waiting).getVisibility() == View.VISIBLE);
        assertEquals("正在查询支付结果", popupMessage());
        // Back is ignored while polling, so the cashier does not finish.
        cashier.onBackPressed();
        assertFalse(cashier.isFinishing());
        // Cancelling on the server gives the order a final status, which ends the polling with
        // "支付失败".
        assertNull(await(ApiHelper.getInstance().createService(OrderService.class).cancelOrder(id)).error);
        until(() -> cashier.payResultPopup.getState() == 2);
        assertEquals("支付失败", popupMessage());
        // Wait another 4 seconds to check that no later poll replaces the final message.
        final long end = System.currentTimeMillis() + 4000;
        until(() -> System.currentTimeMillis() > end);
        assertEquals("支付失败", popupMessage());
    }

    /** J28: the receiver of the paid order, recommended goods, "view order" and "back home". */
    @Test
    public void paySuccessShowsTheReceiverAndLeadsToTheOrder() {
        signIn("100", true);
        // Wallet flag 1 pays at creation, as the next line asserts.
        OrderCreatEntity paid = create(1, "10101");
        assertEquals("1", paid.getPayStatus());
        // The paid entity is passed as a serializable extra under the key the screen reads.
        final PaySuccessActivity success = launch(PaySuccessActivity.class,
                new Intent(app, PaySuccessActivity.class).putExtra("INTENT_EXTRA_ORDER_CREAT_ENTITY", paid));
        // Name and phone come from the user's home address, joined by three spaces.
        assertEquals("陈先生   13900000000", text(success, R.id.tv_pay_success_receiver));
        // Province, city and district are put in front of the address's own text.
        assertEquals("广东省深圳市南山区" + home.get("address").getAsString(), text(success, R.id.tv_pay_success_address));
        // Recommended goods load asynchronously as GoodCards.
        until(() -> !views(success, GoodCard.class).isEmpty());
        click(success.findViewById(R.id.btn_pay_success_watch_order));
        assertEquals(paid.getId(), started(OrderDetailActivity.class).getStringExtra("INTENT_EXTRA_KEY_ORDERID"));
        click(success.findViewById(R.id.btn_pay_success_backhome));
        started(MainActivity.class);
    }

    /** J29: cards by status; pay opens the cashier; cancel puts the stock back; then delete. */
    @Test
    public void myOrdersPayCancelAndDelete() {
        signIn("100", true);
        create(1, "10201");
        // Two units of 10101 in one order; the stock is read after ordering so the cancel below
        // can be checked against it.
        final String id = order(0, "10101", "10101");
        final int stock = inventory("10101");
        // The unpaid order is the first card and the paid one the second.
        final MyOrderActivity orders = myOrders(2);
        OrderCard unpaid = cards(orders).get(0);
        assertEquals("订单编号:" + id, text(unpaid, R.id.tv_item_order_tips));
        assertEquals("应付 : ￥108", text(unpaid, R.id.tv_order_pay_account));
        assertEquals("等待发货", text(cards(orders).get(1), R.id.tv_order_deal));

        // On an unpaid card the deal button pays, opening the cashier for this order.
        click(unpaid.findViewById(R.id.tv_order_deal));
        assertEquals(id, started(SelectPayActivity.class).getStringExtra("INTENT_EXTRA_KEY_ORDERID"));

        click(unpaid.findViewById(R.id.tv_item_order_deal_cancle));
        // Cancelling turns the card to "已失效"; both units go back to stock, hence stock + 2.
        until(() -> "已失效".equals(text(cards(orders).get(0), R.id.tv_order_deal)));
        assertToast("订单取消成功");
        assertEquals("2", made(id).payStatus);
        assertEquals(stock + 2, inventory("10101"));

        // Deleting the cancelled card leaves only the paid order; the server flags the order
        // deleted and still holds it, so made still finds it.
        click(cards(orders).get(0).findViewById(R.id.tv_item_order_deal_delete));
        until(() -> cards(orders).size() == 1);
        assertToast("订单删除成功");
        assertTrue(made(id).deleted);
    }

    /** A paid order has no cancel on its card, and the server refuses to cancel it. */
    @Test
    public void aPaidOrderCannotBeCancelled() {
        signIn("100", true);
        String id = create(1, "10201").getId();
        MyOrderActivity orders = myOrders(1);
        assertEquals(View.GONE, cards(orders).get(0).findViewById(R.id.tv_item_order_deal_cancle).getVisibility());
        // The refusal comes back as the error, a ResponseResult carrying the server's message.
        ResponseResult refused = (ResponseResult) await(ApiHelper.getInstance().createService(OrderService.class).cancelOrder(id)).error;
        assertEquals("订单已支付，不能取消", refused.getInfo());
        assertEquals("1", made(id).payStatus);
    }

    /** J30: the detail of an unpaid order and its pay button; once cancelled, delete. */
    @Test
    public void orderDetailShowsTheOrderThenDeletesItOnceCancelled() {
        signIn("0", true);
        final String id = order(0, "10101");
        click(cards(myOrders(1)).get(0));
        final OrderDetailActivity detail = next(OrderDetailActivity.class);
        // The creation-time text is filled only once the detail has loaded.
        until(() -> text(detail, R.id.tv_activity_orderdetail_order_create).startsWith("订单创建时间:"));
        assertEquals("陈先生   13900000000", text(detail, R.id.tv_activity_orderdetail_order_receiver));
        // One item, 49.0 in total, freight included.
        assertEquals("共1件商品 合计:   49.0(含运费)", text(detail, R.id.tv_order_pay_account_count));
        assertEquals("待付款", text(detail, R.id.tv_order_deal_state));
        click(detail.findViewById(R.id.tv_order_detail_deal_pay));
        assertEquals(id, started(SelectPayActivity.class).getStringExtra("INTENT_EXTRA_KEY_ORDERID"));

        // Cancel on the server while the cashier is in front, then come back so the detail reloads
        // and offers delete.
        assertNull(await(ApiHelper.getInstance().createService(OrderService.class).cancelOrder(id)).error);
        comeBackTo(detail);
        until(() -> detail.findViewById(R.id.tv_order_detail_deal_delete).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.tv_order_detail_deal_delete));
        // Deleting closes the detail screen.
        until(detail::isFinishing);
        assertTrue(made(id).deleted);
    }

    /** J31: "look express" on a shipped order's card shows its carrier and number. */
    @Test
    public void expressShowsTheCarrierAndNumberOfAShippedOrder() {
        // Ship at once so the paid order already has a carrier and number.
        shop.shipAfterMillis = 0;
        signIn("100", true);
        String id = create(1, "10201").getId();
        MyOrderActivity orders = myOrders(1);
        click(cards(orders).get(0).findViewById(R.id.tv_order_deal_look_express));
        final ExpressActivity express = next(ExpressActivity.class);
        assertEquals("物流状态 : 已发货", text(express, R.id.tv_activity_express_state));
        assertEquals("物流公司 : 顺丰速运", text(express, R.id.tv_activity_express_company));
        assertEquals("物流单号 : " + made(id).expressNumber, text(express, R.id.tv_activity_express_number));
        until(() -> !views(express, GoodCard.class).isEmpty());
    }

    /** J32: rating, keywords, text and a picture from the media picker, uploaded; the review and its cash back. */
    @Test
    public void anEvaluationWithAPictureIsPostedAndPaysItsCashBack() throws Exception {
        // The order must be shipped before its detail offers "晒单评价".
        shop.shipAfterMillis = 0;
        signIn("100", true);
        String id = create(1, "10201").getId();
        click(cards(myOrders(1)).get(0));
        final OrderDetailActivity detail = next(OrderDetailActivity.class);
        // The comment button may not exist until the detail has loaded, hence the null check.
        until(() -> detail.findViewById(R.id.tv_item_order_comment) != null
                && "晒单评价".equals(text(detail, R.id.tv_item_order_comment)));
        click(detail.findViewById(R.id.tv_item_order_comment));
        final EvaluateActivity evaluate = next(EvaluateActivity.class);
        assertEquals("(可返现3元)", text(evaluate, R.id.tv_activity_refundAmount));

        // The fourth star gives the score 4 checked on the review.
        click(rows(evaluate, R.id.srb_activity_evaluate).get(3));
        // The first two keywords are "质量很好" and "物流很快", as the review's keyword array shows.
        List<CheckBox> tags = views(evaluate.findViewById(R.id.flowl_evaluate), CheckBox.class);
        click(tags.get(0));
        click(tags.get(1));
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("很好用");
        // The first row of the picture list opens the album picker.
        click(rows(evaluate, R.id.recycleview_good_evaluate).get(0));
        Intent picker = started(com.tk.mediapicker.ui.activity.AlbumActivity.class);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo().getPath());
        // Hand back one picked path under "result_data", the key the picker's result is read from.
        shadowOf(evaluate).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result_data", picked));
        // The picked photo adds a second row.
        until(() -> rows(evaluate, R.id.recycleview_good_evaluate).size() == 2);

        // The toolbar's right button uploads the picture and posts the review.
        click(evaluate.findViewById(R.id.tv_toolbar_right));
        until(evaluate::isFinishing);
        assertEquals("评价成功", next(EvaluateSuccessActivity.class).getTitle().toString());
        assertTrue(made(id).items.get(0).evaluated);
        // 100, minus the order's price, plus 3 of cash back, leaves 34.
        assertEquals(new BigDecimal("34"), user.wallet);
        // The newest review is the last entry of the store's goodComments.
        JsonObject review = comments().get(comments().size() - 1);
        assertEquals("4", review.get("score").getAsString());
        assertEquals("[\"质量很好\",\"物流很快\"]", review.get("keyword").toString());
        assertEquals("很好用", review.get("content").getAsString());
        assertEquals(1, review.getAsJsonArray("imgList").size());
        // The picture was uploaded, so its URL points at the server's /files/ path.
        assertTrue(review.getAsJsonArray("imgList").get(0).getAsString().startsWith(server.baseUrl() + "/files/"));
    }

    // ---- steps ----

    /** An order of these specs (one each) to the user's address, made as FirmOrderActivity makes it. */
    private OrderCreatEntity create(int wallet, String... specIds) {
        // One entry per id, each of quantity 1, so a repeated id orders two units as two entries.
        List<CommodityEntity> goods = new ArrayList<>();
        for (String specId : specIds) {
            goods.add(new CommodityEntity(specId, 1));
        }
        Result<JsonRetEntity<OrderCreatEntity>> made = await(ApiHelper.getInstance().createService(PayService.class)
                .createOrder(ApiHelper.getInstance().getGson().toJson(goods), "", "", wallet, home.get("id").getAsString(), "1"));
        // Any error fails the test here.
        assertNull(made.error);
        return made.values.get(0).getData();
    }

    private String order(int wallet, String... specIds) {
        return create(wallet, specIds).getId();
    }

    /**
     * Linear search over the user's orders; an unknown id fails the test with an AssertionError.
     */
    private CartRoutes.Order made(String id) {
        for (CartRoutes.Order o : shop.ordersOf(user.id)) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** The cashier as an order screen opens it, once its pay types are shown. */
    private SelectPayActivity cashier(String orderId, String amount) {
        // Launched with the order id and amount extras the order screens pass, then held until all
        // four pay types from the server are shown.
        final SelectPayActivity cashier = launch(SelectPayActivity.class, new Intent(app, SelectPayActivity.class)
                .putExtra("INTENT_EXTRA_KEY_ORDERID", orderId).putExtra("INTENT_EXTRA_KEY_NEED_PAY_AMOUNT", amount));
        until(() -> payRows(cashier).size() == 4);
        return cashier;
    }

    private static List<View> payRows(SelectPayActivity cashier) {
        return rows(cashier, R.id.recyclerView_selectpay);
    }

    /**
     * The pay-result popup is the app's latest popup window.
     */
    private View popup() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private String popupMessage() {
        return text(popup(), R.id.tv_check_pay_result_message);
    }

    /** My orders (as Mine opens it), once it shows this many cards. */
    private MyOrderActivity myOrders(final int count) {
        // Returns only once the list shows count cards, so callers can index into them.
        final MyOrderActivity orders = launch(MyOrderActivity.class, new Intent(app, MyOrderActivity.class));
        until(() -> cards(orders).size() == count);
        return orders;
    }

    private static List<OrderCard> cards(MyOrderActivity orders) {
        return views(orders.findViewById(R.id.recycler_my_order), OrderCard.class);
    }

    private int inventory(String specId) {
        // Reads under the store's lock so no server request changes the spec mid-read; the
        // inventory is stored as text.
        synchronized (server.store()) {
            return Integer.parseInt(ShopRoutes.spec(server.store(), specId).get("inventory").getAsString());
        }
    }

    private List<JsonObject> comments() {
        List<JsonObject> all = new ArrayList<>();
        // Copies the entries under the store's lock, so callers get a snapshot the server cannot
        // change.
        synchronized (server.store()) {
            for (com.google.gson.JsonElement e : server.store().seed().getAsJsonArray("goodComments")) {
                all.add(e.getAsJsonObject());
            }
        }
        return all;
    }

    /** A JPEG on the device's storage, as the album lists it. */
    private File photo() throws Exception {
        // A 64×48 JPEG at quality 90, written to the app's external files directory.
        File file = new File(app.getExternalFilesDir(null), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
