/*
 * Shows the user's orders as a paged list that can be pulled to refresh and pushed to load more.
 * OrderPresenter does the loading and calls back through the IOrderPresenter methods implemented
 * here. showOrders either replaces the adapter's list with a first page or appends a later one,
 * then updates the refresh layout and the empty view. Order events, received on the main thread,
 * start cancel or confirm requests, and the success callbacks show a toast and reload from the
 * first page.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.OrderEntity;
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
import taqu.dpz.com.presenter.OrderPresenter;
import taqu.dpz.com.ui.adapter.OrderAdapter;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.ui.widget.ToastUtils;
import taqu.dpz.com.util.RecycleViewDivider;
import taqu.dpz.com.util.ScreenUtils;

public class MyOrderActivity extends ActivityBase implements OrderPresenter.IOrderPresenter
{
    @Bind(R.id.recycler_my_order) RecyclerView recyclerMyOrder;
    @Bind(R.id.empty_my_order) EmptyView emptyMyOrder;
    @Bind(R.id.srfl_activity_my_order)
    SmartRefreshLayout srflActivityMyOrder;
    @Bind(R.id.tv_toolbar_title) TextView mTvToolbarTitle;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    /**
     * Created in onCreate with this activity as its callback target; onResume checks it for null
     * before using it.
     */
    OrderPresenter orderPresenter;
    OrderAdapter orderAdapter;

    public static Intent newIntent(Context context)
    {
        Intent starting = new Intent(context, MyOrderActivity.class);
        context.startActivity(starting);
        return starting;
    }
    public final String tag = getClass().getSimpleName();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_my_order);
        ButterKnife.bind(this);
        // The first page is requested here and again in onResume, which always follows onCreate.
        // loadOrders(true) is the call used for every reload from the start, while
        // loadOrders(false) is used only for load-more.
        orderPresenter = new OrderPresenter(this);
        //加载订单列表
        orderPresenter.loadOrders(true);
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initUi();
        setTitle(R.string.abn_taqu_my_order);
    }

    @Override
    protected void onResume()
    {
        if(orderPresenter!=null){
            orderPresenter.loadOrders(true);
        }
        super.onResume();
    }

    /**
     * 是否显示左侧返回按钮
     *
     * @return boolean
     */
    @Override
    protected boolean isBackEnabled()
    {
        return true;
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState)
    {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        orderAdapter = new OrderAdapter(this);
        recyclerMyOrder.setLayoutManager(layoutManager);
        recyclerMyOrder.setAdapter(orderAdapter);
        // The divider is built for a vertical list, with a 5dp size converted to pixels and the
        // mine_white color.
        recyclerMyOrder.addItemDecoration(new RecycleViewDivider(MyOrderActivity.this,
                LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(MyOrderActivity.this, 5.0F), getResources()
                    .getColor(R.color.mine_white)));
        //下拉刷新
        srflActivityMyOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                orderPresenter.loadOrders(true);
            }
        });
        //上拉加载
        srflActivityMyOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                orderPresenter.loadOrders(false);
            }
        });


    }

    @Override
    public void showOrderDetail(OrderEntity order)
    {

    }

    @Override
    public void onOrderDetailError(ResponseResult error)
    {

    }

    @Override
    public void hideLoading()
    {
        emptyMyOrder.hideLoading();
    }

    @Override
    public void showOrders(ArrayList<OrderEntity> orders, Page page)
    {
        // Remembered before appending so that a later page can notify only the new rows; for
        // example, 20 rows plus 10 new ones give a start of 20 and a count of 10.
        int lastCount = orderAdapter.getItemCount();
        // A toPage of 1 or less counts as the first page. The old list is dropped instead of
        // appended to, so a refresh never duplicates rows.
        if(page.toPage <= 1){
            //第一页
            orderAdapter.getOrders().clear();
            orderAdapter.getOrders().addAll(orders);
            orderAdapter.notifyDataSetChanged();
            srflActivityMyOrder.finishRefresh();
        }else{
            orderAdapter.getOrders().addAll(orders);
            orderAdapter.notifyItemRangeInserted(lastCount,orderAdapter.getItemCount()-lastCount);
            srflActivityMyOrder.finishLoadMore();
        }
        //当剩下结果小于默认分页配置，更新下啦加载的状态
        if(orders.size()<Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())){
            // Reached when this page is shorter than the configured page size, which is a string
            // parsed on every call; a non-numeric value throws NumberFormatException. With a page
            // size of 10, a page of 7 orders lands here, while a full page of 10 leaves load-more
            // active.
            srflActivityMyOrder.finishLoadMoreWithNoMoreData();//更新状态为没有更多数据
        }
        // Checked on the merged list, not on this page, so an empty later page still leaves the
        // existing rows shown.
        if(orderAdapter.getOrders().size()<=0){
            emptyMyOrder.showEmpty();
        }else{
            emptyMyOrder.showContent();
        }
    }

    @Override
    public void onOrdersError(ResponseResult error)
    {
        srflActivityMyOrder.finishRefresh();
        srflActivityMyOrder.finishLoadMore();
        if(orderAdapter.getOrders().size()<=0){
            emptyMyOrder.showEmpty();
        }else{
            emptyMyOrder.showContent();
        }
        ToastUtils.show(this,"订单加载失败");
    }

    @Override
    public void showCancelResult(String data)
    {
        // This method and showDeleteResult both reload from the first page, so the list reflects
        // the changed order.
        ToastUtils.show(this,"订单取消成功");
        orderPresenter.loadOrders(true);
    }

    @Override
    public void onCommentError(ResponseResult error)
    {

    }

    @Override
    public void showDeleteResult(String data)
    {
        ToastUtils.show(this,"订单删除成功");
        orderPresenter.loadOrders(true);
    }

    @Override
    public void onCancelError(ResponseResult error)
    {

    }

    @Override
    public void showCommentResult(String data)
    {

    }

    @Override
    public void onDeleteError(ResponseResult error)
    {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<OrderEntity> orderEntityBaseEvent)
    {
        Log.e(tag,"===="+"onEventReceived"+orderEntityBaseEvent.action);
        // Actions are compared exactly. "ACTION_ORDER_CANCLE" leads to cancelOrder and
        // "ACTION_ORDER_DELETE" leads to deleteOrder; any other action is ignored. The presenter
        // receives the payload's id.
        if (orderEntityBaseEvent.action.equals("ACTION_ORDER_CANCLE")){
            orderPresenter.cancelOrder(orderEntityBaseEvent.payload.getId());
        } else  if (orderEntityBaseEvent.action.equals("ACTION_ORDER_DELETE")){
            orderPresenter.deleteOrder(orderEntityBaseEvent.payload.getId());
        }
    }
}
