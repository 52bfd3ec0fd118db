/*
 * Shows a paged coupon list. The coupon type from the intent goes to the adapter, and
 * CouponPresenter fetches pages and calls back showCoupons or showCouponsError. A
 * SmartRefreshLayout drives refresh, which reloads the first page, and load-more. The EmptyView
 * bound to the RecyclerView switches between loading, error, empty and content states based on the
 * adapter count. Loads are started in initViews and again on every onResume, and the activity
 * finishes itself when an ACTION_COUPON_FINISH event arrives.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CouponEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.CouponPresenter;
import taqu.dpz.com.ui.adapter.CouponListAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

public class CouponActivity extends ActivityBase implements CouponPresenter.ICouponPresenter, EmptyView.CallBack {

    public final String className = getClass().getName();
    private LinearLayoutManager layoutManager;
    private CouponListAdapter adapter;
    private CouponPresenter presenter;
    private int couponType;

    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rotate_header_list_view_frame)
    SmartRefreshLayout rotateHeaderListViewFrame;
    @Bind(R.id.emptyview_coupon_list)
    EmptyView emptyviewCouponList;
    @Bind(R.id.recycler_coupon_list)
    RecyclerView recyclerCouponList;

    /**
     * Starts the activity itself as well as returning the intent, so a caller that also starts the
     * returned intent opens a second copy.
     */
    public static Intent newIntent(Context context, int couponType) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_ENTER_COUPON_TYPE", couponType);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_coupon);
        ButterKnife.bind(this);
        // Read before initViews, which hands it to the adapter; a missing extra gives 0.
        couponType = getIntent().getIntExtra("INTENT_EXTRA_KEY_ENTER_COUPON_TYPE", 0);
        initViews(savedInstanceState);
        setupToolbar(toolbar, tvToolbarTitle, true);
        setPageTitle();
        initUi();
    }

    private void setPageTitle() {
        setTitle(R.string.abn_taqu_mine_item_coupon_title);
    }

    @Override
    protected void onResume() {
        // Reloads from the first page every time the activity resumes; on first start this follows
        // the load already issued in initViews.
        if (presenter != null) {
            presenter.loadCoupons(true, 0);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the base teardown, so any view callback running later sees
        // nulls.
        ButterKnife.unbind(this);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rotateHeaderListViewFrame = (SmartRefreshLayout) findViewById(R.id.rotate_header_list_view_frame);
        emptyviewCouponList = (EmptyView) findViewById(R.id.emptyview_coupon_list);
        recyclerCouponList = (RecyclerView) findViewById(R.id.recycler_coupon_list);
        /**
         * Presenter入口
         */
        presenter = new CouponPresenter(this);
        // onCreate is called on the presenter right after construction and before the first
        // loadCoupons request.
        presenter.onCreate();
        /**
         * 适配器绑定入口
         */
        adapter = new CouponListAdapter();
        adapter.setSourceType(couponType);
        /**
         * 加载优惠券列表
         */
        presenter.loadCoupons(true, 0);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerCouponList.setLayoutManager(layoutManager);
        rotateHeaderListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCoupons(false, 0);
            }
        });
        rotateHeaderListViewFrame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCoupons(true, 0);
            }
        });
        recyclerCouponList.setAdapter(adapter);
        recyclerCouponList.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean getSupportsChangeAnimations() {
                return false;
            }
        });
        // Passes this activity as the EmptyView callback, which supplies isListEmpty and
        // onLoadingState.
        emptyviewCouponList.bind(recyclerCouponList, this);
    }

    @Override
    public void onLoadingState(EmptyView.LoadingState state) {

    }

    @Override
    public boolean isListEmpty() {
        // An adapter with zero items counts as empty.
        return adapter.getItemCount() <= 0;
    }

    private void loadCoupons(boolean refresh) {
        // Shows the loading state only when the list has at most one item, so a populated list
        // refreshes without its content being covered.
        if (adapter.getItemCount() <= 1) {
            emptyviewCouponList.showLoading();
        }
        presenter.loadCoupons(refresh, 0);
    }

    @Override
    public void showCouponsError(ResponseResult result) {
        emptyviewCouponList.showError(result.getMessage());
        rotateHeaderListViewFrame.finishRefresh();
        rotateHeaderListViewFrame.finishLoadMore();
    }

    @Override
    public void showCoupons(ArrayList<CouponEntity> coupons, Page page) {
        int prevSize = adapter.getItemCount();
        // A toPage of 1 or less means a first page, so the data is replaced and the whole list
        // redrawn. Otherwise the page is appended and only the new range is notified; for example,
        // 20 existing items plus 10 new ones notifies 10 items starting at position 20.
        if (page.toPage <= 1) {
            adapter.getCoupons().clear();
            adapter.getCoupons().addAll(coupons);
            adapter.notifyDataSetChanged();
            rotateHeaderListViewFrame.finishRefresh();
        } else {
            adapter.getCoupons().addAll(coupons);
            adapter.notifyItemRangeInserted(prevSize, adapter.getItemCount() - prevSize);
            rotateHeaderListViewFrame.finishLoadMore();
        }
        // Decided after the merge, so a refresh that returns no coupons shows the empty state even
        // if the list previously had items.
        if (adapter.getItemCount() <= 0) {
            emptyviewCouponList.showEmpty();
        } else {
            emptyviewCouponList.showContent();
        }
        // A page shorter than the configured page size is taken as the last one, for example 7
        // coupons against a size of 20. The page size arrives as a string, and parseInt throws if
        // it is not numeric.
        if (coupons.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())) {
            rotateHeaderListViewFrame.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onCouponsFinished() {
        emptyviewCouponList.showLoading();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so finish() can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Object> event) {
        // Events with any other action are ignored; action must be non-null for this comparison.
        if (event.action.equals("ACTION_COUPON_FINISH")) {
            finish();
        }
    }
}
