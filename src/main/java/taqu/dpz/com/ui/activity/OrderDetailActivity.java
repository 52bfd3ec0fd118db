/*
 * Shows one order's details. The order id arrives in the launching intent, and onResume asks
 * OrderPresenter for the order each time the screen comes to the foreground. The order comes back
 * through showOrderDetail, which stores it in the order field and calls renderOrder. renderOrder
 * fills in the receiver, address, item list and totals, and sets which action buttons are visible.
 * Taps on the pay and delete buttons go to onClick, which reads that same stored order, so those
 * buttons only work after a detail result has arrived.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.OrderEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.OrderPresenter;
import taqu.dpz.com.ui.adapter.OrderDetailAdapter;
import taqu.dpz.com.ui.widget.MyListView;
import taqu.dpz.com.util.ViewUtil;

public class OrderDetailActivity extends ActivityBase implements OrderPresenter.IOrderPresenter {
    public final String simpleName = getClass().getSimpleName();
    /**
     * Starts the screen right away and returns the intent it used; the extra key must match the
     * one onCreate reads.
     */
    public static Intent launch(Context from,String orderId){
        Intent starter = new Intent(from, OrderDetailActivity.class);
        starter.putExtra("INTENT_EXTRA_KEY_ORDERID", orderId);
        from.startActivity(starter);
        return starter;
    }
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.tv_activity_orderdetail_order_create)
    TextView tvActivityOrderdetailOrderCreate;
    @Bind(R.id.tv_activity_orderdetail_order_receiver)
    TextView tvActivityOrderdetailOrderReceiver;
    @Bind(R.id.tv_activity_orderdetail_order_address)
    TextView tvActivityOrderdetailOrderAddress;
    @Bind(R.id.lv_order_detail)
    MyListView lvOrderDetail;
    @Bind(R.id.sv_detail_order)
    ScrollView svDetailOrder;
    @Bind(R.id.tv_order_detail_deal_pay)
    TextView tvOrderDetailDealPay;
    @Bind(R.id.tv_order_detail_deal_delete)
    TextView tvOrderDetailDealDelete;
    @Bind(R.id.tv_order_pay_account_count)
    TextView tvOrderPayAccountCount;
    @Bind(R.id.rl_order_detail_deal)
    RelativeLayout rlOrderDetailDeal;
    private OrderDetailAdapter adapter;
    /**
     * Latest order from the presenter; renderOrder and onClick both read it, and it stays null
     * until showOrderDetail runs.
     */
    private OrderEntity order;
    OrderPresenter presenter;
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_detail_order);
        ButterKnife.bind(this);
        // The id is null if the extra is missing, and it is passed as-is to loadOrderDetail in
        // onResume.
        orderId = getIntent().getStringExtra("INTENT_EXTRA_KEY_ORDERID");
        presenter = new OrderPresenter(this);
        // Must run after ButterKnife.bind, because initViews uses the bound list and button
        // fields.
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle,true);
        initUi();
        setTitle(R.string.abn_taqu_order_detail);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only the first, so coming back from another screen (for
        // example after paying) fetches the order again and re-renders its status.
        if (presenter!=null)
            presenter.loadOrderDetail(orderId);
        super.onResume();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the bound views; the same listener instance is shared by both
        // buttons.
        if (v==tvOrderDetailDealPay) {
            Intent intent = new Intent(this, SelectPayActivity.class);
            // Passes the amount and id of the currently shown order to the payment screen.
            intent.putExtra("INTENT_EXTRA_KEY_NEED_PAY_AMOUNT",order.getPayAmount());
            intent.putExtra("INTENT_EXTRA_KEY_ORDERID",order.getId());
            startActivity(intent);
        }else if (v==tvOrderDetailDealDelete){
            // The delete button calls deleteOrder; of the result callbacks, only showDeleteResult
            // here reacts, with a toast and finish.
            presenter.deleteOrder(order.getId());
        }
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle state) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        // The list sits inside svDetailOrder, so its own nested scrolling is turned off.
        lvOrderDetail.setNestedScrollingEnabled(false);
        tvOrderDetailDealPay.setOnClickListener(this);
        tvOrderDetailDealDelete.setOnClickListener(this);
    }

    @Override
    public void onOrdersError(ResponseResult error) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showOrders(ArrayList<OrderEntity> orders, Page pageInfo) {

    }

    @Override
    public void onCommentError(ResponseResult error) {

    }

    @Override
    public void showCancelResult(String orderId) {

    }

    @Override
    public void onCancelError(ResponseResult error) {

    }

    @Override
    public void showDeleteResult(String orderId) {
        // Shows a success toast and closes the screen, which returns the user to whatever launched
        // it.
        showToast("订单记录删除成功");
        finish();
    }

    @Override
    public void onDeleteError(ResponseResult error) {

    }

    @Override
    public void showCommentResult(String orderId) {

    }

    @Override
    public void onOrderDetailError(ResponseResult error) {

    }

    @Override
    public void showOrderDetail(OrderEntity orderEntity) {
        // Each new result replaces the stored order and rebuilds the whole view, including a fresh
        // adapter.
        this.order = orderEntity;
        renderOrder();
    }

    private void renderOrder() {

        if (order!=null){
            // Name and phone are separated by three spaces.
            tvActivityOrderdetailOrderReceiver.setText(order.getAddress().getRealname()+"   "+order.getAddress().getMobile());
            tvActivityOrderdetailOrderCreate.setText("订单创建时间:"+order.getCreateTime());
            // The parts are joined with no separator in the order province, city, county, street,
            // for example "A", "B", "C", "D" gives "ABCD".
            tvActivityOrderdetailOrderAddress.setText(order.getAddress().getProvince().concat(order.getAddress().getCity().concat(order.getAddress().getCounty().concat(order.getAddress().getAddress()))));


            // The adapter gets both the express groups and the whole order.
            adapter = new OrderDetailAdapter(this,order.getExpressList(),order);
            lvOrderDetail.setAdapter(adapter);
            ViewUtil.setListViewHeight(lvOrderDetail);
            svDetailOrder.scrollTo(0, 0);
            // Sums quantity and amount over every detail of every express group. For example,
            // specs of (count "2", amount "10.5") and (count "1", amount "3") give "共3件商品 合计:
            // 13.5(含运费)". Both values are parsed from strings.
            int count = 0;
            float totalPrice = 0;
            for (int d =0;d<order.getExpressList().size();d++){
                for (int i = 0; i < order.getExpressList().get(d).getDetailList().size(); i++) {
                    count += Integer.parseInt(order.getExpressList().get(d).getDetailList().get(i).getSpec().getCount());
                    totalPrice += Float.parseFloat(order.getExpressList().get(d).getDetailList().get(i).getSpec().getTotalAmount());
                }
            }
            tvOrderPayAccountCount.setText("共"+count+"件商品 合计:   " + totalPrice + "(含运费)");
            //未支付状态
            if ("0".equals(order.getPayStatus())){
                rlOrderDetailDeal.setVisibility(View.VISIBLE);
                tvOrderDetailDealPay.setVisibility(View.VISIBLE);
                tvOrderDetailDealDelete.setVisibility(View.GONE);
            }else if ("1".equals(order.getPayStatus())){//已支付状态不显示删除与付款按钮
                rlOrderDetailDeal.setVisibility(View.GONE);
            }else {
                //除了未付款订单与完成订单，其他订单只显示删除按钮
                rlOrderDetailDeal.setVisibility(View.VISIBLE);
                tvOrderDetailDealPay.setVisibility(View.GONE);
                tvOrderDetailDealDelete.setVisibility(View.VISIBLE);
            }

        }
    }

}
