/*
 * Lists tryout applications in a pull-to-refresh, paged RecyclerView, passing "0" as the second
 * argument of every GoodTryoutPresenter.loadTryoutApplies call. As the presenter's view, it binds
 * the layout in onCreateView, creates the presenter, starts a first load and then calls initView
 * to build the adapter and route refresh and load-more to the presenter with true and false.
 * onResume issues another first-page load. showTryoutApplies puts the results into the adapter,
 * replacing the list on page one and appending after that; it then updates the empty view and ends
 * paging on a short page. onAppliesError just stops the refresh and load-more indicators.
 */
package taqu.dpz.com.ui.fragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import taqu.dpz.com.ui.adapter.MyTryoutListAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

public class ApplyingTryoutFragment extends FragmentBase implements GoodTryoutPresenter.IGoodTryoutPresenter {
    private View rootView;
    /**
     * Bound in onCreateView and set back to null by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.recycler_msg_pmlist)
    RecyclerView mRecyclerMsgPmlist;
    @Bind(R.id.rotate_header_list_view_frame)
    SmartRefreshLayout mRotateHeaderListViewFrame;
    @Bind(R.id.emptyview_msg_pmlist)
    EmptyView mEmptyviewMsgPmlist;
    /**
     * Assigned in onCreateView. onResume and both listeners call it.
     */
    private GoodTryoutPresenter presenter;
    /**
     * Built in initView and fed by showTryoutApplies, which changes getApplies() directly before
     * notifying.
     */
    private MyTryoutListAdapter adapter;

    /**
     * No Bundle is set; the "0" used by each load is hard-coded.
     */
    public static ApplyingTryoutFragment newInstance() {
        ApplyingTryoutFragment fragment = new ApplyingTryoutFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerMsgPmlist.setLayoutManager(layoutManager);
        adapter = new MyTryoutListAdapter(getActivity());
        mRecyclerMsgPmlist.setAdapter(adapter);
        // Refresh asks with true and load-more with false, and both keep the "0" argument.
        mRotateHeaderListViewFrame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadTryoutApplies(true,"0");
            }
        });
        mRotateHeaderListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadTryoutApplies(false,"0");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and onAppliesError checks for that before it
        // touches the refresh layout.
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation, because initView and showTryoutApplies use the bound
        // views.
        rootView = inflater.inflate(R.layout.abn_taqu_frag_msg_pmlist, container, false);
        ButterKnife.bind(this, rootView);
        // The presenter is set before initView registers listeners that call it, so those
        // listeners never see it null.
        presenter = new GoodTryoutPresenter(this);
        // This load is issued before the adapter exists, so showTryoutApplies needs initView to
        // have run by the time results arrive.
        presenter.loadTryoutApplies(true,"0");
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume triggers a first-page load, on top of the one from onCreateView when the
        // fragment first appears.
        presenter.loadTryoutApplies(true,"0");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The tryout, detail, submit and article callbacks here are all no-ops; only the applies
     * callbacks update this screen.
     */
    @Override
    public void onTryoutsError(ResponseResult result) {

    }

    @Override
    public void showTryouts(ArrayList<TryoutEntity> entities, Page page) {

    }

    @Override
    public void hideTryoutsLoading() {
    }

    @Override
    public void onDetailError(ResponseResult result) {

    }

    @Override
    public void showDetail(GoodTryoutDetailEntity tryoutDetailEntity) {

    }

    @Override
    public void onAppliesError(ResponseResult result) {
        // Returns when the view has been destroyed, since the refresh layout is null then.
        if (mRotateHeaderListViewFrame == null) return;
        // Ends whichever of refresh or load-more was running, as the error does not say which one
        // it was.
        mRotateHeaderListViewFrame.finishRefresh();
        mRotateHeaderListViewFrame.finishLoadMore();
    }

    @Override
    public void showTryoutApplies(ArrayList<TryoutApplyEntity> entities, Page page) {
        // The old size gives the insert position. For example, with 20 rows and 3 new entities,
        // notifyItemRangeInserted(20, 3) is called.
        int len = adapter.getItemCount();
        // the first page replaces the list, later pages are appended
        if (page.toPage<=1){
            adapter.getApplies().clear();
            adapter.getApplies().addAll(entities);
            adapter.notifyDataSetChanged();
            mRotateHeaderListViewFrame.finishRefresh();
        }else {
            // getItemCount() read after addAll, minus len, gives exactly the number of rows just
            // added.
            adapter.getApplies().addAll(entities);
            adapter.notifyItemRangeInserted(len,adapter.getItemCount()-len);
            mRotateHeaderListViewFrame.finishLoadMore();
        }
        // Uses the full list size, so the empty state appears only when the adapter's list is
        // empty.
        if (adapter.getApplies().size()<=0){
            mEmptyviewMsgPmlist.showEmpty();
        }else {
            mEmptyviewMsgPmlist.showContent();
        }
        // Fewer entities than the configured page size means no more pages. For example, 3
        // entities with page size "20" calls finishLoadMoreWithNoMoreData(). A non-numeric size
        // throws NumberFormatException.
        if (entities.size()<Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())){
            // A short first page reaches this too, which turns off load-more right after a
            // refresh.
            mRotateHeaderListViewFrame.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void hideAppliesLoading() {
        // Needs the bound empty view, so it has to run between onCreateView and onDestroyView.
        mEmptyviewMsgPmlist.hideLoading();
    }

    @Override
    public void onSubmitError(ResponseResult result) {

    }

    @Override
    public void showSubmitResult(String result) {

    }

    @Override
    public void onArticlesError(ResponseResult result) {

    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> entities, Page page) {

    }

    @Override
    public void hideArticlesLoading() {

    }

}
