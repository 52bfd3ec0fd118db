/*
 * Lists good-tryout trials in a vlayout RecyclerView: a single header row with links to the result
 * square and to the user's own tryouts, followed by a two-column grid of trials. onCreate binds
 * the views, builds the adapters, then asks GoodTryoutPresenter to load. The presenter answers
 * through showTryouts, which replaces or extends the grid adapter's list depending on the page
 * number and switches the EmptyView between its empty and content states. Of the presenter
 * interface, only the tryout-list callbacks do anything here.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.GoodTryoutPresenter;
import taqu.dpz.com.ui.adapter.GoodTryoutAdapter;
import taqu.dpz.com.ui.adapter.TopGoodTryoutAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

public class TryoutActivity extends ActivityBase implements GoodTryoutPresenter.IGoodTryoutPresenter {

    @Bind(R.id.empty_activity_good_tryout)
    EmptyView emptyActivityGoodTryout;
    private VirtualLayoutManager layoutManager;

    /**
     * Sub-adapters in display order; built once in initRecycler.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Grid adapter that showTryouts fills; it must exist before the first presenter callback.
     */
    private GoodTryoutAdapter goodTryoutAdapter;
    private GoodTryoutPresenter goodTryoutPresenter;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.recycler_activity_good_tryout)
    RecyclerView recyclerActivityGoodTryout;
    @Bind(R.id.rotate_header_list_view_frame_shop)
    SmartRefreshLayout rotateHeaderListViewFrameShop;

    public final String className = this.getClass().getSimpleName();

    public static Intent start(Context context) {
        Intent intent = new Intent(context, TryoutActivity.class);
        context.startActivity(intent);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_tryout);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initUi();
        // initRecycler runs before the presenter is created and starts loading, so
        // goodTryoutAdapter is set by the time showTryouts is called.
        initRecycler();
        setTitle(R.string.abn_taqu_good_tryout);
        goodTryoutPresenter = new GoodTryoutPresenter(this);
        goodTryoutPresenter.loadTryouts();
    }

    /**
     * Builds the layout manager, one DelegateAdapter and its two sub-adapters; the header's
     * listener opens TryoutTestResultSquareActivity or MyTryoutActivity with this activity as
     * context.
     */
    private void initRecycler() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerActivityGoodTryout.setLayoutManager(layoutManager);
        //设置adapter
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerActivityGoodTryout.setAdapter(delegateAdapter);
        adapters = new LinkedList();
        SingleLayoutHelper singleLayoutHelper;
        singleLayoutHelper= new SingleLayoutHelper();
        // The header uses a SingleLayoutHelper for its one row.
        TopGoodTryoutAdapter topGoodTryoutAdapter=new TopGoodTryoutAdapter(this,singleLayoutHelper);
        topGoodTryoutAdapter.setClickListener(new TopGoodTryoutAdapter.TopSearchClickListener() {
            @Override
            public void onSquareClick() {
                TryoutTestResultSquareActivity.start(TryoutActivity.this);
            }

            @Override
            public void onMineClick() {
                MyTryoutActivity.newIntent(TryoutActivity.this);
            }
        });
        // Added first, so the header comes before the grid in the list passed to setAdapters.
        adapters.add(topGoodTryoutAdapter);
        // GridLayoutHelper(2) lays the trials out two per row.
        goodTryoutAdapter=new GoodTryoutAdapter(this,new GridLayoutHelper(2));
        adapters.add(goodTryoutAdapter);
        delegateAdapter.setAdapters(adapters);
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
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Errors are ignored, so a failed load leaves the list and the EmptyView as they were.
     */
    @Override
    public void onTryoutsError(ResponseResult responseResult) {
    }

    @Override
    public void showTryouts(ArrayList<TryoutEntity> tryouts, Page page) {
        // Count taken before any change and used as the start of the inserted range; for example,
        // 20 items plus a page of 20 gives notifyRangeInserted(20, 20).
        int size = goodTryoutAdapter.getItemCount();
        // Page 1 or lower replaces the list instead of appending, so reloading the first page
        // doesn't duplicate items.
        if (page.toPage <= 1) {
            goodTryoutAdapter.getTryouts().clear();
            goodTryoutAdapter.getTryouts().addAll(tryouts);
            goodTryoutAdapter.notifyDataSetChanged();
            rotateHeaderListViewFrameShop.finishLoadMore();
            Log.d(className, "====finishrefresh");
        } else {
            goodTryoutAdapter.getTryouts().addAll(tryouts);
            // Only the new tail is announced, so the grid items already shown keep their views.
            goodTryoutAdapter.notifyItemRangeInserted(size, goodTryoutAdapter.getItemCount() - size);
            rotateHeaderListViewFrameShop.finishLoadMore();
        }
        // a page shorter than the configured size means there is nothing more to load
        if (tryouts.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())) {
            rotateHeaderListViewFrameShop.finishLoadMoreWithNoMoreData();
        }

        // Checked after merging, so an empty first page shows the empty state, while an empty
        // later page keeps the earlier items visible.
        if (goodTryoutAdapter.getTryouts().size() <= 0) {
            emptyActivityGoodTryout.showEmpty();
        } else {
            emptyActivityGoodTryout.showContent();
        }
    }

    @Override
    public void hideTryoutsLoading() {
        // Only the loading indicator is hidden here; showTryouts sets the empty or content state.
        emptyActivityGoodTryout.hideLoading();
    }

    /**
     * This callback and the ones after it come from the shared presenter interface and do nothing
     * on this screen, which only requests the tryout list.
     */
    @Override
    public void onDetailError(ResponseResult responseResult) {

    }

    @Override
    public void showDetail(GoodTryoutDetailEntity detailEntity) {

    }

    @Override
    public void onAppliesError(ResponseResult responseResult) {

    }

    @Override
    public void showTryoutApplies(ArrayList<TryoutApplyEntity> applies, Page page) {

    }

    @Override
    public void hideAppliesLoading() {

    }

    @Override
    public void onSubmitError(ResponseResult responseResult) {

    }

    @Override
    public void showSubmitResult(String message) {

    }

    @Override
    public void onArticlesError(ResponseResult responseResult) {

    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> articles, Page page) {

    }

    @Override
    public void hideArticlesLoading() {

    }
}
