/*
 * Shows a paged list of tryout applications, loaded with "2" as the second argument on every
 * request, with pull-to-refresh and load-more. onCreateView binds the views, creates a
 * GoodTryoutPresenter that answers this fragment, starts the first load and then builds the
 * adapter and refresh listeners. Refresh asks for the first page and load-more for the next.
 * showTryoutApplies replaces the list on a first page and appends otherwise, and onAppliesError
 * just stops the refresh animations. The other presenter callbacks are empty here.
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

public class ApplyFailedTryoutFragment extends FragmentBase implements GoodTryoutPresenter.IGoodTryoutPresenter {

    /**
     * These three views are set only between onCreateView and onDestroyView; presenter results can
     * arrive after that.
     */
    @Bind(R.id.emptyview_msg_pmlist) EmptyView mEmptyviewMsgPmlist;
    @Bind(R.id.recycler_msg_pmlist) RecyclerView mRecyclerMsgPmlist;
    @Bind(R.id.rotate_header_list_view_frame) SmartRefreshLayout mRotateHeaderListViewFrame;
    private View rootView;

    /**
     * The presenter is recreated with each view, so the refresh listeners always use the one tied
     * to the current view.
     */
    private GoodTryoutPresenter presenter;
    private MyTryoutListAdapter adapter;

    public static ApplyFailedTryoutFragment newInstance() {
        return new ApplyFailedTryoutFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void initView(@Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerMsgPmlist.setLayoutManager(layoutManager);
        // The adapter's list from getApplies() is what showTryoutApplies clears and fills.
        adapter = new MyTryoutListAdapter(getActivity());
        mRecyclerMsgPmlist.setAdapter(adapter);

        mRotateHeaderListViewFrame.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true requests the first page; its reply has toPage 1 or less and replaces every
                // row.
                presenter.loadTryoutApplies(true,"2");
            }
        });

        mRotateHeaderListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false requests the next page; its reply is appended and finishes the load-more
                // animation.
                presenter.loadTryoutApplies(false,"2");
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, the views are null, and late results stop at the null checks.
        ButterKnife.unbind(this);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abn_taqu_frag_msg_pmlist, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new GoodTryoutPresenter(this);
        // The first load starts before initView creates the adapter, so results must not arrive
        // before initView finishes, or showTryoutApplies meets a null adapter.
        presenter.loadTryoutApplies(true,"2");
        initView(savedInstanceState);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // No null check here: this relies on onCreateView having made the presenter. On first
        // display page one is requested here and in onCreateView, and each reply replaces the
        // list.
        presenter.loadTryoutApplies(true,"2");
    }

    @Override public void onPause() {
        super.onPause();
    }

    /**
     * The tryout, detail, submit and article callbacks exist only to satisfy the presenter
     * interface; this screen shows applications alone.
     */
    @Override public void onTryoutsError(ResponseResult result) {

    }

    @Override public void showTryouts(ArrayList<TryoutEntity> tryoutEntityArrayList, Page page) {

    }

    @Override public void hideTryoutsLoading() {

    }

    @Override public void onDetailError(ResponseResult result) {

    }

    @Override public void showDetail(GoodTryoutDetailEntity goodTryoutDetailEntity) {

    }

    @Override public void onAppliesError(ResponseResult result) {
        if (mRotateHeaderListViewFrame == null) {
            return;
        }
        // Both are finished because the failed call may have been a refresh or a load-more.
        mRotateHeaderListViewFrame.finishRefresh();
        mRotateHeaderListViewFrame.finishLoadMore();
    }

    @Override
    public void showTryoutApplies(ArrayList<TryoutApplyEntity> tryoutApplyEntities, Page page) {
        if (mRotateHeaderListViewFrame == null || mEmptyviewMsgPmlist == null) {
            return;
        }
        // Taken before appending so the insert can be reported: 30 rows plus 10 new ones announces
        // positions 30 to 39.
        int insertPos = adapter.getItemCount();
        // A page number of 1 or less is treated as a refresh, so the old rows are cleared first.
        if (page.toPage <= 1){
            adapter.getApplies().clear();
            adapter.getApplies().addAll(tryoutApplyEntities);
            adapter.notifyDataSetChanged();
            mRotateHeaderListViewFrame.finishRefresh();
        } else {
            adapter.getApplies().addAll(tryoutApplyEntities);
            adapter.notifyItemRangeInserted(insertPos, adapter.getItemCount() - insertPos);
            mRotateHeaderListViewFrame.finishLoadMore();
        }
        // The list can be empty only after a first page, since appends never shrink it.
        if (adapter.getApplies().size() <= 0) {
            mEmptyviewMsgPmlist.showEmpty();
        } else {
            mEmptyviewMsgPmlist.showContent();
        }
        // The page size is config text parsed with Integer.parseInt, which throws if it is not
        // numeric. With size 10, a reply of 4 rows ends load-more, while a full reply of 10 keeps
        // it on.
        int pageSize = Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize());
        if (tryoutApplyEntities.size() < pageSize){
            mRotateHeaderListViewFrame.finishLoadMoreWithNoMoreData();
        }
    }

    @Override public void hideAppliesLoading() {
        // Unlike the null-checked callbacks above, this one assumes the view is still bound when
        // the presenter calls it.
        mEmptyviewMsgPmlist.hideLoading();
    }

    @Override public void onSubmitError(ResponseResult result) {

    }

    @Override public void showSubmitResult(String s) {

    }

    @Override public void onArticlesError(ResponseResult result) {

    }

    @Override public void showArticles(ArrayList<ArticleEntity> articleEntities, Page page) {

    }

    @Override public void hideArticlesLoading() {

    }
}
