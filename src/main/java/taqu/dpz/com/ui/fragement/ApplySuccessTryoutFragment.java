/*
 * Shows a paged, pull-to-refresh list of tryout applications, passing "1" as the second argument
 * of every GoodTryoutPresenter.loadTryoutApplies call. The fragment is the presenter's view.
 * onCreateView binds the views, creates the presenter, asks for the first load and then runs
 * initView, which builds the adapter and hooks refresh (true) and load-more (false) to further
 * loads. onResume loads again. Results return through showTryoutApplies, which replaces or extends
 * the adapter's list according to page.toPage, switches the empty view and stops paging after a
 * short page. Load errors only end the refresh and load-more animations, and the remaining
 * presenter callbacks do nothing.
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

public class ApplySuccessTryoutFragment extends FragmentBase implements GoodTryoutPresenter.IGoodTryoutPresenter {
    private View rootView;
    /**
     * Set by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in onDestroyView,
     * so any callback that arrives later finds them null.
     */
    @Bind(R.id.recycler_msg_pmlist)
    RecyclerView mRecyclerMsgPmlist;
    @Bind(R.id.rotate_header_list_view_frame)
    SmartRefreshLayout mRotateHeaderListViewFrame;
    @Bind(R.id.emptyview_msg_pmlist)
    EmptyView mEmptyviewMsgPmlist;
    private GoodTryoutPresenter presenter;
    /**
     * Created in initView. showTryoutApplies edits its getApplies() list in place and then sends
     * the matching notify call.
     */
    private MyTryoutListAdapter adapter;

    /**
     * Carries no arguments; the "1" passed to every load is fixed in the code.
     */
    public static ApplySuccessTryoutFragment newInstance() {
        ApplySuccessTryoutFragment fragment = new ApplySuccessTryoutFragment();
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
        // Refresh passes true and load-more passes false, and both keep the same "1" as every
        // other load in this class.
        mRotateHeaderListViewFrame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadTryoutApplies(true,"1");
            }
        });
        mRotateHeaderListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadTryoutApplies(false,"1");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, and the null checks in onAppliesError, showTryoutApplies and
        // hideAppliesLoading depend on that.
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation, because initView and showTryoutApplies use the bound
        // views.
        rootView = inflater.inflate(R.layout.abn_taqu_frag_msg_pmlist, container, false);
        ButterKnife.bind(this, rootView);
        // The presenter is created before initView so that the refresh and load-more listeners
        // never see a null presenter.
        presenter = new GoodTryoutPresenter(this);
        // This load is issued before initView creates the adapter, so showTryoutApplies needs the
        // adapter to exist by the time results arrive.
        presenter.loadTryoutApplies(true,"1");
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads through the refresh path on every resume. On first display this follows the load
        // made in onCreateView, so two requests go out.
        presenter.loadTryoutApplies(true,"1");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * This and the other tryout, detail, submit and article callbacks are empty; this screen only
     * reacts to the applies callbacks.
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
        // Results can come back after onDestroyView has cleared the views, so the handler stops
        // here.
        if (mRotateHeaderListViewFrame == null) {
            return;
        }
        // Both are ended because the failed request may have been either a refresh or a load-more.
        mRotateHeaderListViewFrame.finishRefresh();
        mRotateHeaderListViewFrame.finishLoadMore();
    }

    @Override
    public void showTryoutApplies(ArrayList<TryoutApplyEntity> entities, Page page) {
        if (mRotateHeaderListViewFrame == null) {
            return;
        }
        // The old count marks where appended rows start. For example, with 10 rows and 5 new
        // entities, notifyItemRangeInserted(10, 5) is called.
        int len = adapter.getItemCount();
        // the first page replaces the list, later pages are appended
        if (page.toPage<=1){
            adapter.getApplies().clear();
            adapter.getApplies().addAll(entities);
            adapter.notifyDataSetChanged();
            mRotateHeaderListViewFrame.finishRefresh();
        }else {
            adapter.getApplies().addAll(entities);
            // The count is read after addAll, so it equals entities.size(). An empty page notifies
            // a range of zero.
            adapter.notifyItemRangeInserted(len,adapter.getItemCount()-len);
            mRotateHeaderListViewFrame.finishLoadMore();
        }
        // Tests the whole list rather than this page, so an empty later page keeps earlier rows
        // showing.
        if (adapter.getApplies().size()<=0){
            mEmptyviewMsgPmlist.showEmpty();
        }else {
            mEmptyviewMsgPmlist.showContent();
        }
        // A page shorter than the configured page size is taken as the last page. For example, 7
        // entities with page size "20" calls finishLoadMoreWithNoMoreData(). parseInt throws
        // NumberFormatException if the configured size is not numeric.
        if (entities.size()<Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())){
            // This also runs after a first-page refresh, so a short first page disables load-more
            // right away.
            mRotateHeaderListViewFrame.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void hideAppliesLoading() {
        if (mEmptyviewMsgPmlist == null) {
            return;
        }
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
