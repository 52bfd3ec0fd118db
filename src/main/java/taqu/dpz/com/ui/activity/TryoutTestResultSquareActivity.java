/*
 * Lists tryout result articles in a RecyclerView inside a SmartRefreshLayout, with an EmptyView
 * for the empty case. onCreate sets up the list and the refresh and load-more listeners in
 * initViews, then creates GoodTryoutPresenter and asks for the first page. Every page arrives in
 * showArticles, which either replaces or extends the adapter's article list based on page.toPage.
 * It then chooses between the empty state and the content. Only the presenter's article callbacks
 * do any work here.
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
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.GoodTryoutDetailEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.TryoutApplyEntity;
import com.jallavo.taquapi.pojo.TryoutEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.GoodTryoutPresenter;
import taqu.dpz.com.ui.adapter.TryoutResultListAdapter;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.util.RecycleViewDivider;
import taqu.dpz.com.util.ScreenUtils;

public class TryoutTestResultSquareActivity extends ActivityBase  implements GoodTryoutPresenter.IGoodTryoutPresenter {
    public final String tag = getClass().getSimpleName();

    public static Intent start(Context context) {
        Intent intent = new Intent(context, TryoutTestResultSquareActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_good_tryout_square);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        setupToolbar(toolbar, tvToolbarTitle, true);
        initUi();
        initListeners();
        setTitle(R.string.abn_taqu_tryout_result_square);
        // The presenter is created after initViews. The listeners set there read this field only
        // when a gesture fires, and by then it is set.
        tryoutPresenter = new GoodTryoutPresenter(this);
        tryoutPresenter.loadArticles(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        resultAdapter = new TryoutResultListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerActivityTryoutSquare.setAdapter(resultAdapter);
        recyclerActivityTryoutSquare.setLayoutManager(layoutManager);
        // The divider is 15dp, converted to pixels for the screen density, and uses the mine_white
        // color.
        recyclerActivityTryoutSquare.addItemDecoration(new RecycleViewDivider(TryoutTestResultSquareActivity.this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(this,15), getResources().getColor(R.color.mine_white)));

        // 下拉刷新的事件
        sflGoodSelected.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //重新加载第一页数据
                tryoutPresenter.loadArticles(true);

            }
        });
        // 上拉加载的事件
        sflGoodSelected.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //加载更多数据
                tryoutPresenter.loadArticles(false);

            }
        });
    }

    private void initListeners() {
    }
/*****************************试用内容相关***********************************/
    private GoodTryoutPresenter tryoutPresenter;
    private TryoutResultListAdapter resultAdapter;
    /**
     * The tryout, detail, applies and submit callbacks are left empty; this screen only calls
     * loadArticles.
     */
    @Override
    public void onTryoutsError(ResponseResult errorResult) {

    }

    @Override
    public void showTryouts(ArrayList<TryoutEntity> result, Page page) {

    }

    @Override
    public void hideTryoutsLoading() {

    }

    @Override
    public void onDetailError(ResponseResult errorResult) {

    }

    @Override
    public void showDetail(GoodTryoutDetailEntity result) {

    }

    @Override
    public void onAppliesError(ResponseResult errorResult) {

    }

    @Override
    public void showTryoutApplies(ArrayList<TryoutApplyEntity> result, Page page) {

    }

    @Override
    public void hideAppliesLoading() {

    }

    @Override
    public void onSubmitError(ResponseResult errorResult) {

    }

    @Override
    public void showSubmitResult(String result) {

    }

    @Override
    public void onArticlesError(ResponseResult errorResult) {
        sflGoodSelected.finishRefresh();
        sflGoodSelected.finishLoadMore();
        if (resultAdapter.getItemCount()<=0){
            emptyActivityTryoutSquare.showEmpty();
        }else {
            emptyActivityTryoutSquare.showContent();
        }
    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> result, Page page) {
        // lastIndex is read from getItemCount() before anything is added, so in the append case it
        // marks where the new items begin.
        int lastIndex = resultAdapter.getItemCount();
        // A toPage of 1 or below counts as a fresh first page, whether it comes from the initial
        // load or a pull to refresh, so the old articles are dropped first.
        if (page.toPage<=1){
            //下拉刷新
            resultAdapter.getArticles().clear();
            resultAdapter.getArticles().addAll(result);
            resultAdapter.notifyDataSetChanged();
            sflGoodSelected.finishRefresh();
        }else {
            resultAdapter.getArticles().addAll(result);
            // Passes the start and the growth: if getItemCount() reads 10 before the append and 30
            // after it, notifyItemRangeInserted receives 10 and 20.
            resultAdapter.notifyItemRangeInserted(lastIndex,resultAdapter.getItemCount()-lastIndex);
            sflGoodSelected.finishLoadMore();
        }

        // Checked after either branch, so a refresh that returns nothing shows the empty view.
        if (resultAdapter.getItemCount()<=0){
            emptyActivityTryoutSquare.showEmpty();
        }else {
            emptyActivityTryoutSquare.showContent();
        }
        // The page size comes from config as a string and is parsed on every call. A short page,
        // such as 7 results against a size of 20, calls finishLoadMoreWithNoMoreData(); a full
        // page of 20 does not. A non-numeric size throws NumberFormatException.
        if (result.size()<Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())){
            sflGoodSelected.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void hideArticlesLoading() {
        // Only ends the EmptyView's loading state; showArticles chooses between the content and
        // the empty view.
        emptyActivityTryoutSquare.hideLoading();
    }

    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_activity_tryout_square)
    RecyclerView recyclerActivityTryoutSquare;
    @Bind(R.id.empty_activity_tryout_square)
    EmptyView emptyActivityTryoutSquare;
    @Bind(R.id.sfl_good_selected)
    SmartRefreshLayout sflGoodSelected;
}
