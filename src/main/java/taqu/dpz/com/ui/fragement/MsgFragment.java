/*
 * Shows a paged list of private messages. onCreateView inflates the shared list layout, binds its
 * views, creates MsgPresenter and starts the first load, then initView sets up the RecyclerView
 * with its adapter. The presenter reports back through showLoading, showMessages or
 * onMessagesError. showMessages replaces or appends to the adapter's list depending on the page
 * number, then switches the empty view and the load-more state.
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

import com.jallavo.taquapi.pojo.MsgEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.MsgPresenter;
import taqu.dpz.com.ui.adapter.MsgListAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

/**
 * 私信
 */

public class MsgFragment extends FragmentBase implements MsgPresenter.IMsgPresenter {
    @Bind(R.id.emptyview_msg_pmlist)
    EmptyView mEmptyviewMsgPmlist;
    @Bind(R.id.recycler_msg_pmlist)
    RecyclerView mRecyclerMsgPmlist;
    @Bind(R.id.rotate_header_list_view_frame)
    SmartRefreshLayout mRotateHeaderListViewFrame;
    private View rootView;

    /**
     * Created in initView. showMessages reads and changes its list directly, so the adapter must
     * exist before any result is delivered.
     */
    MsgListAdapter adapter;

    private MsgPresenter presenter;

    public static MsgFragment newInstance() {
        MsgFragment ctf = new MsgFragment();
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
        adapter = new MsgListAdapter(getActivity());
        mRecyclerMsgPmlist.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told the view is gone before ButterKnife nulls the bound fields.
        presenter.onDestoryView();
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abn_taqu_frag_msg_pmlist, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new MsgPresenter(this);
        // Loading starts before the adapter exists; showMessages relies on the result arriving
        // after initView has run.
        presenter.loadMessages(true);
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

    @Override
    public void onMessagesError(ResponseResult error) {
        // Shows the error text from the result in the empty view.
        mEmptyviewMsgPmlist.showError(error.getInfo());
    }

    @Override
    public void showMessages(ArrayList<MsgEntity> msgs, Page pageData) {
        // The count is taken before appending so the insert notice covers only the new rows. For
        // example, with 20 rows shown and 20 more arriving, 20 items are reported as inserted at
        // position 20.
        int lastDataCount = adapter.getItemCount();
        // A page number of 1 or less is a fresh load: the list is replaced and pull-to-refresh is
        // finished. Any later page is appended and ends load-more.
        if (pageData.toPage <= 1) {
            adapter.getMsgs().clear();
            adapter.getMsgs().addAll(msgs);
            adapter.notifyDataSetChanged();
            mRotateHeaderListViewFrame.finishRefresh();

        } else {
            adapter.getMsgs().addAll(msgs);
            adapter.notifyItemRangeInserted(lastDataCount, adapter.getItemCount() - lastDataCount);
            mRotateHeaderListViewFrame.finishLoadMore();

        }
        // The empty state follows the whole list, not this page, so an empty later page still
        // shows content.
        if (adapter.getMsgs().size() <= 0) {
            mEmptyviewMsgPmlist.showEmpty();
        } else {
            mEmptyviewMsgPmlist.showContent();
        }
        // The page size is a config string, and a non-numeric value throws here. A page shorter
        // than that size closes load-more: with a size of 20, receiving 7 rows ends paging, while
        // exactly 20 leaves it open.
        int pageSize = Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize());
        if (msgs.size() < pageSize) {
            mRotateHeaderListViewFrame.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showLoading() {
        mEmptyviewMsgPmlist.showLoading();
    }
}
