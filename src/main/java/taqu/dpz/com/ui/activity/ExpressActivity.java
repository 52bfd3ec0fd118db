/*
 * Shows one shipment's logistics details with a grid of recommended goods below them. launch puts
 * an ExpressListEntity into the Intent and starts the activity. onCreate reads the entity back,
 * binds the views and sets up the toolbar, then bindExpressInfo fills the state, company and
 * number lines and asks GoodListPresenter for recommended goods. The presenter answers through the
 * IGoodListPresenter callbacks, and showRecommendedGoods pushes the result into the GoodAdapter
 * that bindExpressInfo attached to the RecyclerView.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ExpressListEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.OrderStatus;
import taqu.dpz.com.bean.TimeLineModel;
import taqu.dpz.com.presenter.GoodListPresenter;
import taqu.dpz.com.ui.adapter.GoodAdapter;
import taqu.dpz.com.ui.adapter.TimeLineAdapter;

/**
 * @Description:查看物流状态界面
 */
public class ExpressActivity extends ActivityBase implements GoodListPresenter.IGoodListPresenter{
    public final String simpleName = getClass().getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @Bind(R.id.tv_activity_express_state)
    TextView tvActivityExpressState;
    @Bind(R.id.tv_activity_express_company)
    TextView tvActivityExpressCompany;
    @Bind(R.id.tv_activity_express_number)
    TextView tvActivityExpressNumber;
    @Bind(R.id.rv_activity_express)
    RecyclerView rvActivityExpress;
    @Bind(R.id.sv_acitvity_express)
    ScrollView svAcitvityExpress;
    GoodListPresenter goodListPresenter;
    GoodAdapter goodAdapter;
    private TimeLineAdapter timeLineAdapter;
    private List<TimeLineModel> timeLineModels = new ArrayList<>();
    /**
     * Set once in onCreate from the launching Intent. bindExpressInfo reads it without a null
     * check, so the Intent must carry it under the same key that launch uses.
     */
    private ExpressListEntity expressListEntity;

    /**
     * Starts the activity itself and returns the Intent only for reference, so starting the
     * returned Intent again would open a second screen. The entity travels as a Serializable
     * extra, so ExpressListEntity must stay serializable for the getSerializableExtra cast in
     * onCreate to work.
     */
    public static Intent launch(Context context, ExpressListEntity expressListEntity){
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_EXPRESS_LIST_ENTITY",expressListEntity);
        context.startActivity(intent);

        return intent;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_express);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. The toolbar setup and bindExpressInfo below rely on the fields it fills.
        ButterKnife.bind(this);

        expressListEntity = (ExpressListEntity) getIntent().getSerializableExtra("INTENT_EXTRA_KEY_EXPRESS_LIST_ENTITY");

        initViews(savedInstanceState);
        setupToolbar(mToolbar,mTvToolbarTitle,true);
        afterInitViews();
        bindExpressInfo();
        setTitle(R.string.abn_taqu_watch_express);
    }

    private void bindExpressInfo() {
        // Only the string "0" means not yet shipped. Any other value shows shipped, and so does
        // null, because equals is called on the literal. For example, status "1" gives the shipped
        // label.
        if ("0".equals(expressListEntity.getStatus())) {
            tvActivityExpressState.setText("物流状态 : 待发货");
        }else {
            tvActivityExpressState.setText("物流状态 : 已发货");

        }
        tvActivityExpressCompany.setText("物流公司 : " + expressListEntity.getExpressName());

        tvActivityExpressNumber.setText("物流单号 : " + expressListEntity.getExpressNumber());

        // The presenter is handed this activity as its callback target, so its answer arrives in
        // showRecommendedGoods or showRecommendedError.
        goodListPresenter = new GoodListPresenter(this);
        goodListPresenter.loadRecommendedGoods();
        goodAdapter = new GoodAdapter();
        // Goods are laid out in two columns. Nested scrolling is turned off so the list moves with
        // the enclosing ScrollView rather than scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvActivityExpress.setLayoutManager(gridLayoutManager);
        rvActivityExpress.setAdapter(goodAdapter);
        rvActivityExpress.setNestedScrollingEnabled(false);
    }

    private void initTimeLine() {
        timeLineModels.add(new TimeLineModel("货物配送完成,感谢你使用京东快递","",OrderStatus.INACTIVE));
        timeLineModels.add(new TimeLineModel("配送员开始配送,请您准备收货,配送员电话","2017-02-11 18:00",OrderStatus.COMPLETED));
        timeLineModels.add(new TimeLineModel("配送员开始配送,请您准备收货","2017-02-11 09:30",OrderStatus.COMPLETED));
        timeLineModels.add(new TimeLineModel("配送员开始配送,请您准备收货","2017-02-11 08:00",OrderStatus.COMPLETED));
        timeLineModels.add(new TimeLineModel("配送员开始配送,请您准备收货","2017-02-10 15:00",OrderStatus.COMPLETED));
        timeLineModels.add(new TimeLineModel("货物分拣完成,离开北京顺义中心","2017-02-10 14:30",OrderStatus.COMPLETED));
        timeLineModels.add(new TimeLineModel("下单成功","2017-02-10 14:00",OrderStatus.COMPLETED));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);

    }

    @Override
    public void showRecommendedError(ResponseResult responseResult) {

    }

    @Override
    public void showRecommendedGoods(ArrayList<GoodEntity> goodEntities) {
        // Replaces the adapter's list rather than appending to it, so a second answer overwrites
        // the first and an empty list empties the grid. notifyDataSetChanged then redraws every
        // cell.
        goodAdapter.getGoods().clear();
        goodAdapter.getGoods().addAll(goodEntities);
        goodAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGoodsError(ResponseResult responseResult) {

    }

    @Override
    public void showGoods(ArrayList<GoodEntity> goodEntities, Page page) {

    }

    @Override
    public void onGoodsFinished() {

    }
}
