/*
 * Lets the user pick a payment method for an order and pay for it. The order id, amount and a flag
 * come from the launching intent. CommonPayPresenter does the work and calls back through the
 * CommonPayInteraction methods: showPayTypes fills the adapter, the buy button sends the chosen
 * type to payOrder, and showPayOrder hands the placed order back. showPayStatus and
 * onActivityResult start queries for the result, and showPayResult ends the flow.
 * PopupCheckPayResult shows the query state and blocks back presses while it is visible.
 */
package taqu.dpz.com.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CouponEntity;
import com.jallavo.taquapi.pojo.OrderResultEntitiy;
import com.jallavo.taquapi.pojo.PayOrderInfo;
import com.jallavo.taquapi.pojo.PayResultEntity;
import com.jallavo.taquapi.pojo.PayTypeEntity;
import com.iapppay.sdk.main.IAppPay;

import lantevan.util.Log;
import lantevan.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import taqu.dpz.com.R;
import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;
import taqu.dpz.com.presenter.CommonPayPresenter;
import taqu.dpz.com.ui.adapter.CrowdfundingPayTypeAdapter;
import taqu.dpz.com.ui.dialog.PopupCheckPayResult;
import android.support.v7.widget.DividerItemDecoration;
import taqu.dpz.com.util.AliulianAndroidJSInterface;
import taqu.dpz.com.util.DialogUtil;

public class SelectPayActivity extends ActivityBase implements CommonPayPresenter.CommonPayInteraction {


    @Bind(R.id.btn_selectpay_buy)
    TextView mBtnSelectpayBuy;
    @Bind(R.id.recyclerView_selectpay)
    RecyclerView mRecyclerViewSelectpay;
    @Bind(R.id.tv_pay_select_none)
    TextView mTvPaySelectNone;
    @Bind(R.id.tv_selectpay_price)
    TextView mTvSelectpayPrice;
    @Bind(R.id.rl_selectpay_bottom)
    LinearLayout mRlSelectpayBottom;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    /**
     * Created once in initViews. Its showing flag is checked before every show so the popup is
     * never shown twice, and onBackPressed reads the same flag.
     */
    protected PopupCheckPayResult payResultPopup;
    private CommonPayPresenter presenter;
    /**
     * The activity owns this list and hands it to the adapter in refreshPayView. showPayTypes
     * replaces its contents in place rather than swapping the reference.
     */
    private ArrayList<PayTypeEntity> payTypeEntities = new ArrayList<>();
    private CrowdfundingPayTypeAdapter payTypeAdapter;
    private String needPayAmount; //金额
    private String orderId; //订单id
    private boolean canLookOrder; //订单是否显示详情

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_activity_taqu_select_pay);
        ButterKnife.bind(this);
        // All three values come from the intent. needPayAmount must not be null, because
        // refreshPayView calls contains on it.
        orderId = getIntent().getStringExtra("INTENT_EXTRA_KEY_ORDERID");//订单Id
        needPayAmount = getIntent().getStringExtra("INTENT_EXTRA_KEY_NEED_PAY_AMOUNT");//需要支付金额
        canLookOrder = getIntent().getBooleanExtra("INTENT_EXTRA_ORDER_CAN_LOOK_ORDER", true);//是否可以查看详情

        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initUi();
        // initViews must run before the presenter and refreshPayView are used, since it creates
        // the adapter and the popup they rely on.
        initViews(savedInstanceState);
        presenter = new CommonPayPresenter(this, this);
        presenter.getPayWay(); //支付方式
        IAppPay.init(this, 1, "abcd");  //爱贝支付初始化
        presenter.onCreate();
        // Runs while payTypeEntities is still empty, so the 'none' text shows until showPayTypes
        // delivers the list.
        refreshPayView();
    }


    @Override
    protected void onPause() {
        AliulianAndroidJSInterface.flag = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from an external payment app.
        presenter.checkMaybePaySuccess(); //查询是否支付成功
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestoryView();
    }

    @Override
    public void onClick(View v) {
        // Only the buy button is handled here. It sends the intent's orderId and the selected
        // item's pay type to payOrder, and every other view falls through to ActivityBase.
        if (v == mBtnSelectpayBuy) {
            Log.d("========paytype" + payTypeAdapter.getSelected().getPayType());
            presenter.payOrder(orderId, payTypeAdapter.getSelected().getPayType());
        } else {
            super.onClick(v);
        }


    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

        payTypeAdapter = new CrowdfundingPayTypeAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewSelectpay.setLayoutManager(llm);
        mRecyclerViewSelectpay.setAdapter(payTypeAdapter);
        mRecyclerViewSelectpay.addItemDecoration(new DividerItemDecoration(this, 1));
        mBtnSelectpayBuy.setOnClickListener(this);
        payResultPopup = new PopupCheckPayResult(this);

    }

    private void refreshPayView() {
        setTitle(getString(R.string.abn_select_pay_way_title));
        payTypeAdapter.setPayTypes(payTypeEntities);
        if (payTypeAdapter.getItemCount() <= 0) {
            mTvPaySelectNone.setVisibility(View.VISIBLE);//如果pay方式为空
        } else {
            mTvPaySelectNone.setVisibility(View.GONE);
        }
        // Example: '12.50' is shown as '￥12.50', while '￥12.50' is shown unchanged, so the symbol
        // is never doubled.
        if (needPayAmount.contains("￥")) {  //金额可能已带￥
            mTvSelectpayPrice.setText(needPayAmount);
        } else {
            mTvSelectpayPrice.setText("￥" + needPayAmount);
        }

    }

    //移除不需要的pay方式
    public void removePayType(List<PayTypeEntity> payTypes, String removeName) {
        // Removes entries through the iterator so the list can shrink mid-loop without a
        // ConcurrentModificationException. Every entry matching removeName is dropped, not just
        // the first.
        Iterator<PayTypeEntity> iterator = payTypes.iterator();
        while (iterator.hasNext()) {
            PayTypeEntity payTypeEntity = iterator.next();
            if (payTypeEntity.getPayType().equals(removeName)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        presenter.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showPayOrder(PayOrderInfo orderInfo, String payType) {
        presenter.onPlaceOrderSuccess(orderInfo, payType); //通知下单成功
    }

    @Override
    public void showPayResult(final PayResultEntity result, String prompt) {
        // On success, polling stops and the popup closes before the presenter is reset. The screen
        // is left only once the user dismisses the dialog.
        if (result.order.getPayStatus().equals("1")) { //1 支付成功，2 支付失败
            presenter.cancelQueryResult();
            payResultPopup.dismissPopup();
            presenter.reset();
            DialogUtil.showMessageDialog(this, "支付成功", true).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Finishes this screen, opens PaySuccessActivity with the result and
                    // canLookOrder, and broadcasts the paid order id locally.
                    SelectPayActivity.this.finish();
                    PaySuccessActivity.launch(SelectPayActivity.this, result, canLookOrder);
                    GlobalLocalBroadCastManager.getInstance().notifyOrderPaid(result.order.getId());
                }


            });
            Map<String, String> map = new HashMap<String, String>();
        } else if (result.order.getPayStatus().equals("2")) {
            payResultPopup.setState(2, "支付失败"); //显示支付失败
            presenter.cancelQueryResult();
        } else {
            // Any status other than 1 or 2 is treated as pending, so the presenter queries again
            // with 3.
            presenter.startQueryResult(3);
        }


    }

    @Override
    public void showQueryError(Throwable e) {
        // State 3 shows the error text followed by the retry hint. Polling stops, but the popup
        // stays open.
        payResultPopup.setState(3, e.getMessage() + "\n订单未成功,如果您确认已经付过款,请再次尝试查询支付结果");
        presenter.cancelQueryResult();
        AliulianAndroidJSInterface.flag = true;
    }

    @Override
    public void showOrderResult(OrderResultEntitiy entitiy) {

    }

    @Override
    public void showOrderError(Throwable e) {

    }

    @Override
    public void showMessage(String msg) {
        if (!payResultPopup.showing) { //判断支付popWindow是否在显示
            payResultPopup.show(presenter); //显示支付popWindow
        }
        payResultPopup.setState(2, msg);
    }

    @Override
    public void showPayStatus(PayOrderInfo info, String info2, boolean pageChanged) {

        // Does nothing while the presenter has no current order, so a late status call cannot
        // reopen the popup.
        if (presenter.mCurrentOrderInfo == null) return;
        if (!payResultPopup.showing) { //判断支付popWindow是否在显示
            payResultPopup.show(presenter); //显示支付popWindow
        }
        payResultPopup.setState(1, "正在查询支付结果", pageChanged);
        presenter.queryPayResult(info.orderId, info2);
    }

    @Override
    public void onQueryCancelled() {

    }

    @Override
    public void showPayOrderAgain(PayOrderInfo info, String payType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!payResultPopup.showing) { //判断支付popWindow是否在显示
                    payResultPopup.show(presenter); //显示支付popWindow
                }
                // A popup already in state 1 (querying) keeps its state; any other state is reset
                // to 0 with no text.
                if (payResultPopup.getState() != 1) {
                    payResultPopup.setState(0, null);
                }
            }
        });
    }

    @Override
    public void showCoupons(CouponEntity entitys) {

    }

    @Override
    public void showCouponError(Throwable e) {

    }

    @Override
    public void showPayTypes(ArrayList<PayTypeEntity> payTypes) {
        if (!payTypes.isEmpty()) {
            Log.d(TAG, "===payTypeEntities==" + payTypes.get(0).getPayName());
        }
        payTypeEntities.clear();
        // Refills the list the adapter already holds. refreshPayView then passes it again and
        // toggles the empty text; the presenter sets its SDK callbacks up.
        payTypeEntities.addAll(payTypes);
        presenter.setPayTypes(payTypeEntities);
        refreshPayView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored entirely. A resultCode of 'success', in any case, starts a
        // query with 0. Anything else, including a blank value, clears mayPaySuccess on the
        // current order and shows '未支付'.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String result = bundle != null ? bundle.getString("resultCode") : null;
            if (!StringUtils.isBlank(result) && result.equalsIgnoreCase("success")) {
                presenter.startQueryResult(0); //查询支付结果
            } else {
                if (presenter.mCurrentOrderInfo != null) {
                    presenter.mCurrentOrderInfo.mayPaySuccess = false;
                }
                showMessage("未支付");
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the result popup is showing; a null popup never blocks it.
        if (payResultPopup == null || !payResultPopup.showing) {
            super.onBackPressed();
        }
    }
}
