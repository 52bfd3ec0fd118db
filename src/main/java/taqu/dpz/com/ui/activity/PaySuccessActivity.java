/*
 * Shows a confirmation screen after payment or order creation. It reads either a PayResultEntity
 * or an OrderCreatEntity from the intent and shows that order's receiver and address. It also asks
 * GoodListPresenter for recommended goods, which arrive through showRecommendedGoods into a
 * two-column grid. Two buttons go back home or open OrderDetailActivity for the same order. When
 * both entities are present, the pay result always wins, both for display and for the order-detail
 * link.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.OrderCreatEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.PayResultEntity;
import com.jallavo.taquapi.pojo.ResponseResult;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.GoodListPresenter;
import taqu.dpz.com.ui.adapter.GoodAdapter;

public class PaySuccessActivity extends ActivityBase implements GoodListPresenter.IGoodListPresenter {
    public final String simpleName = getClass().getSimpleName();
    /**
     * Four overloads cover the two entity types, each with or without the canLookOrder flag; each
     * starts the screen and returns the intent. The overloads without the flag leave the extra
     * unset, so onCreate falls back to true.
     */
    public static Intent launch(Context context, PayResultEntity payResultEntity){
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("INTENT_EXTRA_PAY_RESULT_ENTITY",payResultEntity);
        context.startActivity(intent);
        return intent;
    }
    public static Intent launch(Context context, PayResultEntity payResultEntity,boolean canLookOrder){
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("INTENT_EXTRA_PAY_RESULT_ENTITY",payResultEntity);
        intent.putExtra("INTENT_EXTRA_ORDER_CAN_LOOK_ORDER",canLookOrder);
        context.startActivity(intent);
        return intent;
    }

    public static Intent launch(Context context, OrderCreatEntity creatEntity){
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("INTENT_EXTRA_ORDER_CREAT_ENTITY",creatEntity);
        context.startActivity(intent);
        return intent;
    }
    public static Intent launch(Context context, OrderCreatEntity creatEntity,boolean canLookOrder){
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("INTENT_EXTRA_ORDER_CREAT_ENTITY",creatEntity);
        intent.putExtra("INTENT_EXTRA_ORDER_CAN_LOOK_ORDER",canLookOrder);
        context.startActivity(intent);
        return intent;
    }
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.tv_pay_success_receiver)
    TextView tvPaySuccessReceiver;
    @Bind(R.id.tv_pay_success_address)
    TextView tvPaySuccessAddress;
    @Bind(R.id.btn_pay_success_watch_order)
    Button btnPaySuccessWatchOrder;
    @Bind(R.id.btn_pay_success_backhome)
    Button btnPaySuccessBackhome;
    @Bind(R.id.rv_pay_success_like)
    RecyclerView rvPaySuccessLike;
    GoodListPresenter presenter;
    GoodAdapter adapter;
    PayResultEntity payResult;
    OrderCreatEntity orderCreat;
    private boolean canLookOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_pay_success);
        ButterKnife.bind(this);
        // Only one of the two entities is normally set by the launch overloads; the other reads
        // back as null.
        payResult = (PayResultEntity) getIntent().getSerializableExtra("INTENT_EXTRA_PAY_RESULT_ENTITY");
        orderCreat = (OrderCreatEntity) getIntent().getSerializableExtra("INTENT_EXTRA_ORDER_CREAT_ENTITY");
        // Defaults to true, so the watch-order button stays visible unless a launch overload
        // explicitly passes false.
        canLookOrder = getIntent().getBooleanExtra("INTENT_EXTRA_ORDER_CAN_LOOK_ORDER",true);
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initUi();
        setTitle(R.string.abn_pay_success);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == btnPaySuccessBackhome){
            Intent intent = new Intent(this,MainActivity.class);
            // Passes a BaseEvent carrying "ACTION_OPEN_SHOP" and an empty string through the
            // default EventBus, and then opens MainActivity.
            EventBus.getDefault().post(new BaseEvent("ACTION_OPEN_SHOP",""));
            startActivity(intent);
        }else if (v == btnPaySuccessWatchOrder){
            // Uses the id of the order inside the pay result if one is present, otherwise the
            // created order's id; if neither is present, the tap does nothing beyond the base
            // handler.
            if (payResult!=null)
                OrderDetailActivity.launch(this,payResult.order.getId());
            else if (orderCreat!=null)
                OrderDetailActivity.launch(this,orderCreat.getId());
        }
        super.onClick(v);

    }

    @Override
    protected void initViews(@Nullable Bundle state) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        btnPaySuccessBackhome.setOnClickListener(this);
        btnPaySuccessWatchOrder.setOnClickListener(this);
        // Only hides the button; the click branch for it stays in onClick but cannot be reached
        // while it is gone.
        if (!canLookOrder){
            btnPaySuccessWatchOrder.setVisibility(View.GONE);
        }
        if (payResult!=null){
            // Same formatting as the order detail screen: name and phone separated by three
            // spaces, and the address parts joined with no separator.
            tvPaySuccessReceiver.setText(payResult.order.getAddress().getRealname()+"   "+payResult.order.getAddress().getMobile());
            tvPaySuccessAddress.setText(payResult.order.getAddress().getProvince().concat(payResult.order.getAddress().getCity().concat(payResult.order.getAddress().getCounty().concat(payResult.order.getAddress().getAddress()))));
        }else if (orderCreat!=null){
            tvPaySuccessReceiver.setText(orderCreat.getAddress().getRealname()+"   "+orderCreat.getAddress().getMobile());
            tvPaySuccessAddress.setText(orderCreat.getAddress().getProvince().concat(orderCreat.getAddress().getCity().concat(orderCreat.getAddress().getCounty().concat(orderCreat.getAddress().getAddress()))));

        }
        // The request for recommendations starts here; its result is applied by updateGoods, which
        // uses the adapter created just below.
        presenter = new GoodListPresenter(this);
        presenter.loadRecommendedGoods();
        adapter = new GoodAdapter();
        // A span count of 2 lays out the recommended goods two per row.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        rvPaySuccessLike.setLayoutManager(manager);
        rvPaySuccessLike.setAdapter(adapter);

    }

    @Override
    public void showRecommendedError(ResponseResult error) {

    }

    @Override
    public void showRecommendedGoods(ArrayList<GoodEntity> goodEntities) {
        // Recommendations replace the adapter's list; the paged showGoods callback is not used on
        // this screen.
        updateGoods(goodEntities);
    }

    @Override
    public void showGoodsError(ResponseResult error) {

    }

    @Override
    public void showGoods(ArrayList<GoodEntity> goodEntities, Page pageInfo) {

    }

    @Override
    public void onGoodsFinished() {

    }

    private void updateGoods(ArrayList<GoodEntity> goodEntities){
        // Clears and refills the adapter's own list rather than creating a new adapter, then calls
        // notifyDataSetChanged to redraw the whole grid; an empty result leaves the grid empty.
        adapter.getGoods().clear();
        adapter.getGoods().addAll(goodEntities);
        adapter.notifyDataSetChanged();
    }
}
