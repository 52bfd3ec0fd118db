/*
 * Shows a paged list of notices, using the same layout and flow as the private message list.
 * onCreateView binds the views, creates NoticePresenter, starts the first load and then wires the
 * RecyclerView in initView. Results come back through showNotices, which replaces or appends rows
 * by page number and updates the empty view and load-more state. Errors arrive through
 * onNoticesError and showLoading switches the empty view to its loading look.
 */
package taqu.dpz.com.ui.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.NoticeEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.NoticePresenter;
import taqu.dpz.com.ui.adapter.NoticeListAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

/**
 * 通知消息
 */

public class NoticeFragment extends FragmentBase implements NoticePresenter.INoticePresenter {
    @Bind(R.id.emptyview_msg_pmlist)
    EmptyView mEmptyviewMsgPmlist;
    @Bind(R.id.recycler_msg_pmlist)
    RecyclerView mRecyclerMsgPmlist;
    @Bind(R.id.rotate_header_list_view_frame)
    SmartRefreshLayout mRotateHeaderListViewFrame;
    private View rootView;
    private NoticePresenter presenter;
    /**
     * Created in initView. showNotices and onNoticesError both read its notice list directly.
     */
    private NoticeListAdapter adapter;

    public static NoticeFragment newInstance() {
        NoticeFragment ctf = new NoticeFragment();
        return ctf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        LinearLayoutManager cl = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerMsgPmlist.setLayoutManager(cl);
        adapter = new NoticeListAdapter(getActivity());
        mRecyclerMsgPmlist.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told before ButterKnife clears the bound views.
        presenter.onDestoryView();
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abn_taqu_frag_msg_pmlist, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new NoticePresenter(this);
        // Loading starts before the adapter is created; showNotices relies on the result arriving
        // after initView.
        presenter.loadNotices(true);
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Errors finish refresh and load-more and show the empty or content state.
     */
    @Override
    public void onNoticesError(ResponseResult error) {
        // No page is passed with the error, so both the refresh and load-more indicators are
        // stopped.
        mRotateHeaderListViewFrame.finishRefresh();
        mRotateHeaderListViewFrame.finishLoadMore();
        // Rows that are already loaded stay visible after a failure.
        if (adapter.getNotices().size() <= 0) {
            mEmptyviewMsgPmlist.showEmpty();
        } else {
            mEmptyviewMsgPmlist.showContent();
        }

    }

    @Override
    public void showNotices(ArrayList<NoticeEntity> notices, Page pageData) {
        // Taken before adding, so the insert notice covers only the new notices. For example, 10
        // shown plus 5 arriving reports 5 inserted at position 10.
        int lastDataCount = adapter.getItemCount();
        // A page of 1 or less clears and refills the list and finishes refresh. Later pages append
        // and finish load-more.
        if (pageData.toPage <= 1) {
            adapter.getNotices().clear();
            adapter.getNotices().addAll(notices);
            adapter.notifyDataSetChanged();
            mRotateHeaderListViewFrame.finishRefresh();

        } else {
            adapter.getNotices().addAll(notices);
            adapter.notifyItemRangeInserted(lastDataCount, adapter.getItemCount() - lastDataCount);
            mRotateHeaderListViewFrame.finishLoadMore();

        }
        // Based on the total held by the adapter, not on this page.
        if (adapter.getNotices().size() <= 0) {
            mEmptyviewMsgPmlist.showEmpty();
        } else {
            mEmptyviewMsgPmlist.showContent();
        }
        // A non-numeric config value throws here. When fewer notices than the page size arrive, no
        // more pages are offered: for example, 3 received against a size of 20 ends load-more.
        int pageSize = Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize());
        if (notices.size() < pageSize) {
            mRotateHeaderListViewFrame.finishLoadMoreWithNoMoreData();
        }


    }


    @Override
    public void showLoading() {
        mEmptyviewMsgPmlist.showLoading();
    }
}
